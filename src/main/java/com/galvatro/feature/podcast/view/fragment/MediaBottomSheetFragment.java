/*
 * Shows the current audio as a bottom sheet that morphs between a compact bar and a full player,
 * mirroring state held by AudioPlayerService. Commands go to the service as startService intents
 * with string actions. Updates come back through a BroadcastReceiver on the
 * "media_controller_broadcast_receiver" filter, which rewrites currentMedia, mediaList and
 * currentIndex and refreshes the views. Setup order matters: onCreateView binds views,
 * onActivityCreated injects dependencies, and setFragmentListener starts the user load whose
 * success sets the theme colour, prepares views and, when the organisation setting allows,
 * registers the receiver and pulls the current media. Sheet layout follows BottomSheetBehavior
 * callbacks, using sizes that computeSizes derives from the screen, and media state is republished
 * through EventBusUtil.postMediaStateChange.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.podcast.adapter.MediaSheetPlayListAdapter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.EventBusUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class MediaBottomSheetFragment extends LoadDataFragment implements SeekBar.OnSeekBarChangeListener {

  /**
   * Activity captured in onCreateView. Every startService call and the receiver registration go
   * through it, and computeSizes casts it to Activity to read display metrics.
   */
  private Context context;
  private SessionManagerService sessionManagerService;
  /**
   * Signed-in user, first taken from the listener in setFragmentListener and then replaced by the
   * result of loadCurrentUser. Its organizationId selects the theme colour and the feature switch.
   */
  private User user;
  private MediaSheetPlayListAdapter playListAdapter;
  /**
   * Card fetched for the current media by loadAuthorCard. It is null until that call succeeds, and
   * it is used by the title click and by the analytics parameters.
   */
  private Card card;
  /**
   * Playlist received from the service in broadcasts and null until the first one arrives. Its
   * size decides whether the up-next group is shown and whether its height is reserved.
   */
  private List<Media> mediaList;
  private MediaBottomSheetFragmentListener fragmentListener;
  private MediaBottomSheetExpandAndCollapsedListener expandCollapseListener;
  private CustomBottomSheetBehavior bottomSheetBehavior;
  private Unbinder unbinder;
  @BindColor(R.color.channel_divider_color)
  int mBorderColor;
  @BindDimen(R.dimen.dimen_5dp)
  int mDimen5Dp;
  @BindDimen(R.dimen.dimen_10dp)
  int mDimen10Dp;
  @BindString(R.string.duration_text)
  String mDurationText;
  /**
   * Colour parsed from the organisation's stored primary colour and applied to the now-playing
   * labels and the seek bar.
   */
  private int themeColor;
  @BindView(R.id.iv_home_sheet_media_image)
  AppCompatImageView mIvBottomSheetMediaImage;
  @BindView(R.id.tv_bottom_sheet_media_title)
  AppCompatTextView mTvBottomSheetMediaTitle;
  @BindView(R.id.tv_bottom_sheet_media_now_playing)
  AppCompatTextView mTvBottomSheetMediaNowPlaying;
  @BindView(R.id.tv_media_sheet_expanded_view_now_playing)
  AppCompatTextView mTvExpandedNowPlaying;
  @BindView(R.id.iv_home_media_sheet_play)
  AppCompatImageView mIvBottomSheetMediaPlay;
  @BindView(R.id.iv_home_media_sheet_close)
  AppCompatImageView mIvBottomSheetMediaClose;
  @BindView(R.id.cl_media_sheet_view_container)
  ConstraintLayout mClMediaSheetViewContainer;
  @BindView(R.id.pb_bottom_sheet_media_loader)
  ProgressBar mPbBottomSheetMediaLoader;
  @BindView(R.id.sb_media_sheet_progress)
  SeekBar mSbBottomSheetMediaProgress;
  @BindView(R.id.tv_media_sheet_current_time)
  AppCompatTextView mTvMediaCurrentTime;
  @BindView(R.id.tv_media_sheet_remaining_time)
  AppCompatTextView mTvMediaRemainingTime;
  @BindView(R.id.tv_media_sheet_author_name)
  AppCompatTextView mTvMediaSheetAuthorName;
  @BindView(R.id.tv_media_sheet_duration)
  AppCompatTextView mTvMediaSheetDurationText;
  @BindView(R.id.tv_media_sheet_fast_forward)
  AppCompatTextView mTvMediaFastForward;
  @BindView(R.id.cv_media_thumb_container)
  CardView mCvMediaThumbContainer;
  @BindView(R.id.cl_media_sheet_content_controller)
  ConstraintLayout mClMediaSheetContentController;
  @BindView(R.id.fl_media_progress_container)
  FrameLayout mFlMediaProgressContainer;
  @BindDimen(R.dimen.dimen_4dp)
  int mMediaBottomSheetActionControllerTopMargin;
  @BindView(R.id.cl_top_bar_container)
  ConstraintLayout mClTopBarContainer;
  @BindView(R.id.cl_media_sheet_expanded_view_controller_container)
  ConstraintLayout mClExpandedViewControllerContainer;
  @BindView(R.id.cl_media_sheet_title_container)
  ConstraintLayout mClMediaSheetTitleContainerInExpandMode;
  @BindView(R.id.group_media_sheet_expanded_controller)
  Group mGroupExpandedViewController;
  @BindView(R.id.group_media_sheet_collapsed_controller)
  Group mGroupCollapsedViewController;
  @BindView(R.id.tv_expanded_view_title)
  AppCompatTextView mTvExpandedViewTitle;
  @BindView(R.id.group_media_sheet_collapsed_title)
  Group mGroupCollapsedTitle;
  @BindView(R.id.iv_home_media_sheet_expanded_play)
  AppCompatImageView mIvExpandedViewPlay;
  @BindView(R.id.iv_home_media_sheet_prev_track)
  AppCompatImageView mIvMediaSheetPrevTrack;
  @BindView(R.id.group_media_sheet_up_next)
  Group mGroupUpNext;
  @BindView(R.id.iv_home_media_sheet_next_track)
  AppCompatImageView mIvMediaSheetNextTrack;
  @BindView(R.id.tv_media_sheet_up_next)
  AppCompatTextView mTvUpNext;
  @BindView(R.id.rv_media_sheet_up_next_list)
  RecyclerView mRvUpNextList;
  @BindString(R.string.up_next)
  String mUpNextString;
  @BindDimen(R.dimen.dimen_40dp)
  int mMediaBottomSheetUpNextHeight;
  @BindView(R.id.iv_home_media_sheet_expanded_rewind)
  AppCompatImageView mIvBottomSheetRewind;
  @BindView(R.id.iv_home_media_sheet_expanded_forward)
  AppCompatImageView mIvBottomSheetForward;
  @BindDimen(R.dimen.dimen_64dp)
  int mOriginalThumbContainerWidth;
  @BindDimen(R.dimen.dimen_50dp)
  int mOriginalThumbContainerHeight;
  @BindDimen(R.dimen.dimen_14dp)
  int mMediaThumbImagePaddingInCollapsedState;
  @BindString(R.string.now_playing_text)
  String mMediaNowPlayingText;
  @BindString(R.string.continue_playing_text)
  String mMediaContinuePlayingText;
  @BindString(R.string.play_again_text)
  String mMediaPlayAgainText;
  @BindString(R.string.play_now_text)
  String mPlayNowText;
  @BindString(R.string.publishvideostream_stopwatch_reset)
  String mMediaDefaultTimeLabel;
  @BindColor(R.color.black)
  int mBlackColor;
  @BindColor(R.color.white)
  int mWhiteColor;
  @BindString(R.string.minus_sign)
  String mMinusString;
  @BindString(R.string.text_1_x)
  String mText1X;
  @BindString(R.string.text_1_2_5_x)
  String mText1_2_5_x;
  @BindString(R.string.text_1_5_x)
  String mText_1_5_X;
  @BindView(R.id.media_sheet_bottom_scroll)
  NestedScrollView mNestedScrollView;
  @BindColor(R.color.podcast_next_prev_disable_color)
  int mDisablePrevAndNextTrackIconColor;
  @BindDimen(R.dimen.dimen_65dp)
  int mMediaBottomSheetBottomMargin;
  @BindDimen(R.dimen.dimen_22dp)
  int mSeekBarContainerBottomSpaceInExtended;
  @BindDimen(R.dimen.dimen_16dp)
  int mPaddingNormal;
  @BindDimen(R.dimen.dimen_8dp)
  int mMediaBottomSheetSideMargin;
  @BindDimen(R.dimen.dimen_200dp)
  float mExpandedControllerHeight;
  @BindDimen(R.dimen.dimen_96dp)
  float mExpandedViewTitleHeight;
  @BindDimen(R.dimen.dimen_48dp)
  float mTopBarHeight;
  /**
   * Alpha last passed to animateAlpha, used as the start value of the next fade. The play and
   * close buttons share this one value.
   */
  private float currentAlpha = 1.0f;
  @BindDimen(R.dimen.dimen_50dp)
  float mThumbnailContainerInitialHeight;
  @BindDimen(R.dimen.dimen_64dp)
  float mThumbnailContainerInitialWidth;
  @BindDimen(R.dimen.dimen_16dp)
  float mSidePadding;
  /**
   * Heights the top bar and expanded title were last animated to. Each animateTopBars call starts
   * from these, and they are updated when its animation ends.
   */
  private int topBarOffset = 0;
  private int titleOffset = 0;
  /**
   * Set by computeSizes. maxWidth caps the thumbnail width while sliding, availableHeight is the
   * vertical room left for it in the expanded layout, and targetThumbSize is the height used once
   * the cap is reached.
   */
  private float maxWidth, availableHeight, targetThumbSize;
  /**
   * Pixels the sheet travels from collapsed to fully expanded. onSlide grows the thumbnail by
   * expandDistance * slideOffset.
   */
  private int expandDistance;

  /**
   * Speed last reported by the service. onFastForwardClick picks the next speed from it, so the
   * cycle only advances after the action_playback_speed_change broadcast comes back.
   */
  private Media.PlayBackSpeed playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;

  @BindDimen(R.dimen.dimen_64dp)
  float mThumbnailContainerVerticalSpacing;
  /**
   * Set by loadThumbnail. When it is false the placeholder icon is shown, and setThumbPadding
   * keeps adjusting that icon's padding.
   */
  private boolean hasThumbnailImage;
  private int authorId;
  private boolean isExpanded;
  /**
   * Position of currentMedia in mediaList. The track buttons and playlist taps change it locally,
   * and the index carried in service broadcasts then overwrites it.
   */
  private int currentIndex;
  /**
   * Guards unregisterReceiver in onDestroyView, because the receiver is registered only when the
   * podcast feature is enabled for the organisation.
   */
  private boolean isReceiverRegistered;
  /**
   * Media shown by the sheet. It is taken from AudioPlayerService.currentMedia on load and
   * replaced by the objects carried in broadcasts.
   */
  public Media currentMedia;

  @Inject
  GetCard mGetCardUseCase;

  @Inject
  EventBus mEventBus;

  /**
   * Receives the user from SessionManagerService.loadCurrentUser and finishes setup. Any exception
   * thrown in the block is caught and logged, which skips the steps after it.
   */
  private SingleSubscriber<User> userSubscriber = new SingleSubscriber<User>() {
    @Override
    public void onSuccess(User user) {
      try {
        MediaBottomSheetFragment.this.user = user;
        // A null user falls back to organisation id 0 when reading the stored colour.
        // Color.parseColor throws IllegalArgumentException on a malformed string, and the catch
        // below logs it.
        themeColor = Color.parseColor(
            PresentationUtility
                .getStoredPrimaryColor(context, MediaBottomSheetFragment.this.user != null ? MediaBottomSheetFragment.this.user.organizationId : 0));
        // Views are prepared before the receiver is registered, so later broadcasts find the seek
        // bar listener, the colours and the up-next adapter already in place.
        initViews();
        // The receiver and the initial media pull happen only when the "mobilePlayerPodcast"
        // setting is enabled for the user's organisation. Otherwise the sheet receives no service
        // updates.
        if (MediaBottomSheetFragment.this.user != null && PresentationUtility
            .isFeatureEnabledInSettings(context, "mobilePlayerPodcast", MediaBottomSheetFragment.this.user.organizationId)) {
          context.registerReceiver(mediaReceiver, new IntentFilter("media_controller_broadcast_receiver"));
          isReceiverRegistered = true;
          // Runs after registration so that the action_get_already_loaded_list broadcast it
          // requests reaches a registered receiver.
          loadCurrentMediaFromService();
        }
      } catch (Exception e) {
        Timber.e("Exception inside getLoggedInUserSubscriber : " + e.getMessage());
      }

    }

    @Override
    public void onError(Throwable error) {

    }
  };

  /**
   * Handles taps on up-next rows. It records the tapped position and asks the service to switch to
   * it with the same action sendCurrentIndex uses. The displayed media is only changed in the
   * receiver.
   */
  MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener playListItemClickListener =
      new MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener() {
        @Override
        public void onItemClick(int position) {
          if (context != null) {
            currentIndex = position;
            Intent intent = new Intent(context, AudioPlayerService.class);
            intent.setAction("action_media_index_changed");
            intent.putExtra("current_media_index", position);
            context.startService(intent);
          }
        }
      };

  /**
   * Single entry point for updates from AudioPlayerService. Each broadcast carries its action in
   * the "media_broadcast_receiver_action" extra; the switch dispatches on it and ignores missing
   * or unknown actions.
   */
  private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context c, Intent intent) {
      if (intent != null) {
        String action = intent.getStringExtra("media_broadcast_receiver_action");
        if (action != null) {
          switch (action) {
            case "action_media_playlist_loaded":
              // A missing index extra defaults to 0. The bounds check below drops an index that is
              // negative or past the list (for example 3 in a 3-item list); mediaList is already
              // replaced, but currentMedia and the views stay unchanged.
              currentIndex = intent.getIntExtra("current_media_index", 0);
              mediaList = (List<Media>) intent.getSerializableExtra("media_list");
              if (currentIndex > -1 && mediaList != null && currentIndex < mediaList.size()) {
                currentMedia = mediaList.get(currentIndex);
                // updatePlaylist refreshes the up-next list, author card, sizes and track buttons.
                // resetProgress then binds the title and thumbnail and zeroes the seek bar for the
                // new track.
                updatePlaylist();
                resetProgress();
              }
              break;
            // Sent when the service switches tracks. The views are rebuilt only when the incoming
            // media has a different id, so a repeat broadcast for the same track just reposts the
            // state and resets the time labels.
            case "action_media_changed":
              Media media = (Media) intent.getSerializableExtra("media");
              String mediaId = intent.getStringExtra("last_played_media_id");
              currentIndex = intent.getIntExtra("current_media_index", 0);
              if (currentMedia != null) {
                // computeSizes runs again because the thumbnail cap depends on the size of
                // mediaList. resetProgress follows so the seek bar sits at zero until a STARTED
                // state sets the real length.
                if(media != null && !currentMedia.getId().equals(media.getId())){
                  currentMedia = media;
                  loadAuthorCard(currentMedia.getId());
                  computeSizes();
                  resetProgress();
                  updateTrackButtons(currentIndex);
                }
                // Pairs the previously played id sent by the service with the id now shown.
                // Nothing is posted while currentMedia is null.
                EventBusUtil.postMediaStateChange(mediaId, currentMedia.getId(), Media.MediaState.STARTED);
                mTvMediaRemainingTime.setText(mMediaDefaultTimeLabel);
                mTvMediaCurrentTime.setText(mMediaDefaultTimeLabel);

              }
              break;
            // currentMedia is replaced by the broadcast's object and tagged with the new state. On
            // STARTED, where the track length is known, the seek bar max and remaining-time label
            // are set; other states are republished on the event bus instead.
            case "action_media_state_changed":
              Media.MediaState state =
                  (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
              currentMedia = (Media) intent.getSerializableExtra("media");
              if (currentMedia != null) {
                currentMedia.mediaState = state;
                if (Media.MediaState.STARTED == state) {
                  mSbBottomSheetMediaProgress.setMax((int)currentMedia.getLength());
                  mTvMediaRemainingTime.setText(currentMedia.getLengthText());
                } else {
                  EventBusUtil.postMediaStateChange(null, currentMedia.getId(), state);
                }
                // Refreshes the play/pause icons and the now-playing labels in both the collapsed
                // and expanded layouts.
                updatePlayPauseState();
              }
              break;
            // Position ticks move the seek bar even when no media is held, and they are also
            // stored on currentMedia when there is one.
            case "action_update_position":
              int position = intent.getIntExtra("position_changed_bundle_key", 0);
              if (currentMedia != null) {
                currentMedia.setProgress(position);
              }
              mSbBottomSheetMediaProgress.setProgress(position);
              break;
            // Both labels arrive already formatted from the service. The remaining value R is
            // shown as the minus-sign string followed by R.
            case "action_update_time":
              String time = intent.getStringExtra("media_current_time");
              String remaining_time = intent.getStringExtra("media_remaining_time");
              mTvMediaCurrentTime.setText(time);
              mTvMediaRemainingTime.setText(mMinusString.concat(remaining_time));
              break;
            // The listener is notified and ENDED is posted only when both a listener and a current
            // media exist, but the sheet collapses in every case. bottomSheetBehavior must already
            // be set.
            case "action_close_media_sheet":
              if (fragmentListener != null) {
                if (currentMedia != null) {
                  EventBusUtil.postMediaStateChange(null, currentMedia.getId(), Media.MediaState.ENDED);
                  fragmentListener.onClosed();
                }
              }
              bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
              break;
            // The service reports the speed as a Media.PlayBackSpeed. Storing it in the field is
            // what lets the next fast-forward tap step to the following speed.
            case "action_playback_speed_change":
              Media.PlayBackSpeed playBackSpeed =
                  (Media.PlayBackSpeed) intent.getSerializableExtra("playback_speed");
              String speedText = getSpeedLabel(playBackSpeed);
              if(currentMedia != null) {
                currentMedia.playBackSpeed = playBackSpeed;
              }
              MediaBottomSheetFragment.this.playBackSpeed = playBackSpeed;
              mTvMediaFastForward.setText(speedText);
              break;
            // Matches the request sent by loadCurrentMediaFromService. Unlike the playlist-loaded
            // case, it keeps the current media and does not reset progress; it only refreshes the
            // list, sizes and buttons.
            case "action_get_already_loaded_list":
              currentIndex = intent.getIntExtra("current_media_index", 0);
              mediaList = (List<Media>) intent.getSerializableExtra("media_list");
              updatePlaylist();
              break;
            // A zero max is ignored. A corrected length is written to the seek bar, the local
            // media and the service's static current media so all three agree.
            case "action_reset_max_position":
              int maxValue = intent.getIntExtra("max_position_reset_bundle_key", 0);
              if (maxValue != 0) {
                mSbBottomSheetMediaProgress.setMax(maxValue);
                if (currentMedia != null) {
                  currentMedia.setLength(maxValue);
                }
                if(AudioPlayerService.currentMedia != null) {
                  AudioPlayerService.currentMedia.setLength(maxValue);
                }
              }
              break;
            default:
              break;
          }
        }
      }
    }
  };

  /**
   * Drives the sheet's layout from BottomSheetBehavior. Settled states apply the final collapsed
   * or expanded layout and notify expandCollapseListener, while onSlide interpolates between the
   * two.
   */
  private BottomSheetBehavior.BottomSheetCallback sheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          // Fully expanded: fixes the thumbnail at maxWidth by targetThumbSize, the values clamped
          // in computeSizes, and hides the compact controls.
          if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            isExpanded = true;
            setCollapsedTitleVisible(false);
            applyExpandedConstraints();
            setThumbSize(maxWidth, targetThumbSize);
            mGroupCollapsedViewController.setVisibility(View.GONE);
            if (expandCollapseListener != null) {
              expandCollapseListener.onExpanded();
            }
          } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Fully collapsed: restores both compact buttons to full alpha in case a slide faded
            // them, and returns the thumbnail to its initial size and placeholder padding.
            isExpanded = false;
            mGroupCollapsedViewController.setVisibility(View.VISIBLE);
            mGroupExpandedViewController.setVisibility(View.GONE);
            mIvBottomSheetMediaPlay.setAlpha(1.0f);
            mIvBottomSheetMediaClose.setAlpha(1.0f);
            setCollapsedTitleVisible(true);
            setExpandedContainerHeight(false);
            applyCollapsedConstraints();
            setThumbSize(mOriginalThumbContainerWidth, mOriginalThumbContainerHeight);
            setThumbPadding(mMediaThumbImagePaddingInCollapsedState);
            if (expandCollapseListener != null) {
              expandCollapseListener.onCollapsed();
            }
          } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            if (expandCollapseListener != null) {
              expandCollapseListener.onDragging();
            }
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
          // Every offset goes to the listener before the layout work. Offsets of 0 or below change
          // nothing in the branches that follow.
          if (fragmentListener != null) {
            fragmentListener.onSlide(slideOffset);
          }
          // Up to 0.1 the collapsed controls fade out, up to 0.2 the collapsed layout stays, beyond that the expanded layout is shown
          if (slideOffset > 0 && slideOffset <= 0.7) {
            if (slideOffset <= 0.1) {
              // The fade is linear over the first tenth of travel: at 0.05 the buttons reach 1 -
              // 0.5 = 0.5 alpha, and at 0.1 they reach 0.
              animateAlpha(currentAlpha, 1.0f - slideOffset * 10, mIvBottomSheetMediaPlay);
              animateAlpha(currentAlpha, 1.0f - slideOffset * 10, mIvBottomSheetMediaClose);
              // Width and height each gain the same number of pixels from their different starting
              // sizes. For example, with expandDistance 1600 and offset 0.05, both gain 80 px.
              setThumbSize(mThumbnailContainerInitialWidth + expandDistance * slideOffset, mThumbnailContainerInitialHeight + expandDistance * slideOffset);
              applyCollapsedConstraints();
              mGroupCollapsedViewController.setVisibility(View.VISIBLE);
              mClTopBarContainer.setVisibility(View.GONE);
              mClMediaSheetTitleContainerInExpandMode.setVisibility(View.GONE);
            } else if (slideOffset <= 0.2) {
              // Between 0.1 and 0.2 the buttons stay transparent and the thumbnail becomes square,
              // using the initial width as the base for both sides.
              animateAlpha(currentAlpha, 0.0f, mIvBottomSheetMediaPlay);
              animateAlpha(currentAlpha, 0.0f, mIvBottomSheetMediaClose);
              float thumbSize = mThumbnailContainerInitialWidth + expandDistance * slideOffset;
              setThumbSize(thumbSize, thumbSize);
              setCollapsedTitleVisible(true);
              mGroupExpandedViewController.setVisibility(View.GONE);
              setExpandedContainerHeight(false);
              applyCollapsedConstraints();
              mGroupCollapsedViewController.setVisibility(View.VISIBLE);
              mClTopBarContainer.setVisibility(View.GONE);
              mClMediaSheetTitleContainerInExpandMode.setVisibility(View.GONE);
            } else {
              // Past 0.2 the expanded controls replace the compact ones, and the top bar and title
              // grow with the offset.
              mGroupCollapsedViewController.setVisibility(View.GONE);
              mGroupExpandedViewController.setVisibility(View.VISIBLE);
              setCollapsedTitleVisible(false);
              setExpandedContainerHeight(true);
              applyExpandedConstraints();
              // The thumbnail keeps growing square until it would pass maxWidth, then switches to
              // the clamped maxWidth by targetThumbSize. With an initial width of 168 px,
              // expandDistance 1600 and maxWidth 891, the square growth lasts up to offset (891 -
              // 168) / 1600 ≈ 0.45.
              if (maxWidth >= mThumbnailContainerInitialWidth + expandDistance * slideOffset) {
                float thumbSize = mThumbnailContainerInitialWidth + expandDistance * slideOffset;
                setThumbSize(thumbSize, thumbSize);
              } else {
                setThumbSize(maxWidth, targetThumbSize);
              }
              mClTopBarContainer.setVisibility(View.VISIBLE);
              mClMediaSheetTitleContainerInExpandMode.setVisibility(View.VISIBLE);
              animateTopBars(slideOffset);
            }
            // The thumbnail card has no shadow while it is still small; the 10dp elevation is
            // applied only above 0.7.
            ViewCompat.setElevation(mCvMediaThumbContainer, 0f);
          } else if (slideOffset > 0.7) {
            // Near full expansion the layout stays expanded, and only the thumbnail size,
            // container height, elevation and bar heights follow the offset.
            mGroupExpandedViewController.setVisibility(View.VISIBLE);
            mGroupCollapsedViewController.setVisibility(View.GONE);
            mClTopBarContainer.setVisibility(View.VISIBLE);
            mClMediaSheetTitleContainerInExpandMode.setVisibility(View.VISIBLE);
            if (maxWidth >= mThumbnailContainerInitialWidth + expandDistance * slideOffset) {
              float thumbSize = mThumbnailContainerInitialWidth + expandDistance * slideOffset;
              setThumbSize(thumbSize, thumbSize);
            } else {
              setThumbSize(maxWidth, targetThumbSize);
            }
            setExpandedContainerHeight(true);
            ViewCompat.setElevation(mCvMediaThumbContainer, mDimen10Dp);
            animateTopBars(slideOffset);
          }
        }
      };

  /**
   * Inflates the sheet layout, binds the ButterKnife fields and keeps the hosting activity as
   * context. The unbinder is released in onDestroyView.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_media_bottom_sheet, container);
    unbinder = ButterKnife.bind(this, view);
    context = getActivity();
    return view;
  }

  /**
   * Starts the user load. Without a session manager from the listener nothing happens, and
   * initViews is never reached.
   */
  private void subscribeToUser() {
    if (sessionManagerService != null) {
      sessionManagerService.loadCurrentUser(userSubscriber);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Injects mGetCardUseCase and mEventBus. loadAuthorCard depends on the use case, so injection
   * has to happen before the first media broadcast is handled.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    GalvaTroApplication.getApplicationComponent().inject(this);

  }

  /**
   * Applies the theme colour and fixed labels, hides the seek thumb for the collapsed look,
   * enables CHANGING layout transitions on the container and creates the up-next adapter. It runs
   * on each successful user load.
   */
  private void initViews() {
    mTvBottomSheetMediaNowPlaying.setTextColor(themeColor);
    mTvBottomSheetMediaNowPlaying.setText(mMediaNowPlayingText);
    mTvExpandedNowPlaying.setTextColor(themeColor);
    mTvExpandedNowPlaying.setText(mMediaNowPlayingText);
    // The single-line setting plus the selected state let a long title marquee in the collapsed
    // bar.
    mTvBottomSheetMediaTitle.setSingleLine(true);
    mTvBottomSheetMediaTitle.setSelected(true);
    mNestedScrollView.setNestedScrollingEnabled(true);
    mTvUpNext.setText(mUpNextString);
    // mutate() gives this seek bar its own thumb drawable state, so the alpha change does not
    // spread to other users of the drawable. The expanded layout sets the alpha back to 255.
    mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(0);
    setupProgressColors();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (mClMediaSheetViewContainer.getLayoutTransition() != null) {
        mClMediaSheetViewContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
      }
    }
    setupUpNextList();
  }

  /**
   * Tints the seek bar and its thumb with the theme colour, registers this fragment as the seek
   * listener, and styles the speed label and the loader.
   */
  private void setupProgressColors() {
    // Expects the progress drawable to be a LayerDrawable with at least two layers; layer index 1
    // is the one tinted.
    LayerDrawable layerDrawable = (LayerDrawable) mSbBottomSheetMediaProgress.getProgressDrawable();
    Drawable unSelectedDrawable = layerDrawable.getDrawable(1);
    unSelectedDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      Drawable thumbDrawable = mSbBottomSheetMediaProgress.getThumb();
      thumbDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
    }
    mSbBottomSheetMediaProgress.setOnSeekBarChangeListener(this);

    // The speed label's background must be a GradientDrawable. It gets a white fill and a 0.5dp
    // stroke in the divider colour.
    GradientDrawable backgroundDrawable = (GradientDrawable) mTvMediaFastForward.getBackground();
    if (backgroundDrawable != null) {
      backgroundDrawable.setColor(mWhiteColor);
      int lineWidth = (int) SystemUtil.dpToPx(context, 0.5f);
      backgroundDrawable.setStroke(lineWidth, mBorderColor);
    }

    Drawable progressDrawable = mPbBottomSheetMediaLoader.getProgressDrawable();
    if (progressDrawable != null) {
      progressDrawable.setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Entry point for the host: stores the listener (which must not be null), takes its session
   * manager and user, and starts the user load. The load's callback uses context and bound views,
   * so this call belongs after onCreateView.
   */
  public void setFragmentListener(MediaBottomSheetFragmentListener listener) {
    this.fragmentListener = listener;
    this.sessionManagerService = this.fragmentListener.getSessionManagerService();
    this.user = this.fragmentListener.getUser();
    subscribeToUser();
  }

  public void setExpandCollapseListener(MediaBottomSheetExpandAndCollapsedListener listener) {
    this.expandCollapseListener = listener;
  }

  /**
   * The behavior must be a CustomBottomSheetBehavior or the cast throws ClassCastException. A null
   * argument is stored as is, and no callback is registered.
   */
  public void setBottomSheetBehavior(BottomSheetBehavior bottomSheetBehavior) {
    this.bottomSheetBehavior = (CustomBottomSheetBehavior) bottomSheetBehavior;
    if (this.bottomSheetBehavior != null) {
      this.bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
    }
  }

  /**
   * Compared with the card author's id in loadAuthorCard; a match clears the author name's click
   * listener.
   */
  public void setAuthorId(int authorId) {
    this.authorId = authorId;
  }

  /**
   * Derives the slide geometry from the full display size. For example, with a height of 2000 px,
   * a 60 px status bar, a 120 px navigation bar and a 180 px bottom margin, expandDistance is
   * 1640; with a width of 1080 px and 42 px side padding, maxWidth starts at 996.
   */
  private void computeSizes() {
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

    expandDistance = metrics.heightPixels - getStatusBarHeight() - getNavigationBarHeight() - mMediaBottomSheetBottomMargin;
    maxWidth = metrics.widthPixels - 2 * mSidePadding;
    // Vertical room for the thumbnail once the top bar, expanded title and controller are
    // subtracted from the height below the status bar.
    availableHeight = calcAvailableHeight(metrics.heightPixels - getStatusBarHeight());
    clampThumbSize();
  }


  /**
   * Reads the platform dimen "status_bar_height". getIdentifier returns 0 when it is absent, and
   * the height then stays 0.
   */
  private int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Same lookup for "navigation_bar_height"; a device without that resource contributes 0.
   */
  private int getNavigationBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * For example, 1940 px minus 126, 252 and 525 px leaves 1037 px.
   */
  private float calcAvailableHeight(int screenHeight) {
    return screenHeight - mTopBarHeight - mExpandedViewTitleHeight
        - mExpandedControllerHeight;
  }

  /**
   * Chooses the expanded thumbnail size. If availableHeight exceeds maxWidth (1037 against 996),
   * the thumbnail is 996 by 996; otherwise both the width cap and the height drop to
   * availableHeight, so it stays square and fits.
   */
  private void clampThumbSize() {
    if (availableHeight > maxWidth) {
      targetThumbSize = maxWidth;
    } else {
      // Chained assignment: both fields get availableHeight.
      targetThumbSize = maxWidth = availableHeight;
    }
    subtractUpNextHeight();
  }

  /**
   * With more than one item, the up-next header height is taken off both dimensions, for example
   * 996 - 105 = 891. A null or single-item list leaves them unchanged.
   */
  private void subtractUpNextHeight() {
    if (mediaList != null && mediaList.size() > 1) {
      maxWidth -= mMediaBottomSheetUpNextHeight;
      targetThumbSize -= mMediaBottomSheetUpNextHeight;
    }
  }

  /**
   * Syncs with media the service already holds when the sheet starts, by reading the static
   * AudioPlayerService.currentMedia. Nothing happens when that is null.
   */
  private void loadCurrentMediaFromService() {
    if(AudioPlayerService.currentMedia != null) {
      currentMedia = AudioPlayerService.currentMedia;
      if(fragmentListener != null) {
        fragmentListener.onMediaLoaded();
      }

      bindMediaInfo();
      updatePlayPauseState();

      // The length is cast to int for the seek bar. Remaining time is length minus progress, for
      // example 300000 - 120000 = 180000 before formatting.
      mSbBottomSheetMediaProgress.setMax((int) currentMedia.getLength());
      mSbBottomSheetMediaProgress.setProgress(currentMedia.getProgress());
      mTvMediaCurrentTime.setText(Utils.formatTime(currentMedia.getProgress()));
      mTvMediaRemainingTime
          .setText(Utils.formatTime((currentMedia.getLength() - currentMedia.getProgress())));

      // Restores the speed label only when the media carries a speed. Otherwise the field keeps
      // its value, which is 1x on a fresh fragment.
      if(currentMedia.playBackSpeed != null) {
        playBackSpeed = currentMedia.playBackSpeed;
        String speedText = getSpeedLabel(playBackSpeed);
        mTvMediaFastForward.setText(speedText);
      }
      // Asks the service for the playlist it already holds; the receiver's
      // action_get_already_loaded_list case handles the matching broadcast.
      if(context != null) {
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction("action_get_already_loaded_list");
        context.startService(intent);
      }
    }
  }

  /**
   * Fetches the card for a media id through the GetCard use case. The author name becomes
   * clickable only when the card has an author whose id differs from authorId.
   */
  private void loadAuthorCard(String mediaId) {
    mGetCardUseCase.subscribeCard(new SingleSubscriber<Card>() {
      @Override
      public void onSuccess(Card card) {
        MediaBottomSheetFragment.this.card = card;
        // A null card, a card without an author, or an author matching authorId clears any earlier
        // listener, so the previous track's author is not kept on the label.
        if (MediaBottomSheetFragment.this.card != null && MediaBottomSheetFragment.this.card.author != null
            && authorId != MediaBottomSheetFragment.this.card.author.id) {
          mTvMediaSheetAuthorName
              .setOnClickListener(
                  createAuthorClickListener(context, sessionManagerService, MediaBottomSheetFragment.this.card.author));
        } else {
          mTvMediaSheetAuthorName.setOnClickListener(null);
        }
      }

      @Override
      public void onError(Throwable error) {
        // Errors are logged only when EdDomainConstant.defaultEnabled is set. The previous card
        // and listener stay in place.
        if (EdDomainConstant.defaultEnabled) {
          Timber.e("inside onError of getCardDetail : " + error.getMessage());
        }
      }
    }, mediaId, true);
  }

  /**
   * Shared by the collapsed and expanded play buttons. The action sent depends on the current
   * state, and nothing is sent before a state has been received.
   */
  @OnClick({R.id.iv_home_media_sheet_play, R.id.iv_home_media_sheet_expanded_play})
  void onBottomSheetMediaPlayButtonClick() {
    if (currentMedia != null && currentMedia.mediaState != null) {
      String action;
      Intent intent = new Intent(context, AudioPlayerService.class);
      switch (currentMedia.mediaState) {
        case PLAYING:
          action = "action_media_pause";
          break;
        case PAUSED:
          action = "action_media_play";
          break;
        case ENDED:
          action = "action_media_ended";
          break;
        case INTERRUPTED:
          action = "action_media_interrupted";
          break;
        // STARTED and any other state send the same action as ENDED.
        default:
          action = "action_media_ended";
          break;
      }
      intent.setAction(action);
      context.startService(intent);
    }
  }

  /**
   * Stops the player service; the sheet's views are not changed here.
   */
  @OnClick(R.id.iv_home_media_sheet_close)
  void onBottomSheetMediaCloseButtonClick() {
    Intent intent = new Intent(context, AudioPlayerService.class);
    context.stopService(intent);
  }

  /**
   * Cycles 1x → 1.25x → 1.5x → 1x, and any other current speed goes to 1.0. Two taps before the
   * service answers both send the same value, because playBackSpeed changes only in the receiver.
   */
  @OnClick(R.id.tv_media_sheet_fast_forward)
  void onFastForwardClick() {
    if(playBackSpeed == Media.PlayBackSpeed.PLAYBACK_SPEED_1_X) {
      sendPlaybackSpeed(1.25f);
    } else if(playBackSpeed == Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X) {
      sendPlaybackSpeed(1.5f);
    } else {
      sendPlaybackSpeed(1.0f);
    }
  }

  @OnClick(R.id.iv_home_media_sheet_expanded_rewind)
  void onRewindClick() {
    sendFastForward(false);
  }

  @OnClick(R.id.iv_home_media_sheet_expanded_forward)
  void onForwardClick() {
    sendFastForward(true);
  }

  /**
   * Scrolls the expanded content back to the top before collapsing, so the next expansion starts
   * there. setBottomSheetBehavior must have been called first.
   */
  @OnClick(R.id.ic_media_sheet_down_arrow)
  void onDownArrowClick() {
    mNestedScrollView.scrollTo(0, 0);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }

  /**
   * Opens the card loaded for the current media. card stays null until loadAuthorCard succeeds.
   */
  @OnClick(R.id.tv_expanded_view_title)
  void onMediaTitleClick() {
    CardNavigator.openCard(context, card, "now_playing_screen", user, null, sessionManagerService);
  }

  /**
   * The thumbnail, now-playing label and title each expand the collapsed sheet. Taps while the
   * sheet is expanded do nothing.
   */
  @OnClick(R.id.cv_media_thumb_container)
  void onMediaThumbnailClick() {
    if(!isExpanded && bottomSheetBehavior != null)
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @OnClick(R.id.tv_bottom_sheet_media_now_playing)
  void onNowPlayingClick() {
    if (!isExpanded && bottomSheetBehavior != null) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  @OnClick(R.id.tv_bottom_sheet_media_title)
  void onMediaSheetTitleClick() {
    if (!isExpanded && bottomSheetBehavior != null) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /**
   * Moves the index locally and asks the service to play that item. updateTrackButtons disables
   * previous at index 0 and next at the last index, which keeps the index inside the list.
   */
  @OnClick(R.id.iv_home_media_sheet_prev_track)
  void onPrevTrackClick() {
    currentIndex--;
    sendCurrentIndex(currentIndex);
  }

  @OnClick(R.id.iv_home_media_sheet_next_track)
  void onNextTrackClick() {
    currentIndex++;
    sendCurrentIndex(currentIndex);
  }

  private void sendPlaybackSpeed(float speedFactor) {
    if (context != null) {
      Intent intent = new Intent(context, AudioPlayerService.class);
      intent.setAction("action_playback_speed_change");
      intent.putExtra("playback_speed", speedFactor);
      context.startService(intent);
    }
  }

  /**
   * Host callbacks for slide offset, close, progress reset and first media load, plus the session
   * manager and user the fragment needs before it can start.
   */
  public interface MediaBottomSheetFragmentListener {

    void onSlide(float offset);
    void onClosed();
    void onMediaReset();
    void onMediaLoaded();
    SessionManagerService getSessionManagerService();
    User getUser();
  }

  /**
   * Host callbacks for the settled expanded and collapsed states and for the start of a drag.
   */
  public interface MediaBottomSheetExpandAndCollapsedListener {

    void onExpanded();

    void onCollapsed();

    void onDragging();
  }

  /**
   * Left empty, so setProgress calls made from broadcasts are not sent back to the service.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  /**
   * Seeks only when the user releases the thumb. The position travels under the same key the
   * position broadcasts use, so it stays in the seek bar's units.
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    sendSeekPosition(seekBar.getProgress());
  }


  /**
   * The up-next list scrolls with the outer NestedScrollView, so its own nested scrolling is
   * turned off.
   */
  private void setupUpNextList() {
    mRvUpNextList.setLayoutManager(new WrapContentLinearLayoutManager(context));
    mRvUpNextList.setNestedScrollingEnabled(false);
    // mediaList is normally still null here, because the receiver that fills it is registered
    // after initViews. updatePlaylist later hands the list over through setMediaList.
    playListAdapter = new MediaSheetPlayListAdapter(context, mediaList, user);
    playListAdapter.setItemClickListener(playListItemClickListener);
    mRvUpNextList.setAdapter(playListAdapter);
  }

  /**
   * Maps the speed enum to its label, with 1x for any other value. A null argument throws
   * NullPointerException from the switch.
   */
  private String getSpeedLabel(Media.PlayBackSpeed speedFactor) {
    String speedText;
    switch (speedFactor) {
      case PLAYBACK_SPEED_1_X:
        speedText = mText1X;
        break;
      case PLAYBACK_SPEED_1_25_X:
        speedText = mText1_2_5_x;
        break;
      case PLAYBACK_SPEED_1_5_X:
        speedText = mText_1_5_X;
        break;
      default:
        speedText = mText1X;
        break;
    }
    return speedText;
  }

  /**
   * Asks the service to switch to the given playlist index; the value is not range-checked here.
   */
  private void sendCurrentIndex(int index) {
    if (context != null) {
      Intent intent = new Intent(context, AudioPlayerService.class);
      intent.setAction("action_media_index_changed");
      intent.putExtra("current_media_index", index);
      context.startService(intent);
    }
  }

  /**
   * true skips forward and false rewinds. No step size is sent, so the amount is set on the
   * service side.
   */
  private void sendFastForward(boolean isForward) {
    if (context != null) {
      Intent intent = new Intent(context, AudioPlayerService.class);
      intent.setAction("action_fast_forwarding_change");
      intent.putExtra("is_fast_forward", isForward);
      context.startService(intent);
    }
  }

  private void sendSeekPosition(int position) {
    if (context != null) {
      Intent intent = new Intent(context, AudioPlayerService.class);
      intent.setAction("action_media_seek_change");
      intent.putExtra("position_changed_bundle_key", position);
      context.startService(intent);
    }
  }

  /**
   * Builds a UserOnClickListener for the given user, with analytics parameters for a "view_user"
   * event. whereId is filled only once the card has loaded, and currUser must not be null.
   */
  public UserOnClickListener createAuthorClickListener(Context context,
                                                       SessionManagerService sessionManagerService, User currUser) {
    AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
    amplitudeEventParameters.eventName = "view_user";
    amplitudeEventParameters.wherePageClass = "home_taba";
    if (card != null) {
      amplitudeEventParameters.whereId = card.id;
    }
    amplitudeEventParameters.objectId = currUser.id;
    return new UserOnClickListener(context, sessionManagerService,
        currUser, user, "now_playing_screen", amplitudeEventParameters);
  }

  /**
   * Requires non-null mediaList and currentMedia. It shows up-next only for two or more items,
   * then reloads the author card, recomputes sizes (the up-next height depends on the list size)
   * and updates the track buttons.
   */
  private void updatePlaylist() {
    if (mediaList.size() > 1) {
      mGroupUpNext.setVisibility(View.VISIBLE);
      if (playListAdapter != null) {
        playListAdapter.setMediaList(mediaList);
      }
    } else {
      mGroupUpNext.setVisibility(View.GONE);
    }
    loadAuthorCard(currentMedia.getId());
    computeSizes();
    updateTrackButtons(currentIndex);
  }

  /**
   * Clears the seek bar for a new track: progress and max both go to 0 until a STARTED broadcast
   * sets the length. The host is told through onMediaReset.
   */
  private void resetProgress() {
    if (currentMedia != null) {
      bindMediaInfo();
      mSbBottomSheetMediaProgress.setProgress(0);
      mSbBottomSheetMediaProgress.setMax(0);
      if(this.fragmentListener != null) {
        this.fragmentListener.onMediaReset();
      }
    }
  }

  /**
   * Binds the titles and thumbnail for currentMedia, which must not be null. The author line is
   * hidden when there is no artist or the artist name has no text.
   */
  private void bindMediaInfo() {
    mTvBottomSheetMediaTitle.setText(currentMedia.getName());
    mTvExpandedViewTitle.setText(currentMedia.getName());
    loadThumbnail(currentMedia);

    if (currentMedia.getArtist() != null && PresentationUtility.hasText(currentMedia.getArtist().getName())) {
      mTvMediaSheetAuthorName.setVisibility(View.VISIBLE);
      mTvMediaSheetAuthorName.setText(currentMedia.getArtist().getName());
    } else {
      mTvMediaSheetAuthorName.setVisibility(View.GONE);
    }
  }

  /**
   * Enables the track buttons by position. A one-item list disables both, index 0 disables
   * previous, and the last index disables next; for example, index 2 of 3 enables previous only.
   * Disabled icons take the disable tint and enabled ones black.
   */
  private void updateTrackButtons(int index) {
    if (mediaList != null) {
      if (mediaList.size() == 1) {
        mIvMediaSheetPrevTrack.setEnabled(false);
        mIvMediaSheetNextTrack.setEnabled(false);
        mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
        mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
      } else if (index == 0) {
        mIvMediaSheetPrevTrack.setEnabled(false);
        mIvMediaSheetNextTrack.setEnabled(true);
        mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
        mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      } else if (index == mediaList.size() - 1) {
        mIvMediaSheetPrevTrack.setEnabled(true);
        mIvMediaSheetNextTrack.setEnabled(false);
        mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
      } else {
        mIvMediaSheetPrevTrack.setEnabled(true);
        mIvMediaSheetNextTrack.setEnabled(true);
        mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  /**
   * PLAYING shows pause icons and the now-playing label. Every other state shows play icons, with
   * the play-now label after ENDED and the continue label otherwise, for example when PAUSED.
   */
  private void updatePlayPauseState() {
    if (currentMedia != null) {
      if (Media.MediaState.PLAYING == currentMedia.mediaState) {
        mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_pause);
        mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_pause);
        mTvBottomSheetMediaNowPlaying.setText(mMediaNowPlayingText);
        mTvExpandedNowPlaying.setText(mMediaNowPlayingText);
      } else {
        mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_play);
        mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_play);
        mTvBottomSheetMediaNowPlaying
            .setText(Media.MediaState.ENDED == currentMedia.mediaState ? mPlayNowText : mMediaContinuePlayingText);
        mTvExpandedNowPlaying
            .setText(Media.MediaState.ENDED == currentMedia.mediaState ? mPlayNowText : mMediaContinuePlayingText);
      }
    }
  }

  /**
   * The only caller passes the field, so the parameter and this.currentMedia are the same object.
   * A real image gets no padding; the headphone placeholder gets the collapsed padding, and
   * hasThumbnailImage false lets setThumbPadding keep adjusting it.
   */
  private void loadThumbnail(Media currentMedia) {
    if (currentMedia != null) {
      if (currentMedia.getImage() != null) {
        hasThumbnailImage = true;
        ImageUtil.getInstance().loadImage(context, this.currentMedia.getImage(), mIvBottomSheetMediaImage, false);
        mIvBottomSheetMediaImage.setPadding(0, 0, 0, 0);
      } else {
        hasThumbnailImage = false;
        mIvBottomSheetMediaImage
            .setPadding(mMediaThumbImagePaddingInCollapsedState, mMediaThumbImagePaddingInCollapsedState,
                mMediaThumbImagePaddingInCollapsedState, mMediaThumbImagePaddingInCollapsedState);
        ImageUtil.getInstance().loadResourceImageWithOptions(context, R.drawable.ic_headphone, mIvBottomSheetMediaImage);
      }
    }
  }

  /**
   * Expanded layout: connects the thumbnail card to the parent's end, shows the seek thumb, and
   * gives the progress container its expanded height, top margin and padding.
   */
  private void applyExpandedConstraints() {
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(mClMediaSheetContentController);
    constraintSet.connect(R.id.cv_media_thumb_container, ConstraintSet.END,
        ConstraintSet.PARENT_ID, ConstraintSet.END);
    constraintSet.applyTo(mClMediaSheetContentController);
    mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(255);
    ((ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams()).height =
        mSeekBarContainerBottomSpaceInExtended;
    setProgressMargins(0, mPaddingNormal, 0, 0);

    setProgressContainerPadding(mDimen10Dp);
    setSeekBarPadding(mMediaBottomSheetSideMargin, mMediaBottomSheetActionControllerTopMargin);
  }

  /**
   * Collapsed layout: undoes applyExpandedConstraints by clearing the thumbnail's end constraint
   * and hiding the seek thumb. It shrinks the progress container to a 5dp strip with no margins or
   * padding.
   */
  private void applyCollapsedConstraints() {
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(mClMediaSheetContentController);
    constraintSet.clear(R.id.cv_media_thumb_container, ConstraintSet.END);
    constraintSet.applyTo(mClMediaSheetContentController);
    mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(0);
    ((ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams()).height = mDimen5Dp;
    ConstraintLayout.LayoutParams mediaControllerLayoutParams =
        (ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams();
    mediaControllerLayoutParams.setMargins(0, 0, 0, 0);
    mFlMediaProgressContainer.setLayoutParams(mediaControllerLayoutParams);
    setProgressContainerPadding(0);
    setSeekBarPadding(0, 0);
    setProgressMargins(0, 0, 0, 0);
  }

  private void setSeekBarPadding(int seekBarSidePadding, int topPadding) {
    mSbBottomSheetMediaProgress.setPadding(seekBarSidePadding, topPadding, seekBarSidePadding, 0);
  }

  private void setProgressMargins(int left, int top, int right, int bottom) {
    ((ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams()).setMargins(left, top, right, bottom);
  }

  private void setProgressContainerPadding(int padding) {
    mFlMediaProgressContainer.setPadding(padding, 0, padding, 0);
  }

  /**
   * Only the placeholder icon is padded; a loaded image keeps zero padding.
   */
  private void setThumbPadding(int padding) {
    if (!hasThumbnailImage) {
      mIvBottomSheetMediaImage.setPadding(padding, padding, padding, padding);
    }
  }

  /**
   * A zero-duration ObjectAnimator sets the alpha at once. currentAlpha is updated after each
   * call, so when onSlide fades two buttons, the second call starts from the value the first just
   * set.
   */
  private void animateAlpha(float alphaIn, float alphaOut, View view) {
    ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", alphaIn, alphaOut);
    animation.setDuration(0);
    animation.start();
    currentAlpha = alphaOut;
  }

  /**
   * Sizes are truncated to whole pixels, and setLayoutParams requests the relayout.
   */
  private void setThumbSize(float width, float height) {
    ViewGroup.LayoutParams layoutParams = mCvMediaThumbContainer.getLayoutParams();
    layoutParams.width = (int) width;
    layoutParams.height = (int) height;
    mCvMediaThumbContainer.setLayoutParams(layoutParams);
  }

  /**
   * When expanded, the controller container gets a fixed 200dp height; when collapsed, it wraps
   * its content.
   */
  private void setExpandedContainerHeight(boolean isExpanded) {
    ViewGroup.LayoutParams layoutParams = mClExpandedViewControllerContainer.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = isExpanded ? (int) mExpandedControllerHeight
        : ViewGroup.LayoutParams.WRAP_CONTENT;
    mClExpandedViewControllerContainer.setLayoutParams(layoutParams);
  }

  /**
   * Changes visibility only when switching between GONE and VISIBLE; an INVISIBLE group is left as
   * it is.
   */
  private void setCollapsedTitleVisible(boolean isVisible) {
    if (isVisible) {
      if (mGroupCollapsedTitle.getVisibility() == View.GONE) {
        mGroupCollapsedTitle.setVisibility(View.VISIBLE);
      }
    } else if (mGroupCollapsedTitle.getVisibility() == View.VISIBLE) {
      mGroupCollapsedTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Grows the top bar and expanded title in proportion to the offset; for example, a 126 px bar at
   * offset 0.5 animates to 63 px. Each animation starts from the height recorded when the previous
   * one ended.
   */
  private void animateTopBars(float slideOffset) {
    final int topBarHeight = (int) (mTopBarHeight * slideOffset);
    AnimationUtil
        .animateHeight(mClTopBarContainer, topBarOffset, topBarHeight, 10, false, new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // Recorded only on end. An animation started before this runs begins from the older
            // recorded height.
            MediaBottomSheetFragment.this.topBarOffset = topBarHeight;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
    final int titleHeight = (int) (mExpandedViewTitleHeight * slideOffset);
    AnimationUtil.animateHeight(mClMediaSheetTitleContainerInExpandMode, titleOffset, titleHeight, 10, false,
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            MediaBottomSheetFragment.this.titleOffset = titleHeight;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
  }

  /**
   * Tears down what setup created: it stops the user subscription, unbinds the views and
   * unregisters the receiver if it was registered. Exceptions are caught and logged.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    try {
      if (userSubscriber != null) {
        userSubscriber.unsubscribe();
      }
      if (unbinder != null) {
        unbinder.unbind();
      }
      // The receiver is registered only after a user loads with the feature enabled, so the flag
      // keeps unregisterReceiver from running for a receiver that was never registered.
      if(mediaReceiver != null && context != null && user != null && isReceiverRegistered) {
        context.unregisterReceiver(mediaReceiver);
        isReceiverRegistered = false;
      }
    } catch (Exception e) {
      Timber.e("Exception inside onDestroyView of MediaBottomSheetFragment : " + e.getMessage());
    }
  }
}
