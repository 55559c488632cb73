/*
 * Drives a shared ExoPlayerManager, got per context, through playlist loading and playback
 * commands, and turns the manager's Handler messages into MediaPlayerEventListener callbacks. Each
 * load method gets the manager, attaches messageHandler, sets play flags, may broadcast
 * INTERRUPTED for the media the manager already holds, and then calls loadMedia. loadMedia
 * prepares the URLs at the saved position and keeps the list. MessageHandler then updates the
 * shared mediaList, currentMediaIndex and currentMedia: it selects the current media, resumes its
 * saved position, saves progress and records state and length. Commands do nothing until a load
 * method or initPlayer has fetched the manager.
 */
package com.media.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ui.PlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Class that control the ExoPlayerManager instance
 */
public class MediaController {
    public static final String actionGetAlreadyLoadedList = "action_get_already_loaded_list";
    public static final String actionResetMaxPosition = "action_reset_max_position";
    public static final String actionMediaIndexChanged = "action_media_index_changed";
    public static final String actionMediaPlay = "action_media_play";
    public static final String actionMediaPause = "action_media_pause";
    public static final String actionMediaEnded = "action_media_ended";
    public static final String actionMediaInterrupted = "action_media_interrupted";
    public static final String actionMediaSeekChange = "action_media_seek_change";
    public static final String actionFastForwardingChange = "action_fast_forwarding_change";
    public static final String actionPlaybackSpeedChange = "action_playback_speed_change";
    /**
     * Step used by seekByStep, in milliseconds: from 25000 ms a forward step seeks to 35000 and a
     * backward step to 15000.
     */
    public static final int seekIntervalMs = 10000;
    // Message codes handled by the MessageHandler
    public static final int messageMediaChanged = 1;
    public static final int messageStateChanged = 2;
    public static final int messagePositionChanged = 3;
    public static final int messageLoadingChanged = 4;
    public static final int messageError = 5;

    // KEYS
    public static final String stateChangedBundleKey = "state_changed_bundle_key";
    public static final String positionChangedBundleKey = "position_changed_bundle_key";
    public static final String maxPositionResetBundleKey = "max_position_reset_bundle_key";
    public static final String isLoadingBundleKey = "is_loading_bundle_key";

    public static final String mediaBundleKey = "media";

    public static final String lastPlayedMediaIdBundleKey = "last_played_media_id";
    public static final String mediaListBundleKey = "media_list";
    public static final String currentMediaIndexBundleKey = "current_media_index";
    public static final String mediaCurrentTimeBundleKey = "media_current_time";
    public static final String mediaRemainingTimeBundleKey = "media_remaining_time";
    public static final String playbackSpeedBundleKey = "playback_speed";
    public static final String isFastForwardBundleKey = "is_fast_forward";
    public static final String errorMessageBundleKey = "error_message";


    //Media controller BroadcastReceiver Internal app
    public static final String mediaControllerBroadcastReceiver = "media_controller_broadcast_receiver";
    /**
     * Extra that names what a broadcast means; broadcastMediaState sends
     * mediaControllerBroadcastReceiver as the intent action and puts actionMediaStateChanged under
     * this key.
     */
    public static final String broadcastReceiverActionKey = "media_broadcast_receiver_action";
    public static final String actionMediaPlaylistLoaded = "action_media_playlist_loaded";
    public static final String actionMediaChanged = "action_media_changed";
    public static final String actionMediaStateChanged = "action_media_state_changed";
    public static final String actionUpdatePosition = "action_update_position";
    public static final String actionUpdateTime = "action_update_time";

    public static final String actionCloseMediaSheet = "action_close_media_sheet";

    /**
     * Built with the no-argument Handler constructor, so the controller must be created on a
     * thread with a Looper, and messages are handled on that thread. It is reattached to the
     * manager on every load.
     */
    private MessageHandler messageHandler = new MessageHandler(this);
    private MediaPlayerEventListener eventListener;
    /**
     * Stays null until initPlayer or a load method runs; every command method checks for null
     * first.
     */
    private ExoPlayerManager exoPlayerManager;
    private Context context;
    /**
     * The list last passed to a loadMedia call that did not throw. selectMedia and MessageHandler
     * index into it.
     */
    private List<Media> mediaList;
    /**
     * startPlaybackAt sets it, and messageMediaChanged overwrites it with the manager's window
     * index.
     */
    private int currentMediaIndex = 0;
    /**
     * Set only by messageMediaChanged. Speed recording, length filling, position saving and state
     * handling all skip while it is null.
     */
    private Media currentMedia;

    public MediaController(Context context) {
        this.context = context;
    }

    public void setEventListener(MediaPlayerEventListener listener) {
        this.eventListener = listener;
    }

    public void clearEventListener() {
        this.eventListener = null;
    }

    /**
     * Fetches the manager but attaches no handler, so no listener events arrive until a load
     * method runs.
     */
    public void initPlayer() {
        exoPlayerManager = ExoPlayerManager.getInstance(context);
    }

    /**
     * Always starts at index 0. It broadcasts an interruption only when the manager reports audio
     * media, while startPlayback and startPlaybackAt check for video media.
     */
    public void loadPlaylist(List<Media> mediaList, boolean playWhenReady) {
        exoPlayerManager = ExoPlayerManager.getInstance(context);
        // Attach the MessageHandler for event tracking
        exoPlayerManager.setMessageHandler(messageHandler);
        // The play flag is set before loadMedia calls prepare.
        exoPlayerManager.setPlayWhenReady(playWhenReady);

        if (exoPlayerManager.isAudioMedia()) {
            //notify the broadcastReceiver that the previous media was interrupted
            broadcastMediaState(exoPlayerManager.getMedia());
        }

        loadMedia(mediaList, 0);
    }

    /**
     * Does nothing before initPlayer or a load method has fetched the manager.
     */
    public void setPlayerView(PlayerView playerView) {
        if (exoPlayerManager != null) {
            exoPlayerManager.attachView(playerView);
        }
    }

    public void startPlayback(final List<Media> mediaList, final int startIndex) {
        // An out-of-range index is ignored with no callback. For a list of 3, index 3 or -1 does
        // nothing. mediaList must not be null, because size() is called on it.
        if (startIndex > -1 && startIndex < mediaList.size()) {
            // Get the ExoPlayerManager
            exoPlayerManager = ExoPlayerManager.getInstance(context);
            // Attach the MessageHandler for event tracking
            exoPlayerManager.setMessageHandler(messageHandler);
            exoPlayerManager.setPlayWhenReady(true);
            exoPlayerManager.setMuted(false);

            // Reports the media the manager held before the new playlist replaces it.
            if (exoPlayerManager.isVideoMedia()) {
                //notify the broadcastReceiver that the previous media was interrupted
                broadcastMediaState(exoPlayerManager.getMedia());
            }

            loadMedia(mediaList, startIndex);
        }
    }

    /**
     * The start position comes from Utils.getMediaPosition for startIndex, so playback resumes
     * where that media was saved. Any exception is logged and swallowed, and the listener is not
     * called.
     */
    private void loadMedia(List<Media> mediaList, int startIndex) {
        try {
            // If prepare throws, this.mediaList keeps the previous list.
            exoPlayerManager.prepare(extractUrls(mediaList), startIndex, Utils.getMediaPosition(context, mediaList, startIndex));

            // The list is kept whether or not a listener is attached; selectMedia and MessageHandler
            // read this kept list.
            this.mediaList = mediaList;
            if (eventListener != null) {
                eventListener.onPlaylistLoaded(mediaList, startIndex);
            }
        } catch (Exception ex) {
            Timber.e("Error inside loadMedia : " + ex.getMessage());
        }
    }

    /**
     * A null list gives an empty URL list. Order is kept, so URL indexes match mediaList indexes
     * and window indexes.
     */
    private List<String> extractUrls(List<Media> mediaList) {
        List<String> urls = new ArrayList<>();
        if (mediaList != null) {
            for (Media media : mediaList) {
                urls.add(media.getUrl());
            }
        }
        return urls;
    }


    /**
     * True only for audio media that is playing, so playing video reports false.
     */
    public boolean isPlaying() {
        return exoPlayerManager != null && exoPlayerManager.isAudioMedia() && exoPlayerManager.isPlaying();
    }

    /**
     * Means the manager holds video media, not that any playlist was loaded.
     */
    public boolean isLoaded() {
        return this.exoPlayerManager != null && this.exoPlayerManager.isVideoMedia();
    }

    /**
     * Play the active media
     */
    public void play() {
        if (exoPlayerManager != null) {
            exoPlayerManager.play();
        }
    }

    /**
     * Select media from playlist
     *
     * @param index index of the media needed to be played
     */
    public void selectMedia(int index) {
        if (exoPlayerManager != null) {
            // Jumps to the window at index and starts at that media's saved position, or at 0 for
            // a null entry. mediaList must be loaded and index must be in range, or get throws.
            exoPlayerManager.seekToWindow(index, mediaList.get(index) != null ? Utils.getMediaPosition(context, mediaList, index) : 0);
        }
    }

    /**
     * Pause the playback of the active media
     */
    public void pause() {
        if (exoPlayerManager != null) {
            exoPlayerManager.pause();
        }
    }

    public void stop() {
        if (exoPlayerManager != null) {
            exoPlayerManager.stopPlayback();
        }
    }

    /**
     * Start playback at a certain media
     */
    public void startPlaybackAt(List<Media> mediaList, int startIndex) {
        // Unlike startPlayback, it does not check startIndex. It records the index in
        // currentMediaIndex, which the handler later replaces with the manager's window index.
        exoPlayerManager = ExoPlayerManager.getInstance(context);
        // Attach the MessageHandler for event tracking
        exoPlayerManager.setMessageHandler(messageHandler);
        this.currentMediaIndex = startIndex;
        exoPlayerManager.setPlayWhenReady(true);
        exoPlayerManager.setMuted(false);

        if (exoPlayerManager.isVideoMedia()) {
            //notify the broadcastReceiver that the previous media was interrupted
            broadcastMediaState(exoPlayerManager.getMedia());
        }

        loadMedia(mediaList, currentMediaIndex);
    }

    public void seekByStep(boolean forward) {
        if (exoPlayerManager != null) {
            // The result is not clamped: at 4000 ms a backward step passes -6000 to seekTo.
            seekTo(forward ? exoPlayerManager.getCurrentPosition() + seekIntervalMs : exoPlayerManager.getCurrentPosition() - seekIntervalMs);
        }
    }

    public void seekTo(long position) {
        //param in millis
        if (exoPlayerManager != null) {
            exoPlayerManager.seekTo(position);
        }
    }

    /**
     * Only exact 1.0f and 1.25f map to their own enum values; any other speed, such as 0.5f or
     * 2.0f, is recorded as PLAYBACK_SPEED_1_5_X. The recorded value and the listener call both
     * need currentMedia.
     */
    public void setPlaybackSpeed(float speed) {
        if (exoPlayerManager != null) {
            exoPlayerManager.setPlaybackSpeed(speed);

            //store the new playback speed on the media and notify the listener
            if (currentMedia != null) {
                if (speed == 1.0f) {
                    currentMedia.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
                } else if (speed == 1.25f) {
                    currentMedia.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X;
                } else {
                    currentMedia.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_5_X;
                }

                if (eventListener != null) {
                    eventListener.onPlaybackSpeedChanged(currentMedia.playBackSpeed);
                }
            }
        }
    }

    public void setMuted(boolean muted) {
        if (exoPlayerManager != null) {
            exoPlayerManager.setMuted(muted);
        }
    }

    /**
     * Returns the manager's duration, or 0 with no manager; MessageHandler uses it as the media
     * length.
     */
    private long getDuration() {
        return this.exoPlayerManager != null ? this.exoPlayerManager.getDuration() : 0;
    }

    /**
     * Returns 0 without a manager, so a media change handled then points at the first list entry.
     */
    private int getCurrentIndex() {
        return this.exoPlayerManager != null ? this.exoPlayerManager.getCurrentWindowIndex() : 0;
    }

    public void release() {
        if (exoPlayerManager != null) {
            exoPlayerManager.release();
        }
    }

    /**
     * Sends an implicit broadcast marking the given media INTERRUPTED, for receivers registered on
     * mediaControllerBroadcastReceiver.
     */
    private void broadcastMediaState(Media media) {
        Intent intent = new Intent(MediaController.mediaControllerBroadcastReceiver);
        intent.putExtra(broadcastReceiverActionKey, actionMediaStateChanged);
        intent.putExtra(stateChangedBundleKey, Media.MediaState.INTERRUPTED);
        intent.putExtra(mediaBundleKey, media);
        context.sendBroadcast(intent);
    }


    /**
     * Static, with a WeakReference, so queued messages do not keep the controller alive. After the
     * controller is collected, every case except the state-change data read does nothing.
     */
    public static class MessageHandler extends Handler {

        private final WeakReference<MediaController> mController;

        MessageHandler(MediaController controller) {
            mController = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MediaController controller = mController.get();
            Bundle data;

            switch (msg.what) {
                case messageError:
                    if (controller != null && controller.eventListener != null) {
                        data = msg.getData();
                        // A null bundle gives a null message to the listener.
                        String errorMessage = data != null ? data.getString(errorMessageBundleKey) : null;
                        controller.eventListener.onErrorMessage(errorMessage);
                    }
                    break;

                case messageLoadingChanged:
                    if (controller != null && controller.eventListener != null) {
                        data = msg.getData();
                        // getBoolean gives false when the key is absent.
                        boolean isLoading = data.getBoolean(isLoadingBundleKey);
                        controller.eventListener.onLoadingChanged(isLoading);
                    }
                    break;

                case messagePositionChanged:
                    if (controller != null && controller.eventListener != null) {
                        data = msg.getData();
                        long assetCurrentPosition = data.getLong(positionChangedBundleKey);
                        // Negative positions are skipped, so no update is sent and nothing is
                        // saved.
                        if (assetCurrentPosition > -1 && controller.getDuration() >= -1) {
                            // A length of 0 means it is still unknown. The first position update
                            // fills it from the duration and reports it with onMaxPositionReset,
                            // once per media, unless the duration is itself 0.
                            if (controller.currentMedia != null && controller.currentMedia.getLength() == 0) {
                                controller.currentMedia.setLength(controller.getDuration());
                                controller.currentMedia.setLengthText(Utils.formatTime(controller.getDuration()));
                                controller.eventListener.onMaxPositionReset(controller.getDuration());
                            }
                            // Within 999 ms of the end, or past it, the duration is reported
                            // instead of the position. With a duration of 60000, position 59500
                            // reports 60000 and 58000 reports 58000.
                            controller.eventListener.onPositionUpdated(assetCurrentPosition != controller.getDuration() && (controller.getDuration() - assetCurrentPosition > 999) ? assetCurrentPosition : controller.getDuration());
                            //store saved playback position
                            if (controller.currentMedia != null) {
                                // The same test saves 0 near the end, so the next play starts from
                                // the beginning: 59500 of 60000 saves 0, while 58000 is saved as
                                // is.
                                Utils.savePlaybackPosition(
                                        controller.context,
                                        controller.currentMedia.getId(),
                                        assetCurrentPosition != controller.getDuration() && (controller.getDuration() - assetCurrentPosition > 999) ? assetCurrentPosition : 0,
                                        controller.currentMedia.getType()
                                );
                            }
                        }
                    }
                    break;

                case messageMediaChanged:
                    if (controller != null && controller.eventListener != null) {
                        // The index comes from the manager's current window and is checked against
                        // mediaList before use.
                        controller.currentMediaIndex = controller.getCurrentIndex();
                        if (controller.currentMediaIndex > -1 && controller.mediaList != null && controller.currentMediaIndex < controller.mediaList.size()) {
                            // Called before currentMedia is replaced, so previousMediaId is the id
                            // of the outgoing media, or null for the first one.
                            controller.eventListener.onMediaChanged(controller.currentMedia != null ? controller.currentMedia.getId() : null, controller.mediaList.get(controller.currentMediaIndex), controller.currentMediaIndex);
                            // here we set the current media to the controller
                            controller.currentMedia = controller.mediaList.get(controller.currentMediaIndex);
                            //we set the media to the exoPlayerManager
                            if (controller.exoPlayerManager != null) {
                                // The manager is given the new media; the interruption checks in
                                // later loads read it back with getMedia.
                                controller.exoPlayerManager.setMedia(controller.currentMedia);
                            }

                            // resume from the saved playback position
                            controller.seekTo(Utils.getMediaPosition(controller.context, controller.mediaList, controller.currentMediaIndex));

                            // Media with no speed default to 1X. setPlaybackSpeed(1) already
                            // records 1X and notifies the listener when the manager exists, so the
                            // listener can receive 1X twice.
                            if (controller.currentMedia.playBackSpeed == null) {
                                controller.currentMedia.playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
                                controller.setPlaybackSpeed(1);

                                controller.eventListener.onPlaybackSpeedChanged(Media.PlayBackSpeed.PLAYBACK_SPEED_1_X);
                            }
                        }

                    }
                    break;

                case messageStateChanged:
                    data = msg.getData();
                    // Read before the controller checks, so this case needs a non-null bundle even
                    // when the controller is gone.
                    Media.MediaState mediaState = (Media.MediaState) data.getSerializable(stateChangedBundleKey);
                    if (controller != null && controller.eventListener != null && controller.currentMedia != null) {
                        if (Media.MediaState.STARTED == mediaState) {
                            // Negative durations are stored as 0. A duration of 3725000 ms gives
                            // the text "1:02:05".
                            long length = controller.getDuration() > -1 ? controller.getDuration() : 0;
                            controller.currentMedia.setLength(length);
                            controller.currentMedia.setLengthText(Utils.formatTime(length));
                        } else if (Media.MediaState.ENDED == mediaState) {
                            // An ended media has its saved position reset to 0, so it replays from
                            // the start.
                            Utils.savePlaybackPosition(controller.context, controller.currentMedia.getId(), 0, controller.currentMedia.getType());
                        }
                        // The state is stored on the media before the callback, so the listener
                        // sees the updated media.
                        controller.currentMedia.mediaState = mediaState;
                        controller.eventListener.onMediaStateChanged(mediaState, controller.currentMedia);
                    }
                    break;

            }
        }
    }
}
