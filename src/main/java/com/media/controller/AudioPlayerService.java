/*
 * Runs background audio playback as an Android service. Commands arrive as start intents through
 * onStartCommand and as notification button broadcasts through mediaControlReceiver, and both are
 * handed to the MediaController built in onCreate. The controller reports back through
 * playerListener. Its callbacks rebroadcast each event as a "media_controller_broadcast_receiver"
 * intent tagged with a "media_broadcast_receiver_action" extra, and keep the foreground
 * notification current. showNotification must run before updatePlayState, because updatePlayState
 * edits the remoteViews and notification that showNotification builds. onDestroy unregisters the
 * receiver registered in onCreate and clears the static currentMedia.
 */
package com.media.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.galvatro.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class AudioPlayerService extends Service {

	public static final String CHANNEL_ID = "com.example.audio.podcast";
	public static final int NOTIFICATION_ID = 3232;
	public static final String GROUP_KEY = "podcast_group";

	/**
	 * Static, so code outside the service can read it. The play button handler reads its
	 * mediaState to choose between play, pause and restart. In this class it first becomes
	 * non-null in onPositionUpdated, and onDestroy sets it back to null.
	 */
	public static Media currentMedia;
	/**
	 * Index into mediaList of the item in play. It is set from start intents and from
	 * onMediaChanged, and used to restart playback at that item.
	 */
	public int currentIndex;
	private Context context;
	private MediaController controller;
	private List<Media> mediaList;
	/**
	 * Media last passed by the controller. It is used to compute remaining time and is attached to
	 * state broadcasts.
	 */
	private Media loadedMedia;
	/**
	 * showNotification rebuilds remoteViews, notification and notificationBuilder on each media
	 * change. updatePlayState then changes the same remoteViews and posts the same notification
	 * again.
	 */
	private RemoteViews remoteViews;
	private NotificationManager notificationManager;
	private Notification notification;
	private NotificationCompat.Builder notificationBuilder;

	/**
	 * actionTypeKey names the extra that tells the notification button broadcasts apart; the four
	 * values after it are its possible contents. actionMediaControl is the broadcast action,
	 * prefixed with the class name, that mediaControlReceiver is registered for.
	 */
	public static final String actionTypeKey = "action_type";
	public static final String actionPlay = "action_play";
	public static final String actionForward = "action_forward";
	public static final String actionRewind = "action_rewind";
	public static final String actionClose = "action_close";
	public static final String actionMediaControl = AudioPlayerService.class.getName() + "_action_media_control";

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding yields no interface, so the service is driven only through intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		controller = new MediaController(context);

		// The listener is attached before any command can arrive, because onStartCommand runs
		// after onCreate.
		controller.setEventListener(playerListener);
		createNotificationChannel();
		// Notification buttons broadcast this action. The registration is undone in onDestroy.
		context.registerReceiver(mediaControlReceiver, new IntentFilter(actionMediaControl));
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (intent != null) {
				String action = intent.getAction();
				if (action != null) {
					// Actions not listed here fall through the switch and are ignored.
					switch (action) {

						case "action_media_playlist_loaded":
							// If the list extra is missing, nothing changes and the previous
							// mediaList stays in place.
							if (intent.getSerializableExtra("media_list") != null && controller != null) {
								// The extra must hold a serialized List of Media, such as the one
								// sendPlaylistLoaded puts in its broadcast.
								mediaList = (List<Media>) intent.getSerializableExtra("media_list");
								currentIndex = intent.getIntExtra("current_media_index", 0);
								controller.startPlayback(mediaList, currentIndex);
							}
							break;
						case "action_media_index_changed":
							currentIndex = intent.getIntExtra("current_media_index", 0);
							if (controller != null) {
								controller.selectMedia(currentIndex);
							}
							break;
						case "action_media_play":
							if (controller != null) {
								controller.play();
							}
							break;
						case "action_media_pause":
							if (controller != null) {
								controller.pause();
							}
							break;
						// An ended or interrupted item is restarted at currentIndex from the
						// stored mediaList before the seek below.
						case "action_media_ended":
						case "action_media_interrupted":
							if (controller != null) {
								controller.startPlaybackAt(mediaList, currentIndex);
							}
							// falls through to apply the position sent with the intent
						case "action_media_seek_change":
							if (controller != null) {
								// A missing extra seeks to 0.
								controller.seekTo((long) intent.getIntExtra("position_changed_bundle_key", 0));
							}
							break;
						case "action_fast_forwarding_change":
							if (controller != null) {
								// true steps forward; false, or a missing extra, steps back.
								controller.seekByStep(intent.getBooleanExtra("is_fast_forward", false));
							}
							break;
						case "action_playback_speed_change":
							if (controller != null) {
								// Defaults to normal speed, 1.0, when the extra is absent.
								float speed = intent.getFloatExtra("playback_speed", 1.0f);
								controller.setPlaybackSpeed(speed);
							}
							break;

						case "action_get_already_loaded_list":
							// Replies with the current list and index. mediaList is still null if
							// no playlist has been loaded.
							sendAlreadyLoadedList(mediaList, currentIndex);
							break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception from a command is logged and swallowed, so one bad intent does not end
			// the service.
			Timber.e("Exception inside onStartCommand of AudioPlayerService : " + e.getMessage());
		}
		// START_NOT_STICKY: after the system kills the service, it is only recreated if new start
		// intents are pending.
		return START_NOT_STICKY;
	}


	private MediaPlayerEventListener playerListener = new MediaPlayerEventListener() {
		@Override
		public void onPlaylistLoaded(List<Media> mediaList, int playingIndex) {
			sendPlaylistLoaded(mediaList, playingIndex);
		}

		@Override
		public void onMediaChanged(String lastPlayedMediaId, Media media, int playingIndex) {
			// Records the media and index first, because the broadcast and the notification built
			// below both use them.
			loadedMedia = media;
			currentIndex = playingIndex;
			sendMediaChanged(media, playingIndex, lastPlayedMediaId);
			// showNotification also calls startForeground, so the first media change is what puts
			// the service in the foreground.
			showNotification(media);
			if (currentMedia != null) {
				currentMedia = loadedMedia;
			}
		}

		@Override
		public void onMediaStateChanged(Media.MediaState state, Media media) {
			if (media != null) {
				loadedMedia = media;
				sendStateChanged(state);
				// The notification shows the pause icon for STARTED or PLAYING, and the play icon
				// for any other state.
				updatePlayState(Media.MediaState.STARTED == state || Media.MediaState.PLAYING == state);
				// STARTED is not copied into currentMedia, so the play button's choice depends on
				// the PAUSED, PLAYING or other states that follow it.
				if (Media.MediaState.STARTED != state) {
					if (currentMedia != null) {
						currentMedia.mediaState = state;
					}
				}
			}
		}

		@Override
		public void onPositionUpdated(long position) {
			if (loadedMedia != null) {
				// Remaining time is length minus position. For example, a length of 300000 and a
				// position of 120000 passes 120000 and 180000 to formatTime.
				sendTimeUpdate(Utils.formatTime(position),
						Utils.formatTime(loadedMedia.getLength() - position));
				sendPositionUpdate((int) position);
				// Position updates are what publish loadedMedia as the static currentMedia.
				currentMedia = loadedMedia;
			}
		}

		@Override
		public void onPlaybackSpeedChanged(Media.PlayBackSpeed playBackSpeed) {
			sendPlaybackSpeedChange(playBackSpeed);
			if (currentMedia != null) {
				currentMedia.playBackSpeed = playBackSpeed;
			}
		}

		@Override
		public void onMaxPositionReset(long maxPosition) {
			sendMaxPositionReset((int) maxPosition);
			if (currentMedia != null) {
				currentMedia.setLength(maxPosition);
			}
		}

		// Error and loading events are accepted but produce no broadcast.
		@Override
		public void onErrorMessage(String message) {
		}

		@Override
		public void onLoadingChanged(boolean isLoading) {
		}
	};

	private void sendPlaylistLoaded(List<Media> mediaList, int playingIndex) {
		// Every broadcast uses this one action and setPackage, so only components in this app's
		// package receive it. Receivers tell the events apart by the
		// "media_broadcast_receiver_action" extra.
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("media_broadcast_receiver_action", "action_media_playlist_loaded");
		// The cast requires the list's implementation to be Serializable, or putting it in the
		// intent fails.
		intent.putExtra("media_list", (Serializable) mediaList);
		intent.putExtra("current_media_index", playingIndex);
		context.sendBroadcast(intent);
	}

	private void sendAlreadyLoadedList(List<Media> mediaList, int playingIndex) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.setPackage(context.getPackageName());
		// The payload is the same as in sendPlaylistLoaded. The different action tag lets the
		// receiver tell a reply to its request from a fresh load.
		intent.putExtra("media_broadcast_receiver_action", "action_get_already_loaded_list");
		intent.putExtra("media_list", (Serializable) mediaList);
		intent.putExtra("current_media_index", playingIndex);
		context.sendBroadcast(intent);
	}

	private void sendStateChanged(Media.MediaState state) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("media_broadcast_receiver_action", "action_media_state_changed");
		intent.putExtra("state_changed_bundle_key", state);
		intent.putExtra("media", loadedMedia);
		context.sendBroadcast(intent);
	}

	private void sendPositionUpdate(int position) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.putExtra("position_changed_bundle_key", position);
		intent.putExtra("media_broadcast_receiver_action", "action_update_position");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void sendMaxPositionReset(int maxPosition) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.putExtra("max_position_reset_bundle_key", maxPosition);
		intent.putExtra("media_broadcast_receiver_action", "action_reset_max_position");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void sendTimeUpdate(String currentTime, String remainingTime) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.putExtra("media_current_time", currentTime);
		intent.putExtra("media_remaining_time", remainingTime);
		intent.putExtra("media_broadcast_receiver_action", "action_update_time");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Sent from onDestroy so the UI can close its media sheet when the service ends.
	 */
	private void sendCloseMediaSheet() {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.putExtra("media_broadcast_receiver_action", "action_close_media_sheet");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public void sendPlaybackSpeedChange(Media.PlayBackSpeed speed) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("media_broadcast_receiver_action", "action_playback_speed_change");
		intent.putExtra("playback_speed", speed);
		context.sendBroadcast(intent);
	}

	public void sendMediaChanged(Media media, int playingIndex, String lastPlayedMediaId) {
		Intent intent = new Intent("media_controller_broadcast_receiver");
		intent.putExtra("media", media);
		intent.putExtra("last_played_media_id", lastPlayedMediaId);
		intent.putExtra("media_broadcast_receiver_action", "action_media_changed");
		intent.setPackage(context.getPackageName());
		intent.putExtra("current_media_index", playingIndex);
		context.sendBroadcast(intent);
	}

	private void createNotificationChannel() {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26. On earlier versions the builder's channel
		// id is ignored.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			CharSequence name = getString(R.string.podcast_notification_channel_name);
			String description = getString(R.string.podcast_notification_channel_description);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
			channel.setDescription(description);
			// The channel has no sound, so frequent notification updates stay silent.
			channel.setSound(null, null);
			notificationManager.createNotificationChannel(channel);
		}
	}

	private void showNotification(Media media) {

		remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_audio_notification_collapsed);
		// Without an image, the default image view is shown. Otherwise the real image view is
		// shown and filled later by Glide below.
		if (media.getImage() == null) {
			remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_image, View.GONE);
			remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_default_image, View.VISIBLE);
		} else {
			remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_default_image, View.GONE);
			remoteViews.setViewVisibility(R.id.iv_notification_mini_audio_image, View.VISIBLE);
		}

		remoteViews.setTextViewText(R.id.tv_notification_mini_audio_title, media.getName());

		// The button intents are attached before building, because the built notification carries
		// these RemoteViews.
		setPendingIntents(remoteViews);

		notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ed_notification_icon)
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.setSound(null)
				.setContent(remoteViews)
				.setOnlyAlertOnce(true)
				.setGroup(GROUP_KEY)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		// The builder is passed to EventBus subscribers before build(), so any changes they make
		// synchronously end up in the notification.
		MediaControllerEvent mediaControllerEvent = new MediaControllerEvent();
		mediaControllerEvent.action = MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT;
		mediaControllerEvent.notificationBuilder = notificationBuilder;
		EventBus.getDefault().post(mediaControllerEvent);
		notification = notificationBuilder.build();
		// notify and startForeground use the same ID, so the one notification both shows and keeps
		// the service in the foreground.
		notificationManager.notify(NOTIFICATION_ID, notification);
		startForeground(NOTIFICATION_ID, notification);

		if (media.getImage() != null) {
			// When the bitmap arrives, NotificationTarget puts it into remoteViews and posts the
			// notification again under NOTIFICATION_ID.
			NotificationTarget mTarget = new NotificationTarget(context, R.id.iv_notification_mini_audio_image,
					remoteViews, notification, NOTIFICATION_ID);
			Glide.with(context).asBitmap().load(media.getImage()).into(mTarget);
		}

	}

	/**
	 * Changes the shared remoteViews in place and posts the same notification again. It relies on
	 * showNotification having set remoteViews and notification first.
	 */
	public void updatePlayState(boolean isPlaying) {
		remoteViews.setImageViewResource(R.id.iv_notification_mini_audio_play, isPlaying ?
				R.drawable.ic_media_sheet_pause : R.drawable.ic_media_sheet_play);
		remoteViews.setTextViewText(R.id.tv_notification_mini_audio_now_playing, getString(isPlaying ?
				R.string.now_playing_text : R.string.continue_playing_text));
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	private void setPendingIntents(RemoteViews customView) {

		// The four intents differ only in their extra. PendingIntent matching ignores extras, so
		// each one uses its own request code to keep a separate PendingIntent.
		Intent buttonIntent = new Intent(actionMediaControl);
		buttonIntent.putExtra(actionTypeKey, actionPlay);
		buttonIntent.setPackage(context.getPackageName());
		PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 13123, buttonIntent, 0);

		buttonIntent = new Intent(actionMediaControl);
		buttonIntent.putExtra(actionTypeKey, actionClose);
		buttonIntent.setPackage(context.getPackageName());
		PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 6454345, buttonIntent, 0);

		buttonIntent = new Intent(actionMediaControl);
		buttonIntent.putExtra(actionTypeKey, actionForward);
		buttonIntent.setPackage(context.getPackageName());
		PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(context, 8766546, buttonIntent, 0);

		buttonIntent = new Intent(actionMediaControl);
		buttonIntent.putExtra(actionTypeKey, actionRewind);
		buttonIntent.setPackage(context.getPackageName());
		PendingIntent rewindPendingIntent = PendingIntent.getBroadcast(context, 754354, buttonIntent, 0);

		customView.setOnClickPendingIntent(R.id.iv_notification_mini_audio_play, playPendingIntent);
		customView.setOnClickPendingIntent(R.id.iv_notification_mini_audio_close, closePendingIntent);
		customView.setOnClickPendingIntent(R.id.iv_notification_mini_audio_forward, forwardPendingIntent);
		customView.setOnClickPendingIntent(R.id.iv_notification_mini_audio_rewind, rewindPendingIntent);

	}

	/**
	 * Handles the notification buttons. The action type is read from the extra, not from the
	 * intent's action.
	 */
	public BroadcastReceiver mediaControlReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action;

			if (intent == null) {
				return;
			}

			action = intent.getStringExtra(actionTypeKey);

			if (action == null) {
				return;
			}

			switch (action) {
				case actionPlay:
					try {
						// The play button does nothing until a position update has set
						// currentMedia.
						if (controller != null && currentMedia != null) {
							// PAUSED resumes and PLAYING pauses. Any other state restarts the item
							// at currentIndex from mediaList.
							if (Media.MediaState.PAUSED == currentMedia.mediaState) {
								controller.play();
							} else if (Media.MediaState.PLAYING == currentMedia.mediaState) {
								controller.pause();
							} else {
								controller.startPlaybackAt(mediaList, currentIndex);
							}

						}
					} catch (Exception e) {
						Timber.e("Exception inside MediaControllerNotificationReceiver -> case ACTION_TYPE_PLAY", e.getMessage());
					}
					break;
				case actionClose:
					// Closing tells EventBus subscribers, removes the notification through
					// stopForeground(true), and stops the service, which leads to onDestroy.
					MediaControllerEvent mediaControllerEvent = new MediaControllerEvent();
					mediaControllerEvent.action = MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION;
					EventBus.getDefault().post(mediaControllerEvent);
					stopForeground(true);
					stopSelf();
					break;
				case actionForward:
					if (controller != null) {
						controller.seekByStep(true);
					}
					break;
				case actionRewind:
					if (controller != null) {
						controller.seekByStep(false);
					}
					break;
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (controller != null) {
				// The controller is released only when it reports that it is not loaded. The
				// listener is detached in either case.
				if (!controller.isLoaded()) {
					controller.release();
				}
				controller.clearEventListener();
			}
			sendCloseMediaSheet();
			context.unregisterReceiver(mediaControlReceiver);
			// Clears the static so later readers do not see media from this run.
			currentMedia = null;
		} catch (Exception e) {
			Timber.e("Exception inside onDestroy of Service : ", e.getMessage());
		}
	}
}
