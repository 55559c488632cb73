/*
 * Binds the layout's views, three click handlers and a set of colors, drawables and strings onto a
 * LiveStreamViewerFragment, and later clears the view part again. The constructor first lets the
 * LoadDataFragment binding handle the inherited fields. It then looks up each view by id under
 * source, failing at once if one is missing or has the wrong type. It routes clicks on the close
 * image, the post-comment text and the broadcaster info image to fragment methods, and copies
 * resource values from the view's context. unbind nulls every view field, detaches the three
 * listeners, then defers to the superclass. It can succeed only once per binding.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galdalio.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class LiveStreamViewerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; a null value here is what marks the binding as already
   * cleared.
   */
  private LiveStreamViewerFragment target;

  /**
   * The three clickable views are kept separately so unbind can still reach them to remove their
   * listeners after it has nulled the matching fields on the fragment.
   */
  private View viewLiveStreamCloseImage;

  private View viewPostCommentText;

  private View viewBroadcasterInfo;

  /**
   * Annotated for the main thread because it reads and modifies views; source must be the root
   * that contains every id looked up below.
   */
  @UiThread
  public LiveStreamViewerFragment_ViewBinding(final LiveStreamViewerFragment target, View source) {
    // The superclass binding runs before any field of this class is set, so inherited bindings are
    // in place first.
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an IllegalStateException carrying the quoted field
    // description when the id is absent or the view is not of the given class. A layout change
    // that drops or retypes one of these views therefore fails here, when the view is created,
    // rather than later.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_v2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.previewSurfaceView, "field 'mSurfaceView'", SurfaceViewWithAutoAR.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    // For a view that is both a field and a click target, lookup and cast are split so the untyped
    // View can be saved for unbind. The description names both the field and the handler method,
    // so a failure report points at both.
    view = Utils.findRequiredView(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView' and method 'endStreamViewing'");
    target.mLiveStreamCloseImageView = Utils.castView(view, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    viewLiveStreamCloseImage = view;
    // DebouncingOnClickListener drops further clicks from any such listener until the main thread
    // has run the re-enable task it posts after a click. A quick double tap on the close image
    // therefore calls endStreamViewing only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endStreamViewing();
      }
    });
    target.mLiveStreamSettingImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.like_button_view, "field 'mLikeButton'", AppCompatImageButton.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", RelativeLayout.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.mCommentRadioView = Utils.findRequiredViewAsType(source, R.id.comment_radio_view, "field 'mCommentRadioView'", AppCompatTextView.class);
    target.mCurrentJoinedRadioView = Utils.findRequiredViewAsType(source, R.id.current_live_radio_view, "field 'mCurrentJoinedRadioView'", AppCompatTextView.class);
    target.mCommentsToggle = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentsToggle'", RelativeLayout.class);
    target.mUsersToggle = Utils.findRequiredViewAsType(source, R.id.rl_users, "field 'mUsersToggle'", RelativeLayout.class);
    target.mNoCommentView = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentView'", AppCompatTextView.class);
    target.mSlidderRadioLayout = Utils.findRequiredViewAsType(source, R.id.slide_toggle, "field 'mSlidderRadioLayout'", LinearLayout.class);
    target.mEndStreamLayout = Utils.findRequiredViewAsType(source, R.id.end_stream_layout, "field 'mEndStreamLayout'", RelativeLayout.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mWatchingUsersRecyclerView = Utils.findRequiredViewAsType(source, R.id.joined_rv, "field 'mWatchingUsersRecyclerView'", RecyclerView.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_view, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // Same split pattern as the close image: the post-comment text view is stored raw for unbind
    // and its debounced click calls postVideoStreamComment.
    view = Utils.findRequiredView(source, R.id.post_comment_text, "field 'mPostCommentButton' and method 'postVideoStreamComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_text, "field 'mPostCommentButton'", AppCompatTextView.class);
    viewPostCommentText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postVideoStreamComment();
      }
    });
    target.mInfoLikeLayout = Utils.findRequiredViewAsType(source, R.id.info_like_layout, "field 'mInfoLikeLayout'", RelativeLayout.class);
    target.mLikeMainLayout = Utils.findRequiredViewAsType(source, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    target.mUserSuggestionRv = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);
    target.mAnimationLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    target.mLikeCoutView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'mLikeCoutView'", AppCompatTextView.class);
    // The handler is called by the name braodCasterInfoClick exactly as the fragment declares it.
    // Renaming the method in the fragment requires changing this call and the description string.
    view = Utils.findRequiredView(source, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView' and method 'braodCasterInfoClick'");
    target.mBroadCasterInfoView = Utils.castView(view, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView'", AppCompatImageView.class);
    viewBroadcasterInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.braodCasterInfoClick();
      }
    });
    target.mLiveStreamInterruptionLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_slow_sync_layout, "field 'mLiveStreamInterruptionLayoutView'", RelativeLayout.class);
    target.mSlowSyncNetworkView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_text_view, "field 'mSlowSyncNetworkView'", AppCompatTextView.class);
    target.mSlowSyncNetworkInterruptionView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_interruption_view, "field 'mSlowSyncNetworkInterruptionView'", AppCompatTextView.class);
    target.mSlowSyncNetworkAnnimationView = Utils.findRequiredViewAsType(source, R.id.sync_slow_network_view, "field 'mSlowSyncNetworkAnnimationView'", LottieAnimationView.class);
    target.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    target.mTimerLiveView = Utils.findRequiredViewAsType(source, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    target.mLikeIconView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mLikeIconView'", AppCompatImageView.class);
    target.mTimerLiveCountView = Utils.findRequiredViewAsType(source, R.id.timer_live_count_view, "field 'mTimerLiveCountView'", AppCompatTextView.class);
    // Resources are taken from the context of source, so colors, drawables and strings follow that
    // view's theme and configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color as an int on every API level, so the
    // fragment stores plain color values rather than resource ids.
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.light_gray);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary);
    // Drawables are loaded once here and kept on the fragment; the fragment can switch between
    // them, such as the outline and filled like icons, without reading resources again.
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mLiveStreamStatusImage = ContextCompat.getDrawable(context, R.drawable.live_stream);
    target.mPastStreamStatusImage = ContextCompat.getDrawable(context, R.drawable.past_stream);
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    // The strings are read a single time when the views are bound. unbind does not clear them or
    // the colors and drawables, so they stay set on the fragment afterwards.
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mStringLeave = res.getString(R.string.leave);
    target.mJoinStr = res.getString(R.string.signup_button_title);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mWriteCommentHintText = res.getString(R.string.write_a_comment);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mGroupLabel = res.getString(R.string.screen_label_group);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mSlowNetworkText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mInterruptionMessageText = res.getString(R.string.live_stream_interruption_message);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mStreamIrisErrorCallbackErrorMessage = res.getString(R.string.publishvideostream_video_streaming_iris_error_callback);
    target.mStreamInterruptedMessage = res.getString(R.string.videostream_interrupted_message);
    target.mOk = res.getString(R.string.ok);
    target.mStreamInteruptedSpeedTEstFailurTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message);
    target.mVideoStreamingPlayerEndedMessage1 = res.getString(R.string.videostreamingplayer_stream_ended_message1);
    target.mVideoStreamingPlayerEndedMessage2 = res.getString(R.string.videostreamingplayer_stream_ended_message2);
    target.mVideoStreamingPlayerEndedMessage = res.getString(R.string.videostreamingplayer_share_recording_message);
    target.mCloseStr = res.getString(R.string.intercom_close);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mLabelZero = res.getString(R.string.label_zero);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field nulled before any other work, so a second
    // call to unbind finds null and throws instead of clearing the fragment twice.
    LiveStreamViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released here, which lets the fragment outlive its view hierarchy
    // without holding on to it.
    target.mCoordinatorLayout = null;
    target.mMainContainer = null;
    target.mSurfaceView = null;
    target.mSurfaceViewLayout = null;
    target.mIrisToolBarLayoutView = null;
    target.mLiveStreamCloseImageView = null;
    target.mLiveStreamSettingImageView = null;
    target.mLikeButton = null;
    target.mCommentContainer = null;
    target.mViewerCommentInfoLayout = null;
    target.mCommentRadioView = null;
    target.mCurrentJoinedRadioView = null;
    target.mCommentsToggle = null;
    target.mUsersToggle = null;
    target.mNoCommentView = null;
    target.mSlidderRadioLayout = null;
    target.mEndStreamLayout = null;
    target.mCommentsRecyclerView = null;
    target.mWatchingUsersRecyclerView = null;
    target.mPostCommentLayout = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mInfoLikeLayout = null;
    target.mLikeMainLayout = null;
    target.mUserSuggestionRv = null;
    target.mAnimationLikeLayout = null;
    target.mLikeCoutView = null;
    target.mBroadCasterInfoView = null;
    target.mLiveStreamInterruptionLayoutView = null;
    target.mSlowSyncNetworkView = null;
    target.mSlowSyncNetworkInterruptionView = null;
    target.mSlowSyncNetworkAnnimationView = null;
    target.mLiveStreamTimerLayout = null;
    target.mTimerLiveView = null;
    target.mLikeIconView = null;
    target.mTimerLiveCountView = null;

    // Listeners are removed through the saved views because the fragment's own fields were nulled
    // above. Clearing them drops each anonymous listener's reference to the fragment.
    viewLiveStreamCloseImage.setOnClickListener(null);
    viewLiveStreamCloseImage = null;
    viewPostCommentText.setOnClickListener(null);
    viewPostCommentText = null;
    viewBroadcasterInfo.setOnClickListener(null);
    viewBroadcasterInfo = null;

    // The superclass binding is cleared last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
