/*
 * Connects the live streaming fragment to its layout: it fills the view fields for the setup, slow
 * network, live and end stream screens, attaches nine debounced click handlers that call fragment
 * methods, and loads colours, drawables and strings from resources. Binding runs in the
 * constructor after the parent fragment's binding, and unbind undoes it in reverse: view fields,
 * then listeners, then the parent. Each clickable view is also held in a private field here so its
 * listener can be removed later, because switch_camera1 has no fragment field at all.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galdalio.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Builds on the parent fragment's binding, so the parent's fields are bound by super(...) and
 * released by super.unbind().
 */
public class LiveStreamingFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment receiving the views; nulled by unbind, which uses that null to reject a second call.
   */
  private LiveStreamingFragment target;

  /**
   * The nine view fields from here down exist only so unbind can clear their click listeners; each
   * is set at the point its listener is attached.
   */
  private View viewLiveStreamStartView;

  private View viewLiveStreamContinueButtonView;

  private View viewLiveStreamChannelView;

  private View viewLiveStreamGroupView;

  private View viewLiveStreamCloseImage;

  private View viewSwitchCamera;

  private View viewLiveStreamSettingImage;

  private View viewEndStreamButton;

  /**
   * Holds switch_camera1, which is bound only for its click handler and never stored on the
   * fragment.
   */
  private View viewSwitchCamera1;

  @UiThread
  public LiveStreamingFragment_ViewBinding(final LiveStreamingFragment target, View source) {
    // Runs the parent binding before any lookup here, so the parent's fields on the same fragment
    // are filled first.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException with the quoted field description
    // if the id is absent or the view is a different class, so the layout must contain every id
    // used here, even for screens that start hidden.
    target.mIrisInfoLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_info_layout, "field 'mIrisInfoLayoutView'", RelativeLayout.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    target.mInitializeMainLayout = Utils.findRequiredViewAsType(source, R.id.initialization_main_layout, "field 'mInitializeMainLayout'", RelativeLayout.class);
    // The initialization and slow network layouts are separate RelativeLayouts; switching between
    // them is done by the fragment, not here.
    target.mSlowNetworkMainLayout = Utils.findRequiredViewAsType(source, R.id.slow_network_main_layout, "field 'mSlowNetworkMainLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The editable title comes from the id stream_title_text_layout and must be an
    // AppCompatEditText; its TextInputLayout wrapper is bound separately on the next line.
    target.mStreamTitleView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_layout, "field 'mStreamTitleView'", AppCompatEditText.class);
    target.mStreamTitleInputLayoutView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_input_layout, "field 'mStreamTitleInputLayoutView'", TextInputLayout.class);
    target.mLiveStreamInfoView = Utils.findRequiredViewAsType(source, R.id.live_stream_info_view, "field 'mLiveStreamInfoView'", AppCompatTextView.class);
    target.mSlowNetworkTitleView = Utils.findRequiredViewAsType(source, R.id.slow_network_title_view, "field 'mSlowNetworkTitleView'", AppCompatTextView.class);
    target.mSlowNetworkDescriptionView = Utils.findRequiredViewAsType(source, R.id.slow_network_description_view, "field 'mSlowNetworkDescriptionView'", AppCompatTextView.class);
    target.mLiveStreamInitializeMessageView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_message_view, "field 'mLiveStreamInitializeMessageView'", AppCompatTextView.class);
    // Views that are both stored and clickable use findRequiredView plus castView, so one lookup
    // serves the field and the listener; castView throws if the view is not the stated class.
    view = Utils.findRequiredView(source, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView' and method 'performLiveStream'");
    target.mLiveStreamStartButtonView = Utils.castView(view, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView'", AppCompatButton.class);
    viewLiveStreamStartView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its re-enable post on the main thread, so a double tap on start calls
    // performLiveStream once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter target, not this.target, so it
        // keeps reaching the fragment until unbind removes it.
        target.performLiveStream();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView' and method 'slowNetworkContinueButtonClick'");
    target.mSlowNetworkContinueButtonView = Utils.castView(view, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView'", AppCompatButton.class);
    viewLiveStreamContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slowNetworkContinueButtonClick();
      }
    });
    // The initialize button gets a field but no click listener here, so any tap handling for it
    // must be set up by the fragment.
    target.mLivestreamInitializeButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_button_view, "field 'mLivestreamInitializeButtonView'", AppCompatButton.class);
    // The channel and group buttons each route to their own fragment method, and both are also
    // stored as AppCompatButton fields.
    view = Utils.findRequiredView(source, R.id.live_stream_channel_view, "field 'mLiveStreamChannelButtonView' and method 'liveStreamChannelClick'");
    target.mLiveStreamChannelButtonView = Utils.castView(view, R.id.live_stream_channel_view, "field 'mLiveStreamChannelButtonView'", AppCompatButton.class);
    viewLiveStreamChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_group_view, "field 'mLiveStreamGroupButtonView' and method 'liveStreamGroupClick'");
    target.mLiveStreamGroupButtonView = Utils.castView(view, R.id.live_stream_group_view, "field 'mLiveStreamGroupButtonView'", AppCompatButton.class);
    viewLiveStreamGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamGroupClick();
      }
    });
    // The close control is an image view, so castView checks for AppCompatImageView rather than a
    // button.
    view = Utils.findRequiredView(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView' and method 'liveStreamCloseAction'");
    target.mLiveStreamCloseImageView = Utils.castView(view, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    viewLiveStreamCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamCloseAction();
      }
    });
    // switch_camera and switch_camera1 are two different views calling two different fragment
    // methods, switchCameraAction and switchFromLiveScreenClicked.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView' and method 'switchCameraAction'");
    target.mLiveStreamSwitchCameraView = Utils.castView(view, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView'", AppCompatImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCameraAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView' and method 'liveStreamSettingAction'");
    target.mLiveStreamSettingImageView = Utils.castView(view, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    viewLiveStreamSettingImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamSettingAction();
      }
    });
    // The timer, joined, comment and like views are plain text fields; their content is set by the
    // fragment.
    target.mTimerLiveView = Utils.findRequiredViewAsType(source, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    target.mTimerLiveCountView = Utils.findRequiredViewAsType(source, R.id.timer_live_count_view, "field 'mTimerLiveCountView'", AppCompatTextView.class);
    target.mCurrentJoinedRadioView = Utils.findRequiredViewAsType(source, R.id.current_live_radio_view, "field 'mCurrentJoinedRadioView'", AppCompatTextView.class);
    target.mCommentRadioView = Utils.findRequiredViewAsType(source, R.id.comment_radio_view, "field 'mCommentRadioView'", AppCompatTextView.class);
    target.mLikeCountView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'mLikeCountView'", AppCompatTextView.class);
    // The comment and watching user lists are bound as bare RecyclerViews; adapters and layout
    // managers must be attached by the fragment before they show items.
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mNoCommentView = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentView'", AppCompatTextView.class);
    target.mWatchingUsersRecyclerView = Utils.findRequiredViewAsType(source, R.id.joined_rv, "field 'mWatchingUsersRecyclerView'", RecyclerView.class);
    target.mSlidderRadioLayout = Utils.findRequiredViewAsType(source, R.id.slide_toggle, "field 'mSlidderRadioLayout'", LinearLayout.class);
    target.mLiveStreamInfoBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_layout, "field 'mLiveStreamInfoBottomLayoutView'", RelativeLayout.class);
    target.mInfoLikeLayout = Utils.findRequiredViewAsType(source, R.id.info_like_layout, "field 'mInfoLikeLayout'", RelativeLayout.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    // The preview surface at previewSurfaceView must be a SurfaceViewWithAutoAR, or binding fails
    // here.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.previewSurfaceView, "field 'mSurfaceView'", SurfaceViewWithAutoAR.class);
    // The id iris_video_streaming_fragment_layout is bound as a CoordinatorLayout, so changing
    // that view's type in the layout breaks this cast.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.iris_video_streaming_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.end_stream_button, "field 'mEndStreamButtonView' and method 'endStreamButtonClicked'");
    target.mEndStreamButtonView = Utils.castView(view, R.id.end_stream_button, "field 'mEndStreamButtonView'", AppCompatButton.class);
    viewEndStreamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endStreamButtonClicked();
      }
    });
    target.mEndStreamLayout = Utils.findRequiredViewAsType(source, R.id.end_stream_layout, "field 'mEndStreamLayout'", RelativeLayout.class);
    target.mCommentsToggle = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentsToggle'", RelativeLayout.class);
    target.mUsersToggle = Utils.findRequiredViewAsType(source, R.id.rl_users, "field 'mUsersToggle'", RelativeLayout.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    // background_layer is bound as a plain View, so any view class at that id passes the check.
    target.mBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layer, "field 'mBackgroundLayout'", View.class);
    target.mLikeMainLayout = Utils.findRequiredViewAsType(source, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    target.mLikeIconView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mLikeIconView'", AppCompatImageView.class);
    // Both ray animations are LottieAnimationView fields; starting and stopping them is left to
    // the fragment.
    target.mAnimationRayFirstView = Utils.findRequiredViewAsType(source, R.id.ray_first_view, "field 'mAnimationRayFirstView'", LottieAnimationView.class);
    target.mAnimationRayOrangeView = Utils.findRequiredViewAsType(source, R.id.ray_orange_view, "field 'mAnimationRayOrangeView'", LottieAnimationView.class);
    // like_icon must be an AppCompatImageView, the declared type for mAnimationLikeLayout.
    target.mAnimationLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    // Looked up only for its listener: no fragment field receives switch_camera1.
    view = Utils.findRequiredView(source, R.id.switch_camera1, "method 'switchFromLiveScreenClicked'");
    viewSwitchCamera1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFromLiveScreenClicked();
      }
    });

    // Resources are read once through the root view's context, so colours, drawables and strings
    // reflect the theme and locale at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns resolved colour ints; unbind leaves these fields as they are.
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.light_gray);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mAdvancedSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    // The Light and Org comment drawables come from the same resource, as do the two user
    // drawables; each getDrawable call returns its own Drawable object for its field.
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    // Strings are resolved for the locale active at bind time; a locale change needs a new binding
    // before these fields change.
    target.mLiveStreamInitializeText = res.getString(R.string.live_stream_initiazing_text);
    target.mLiveStreamInitializeButtonText = res.getString(R.string.live_stream_initiazing_button_text);
    target.mStreamTapTitleText = res.getString(R.string.live_stream_tap_title_text);
    target.mStreamWriteTitleText = res.getString(R.string.live_stream_write_title_text);
    target.mLiveStreamInfoText = res.getString(R.string.live_stream_info_text);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mLiveStreamEndButtonMessageText = res.getString(R.string.live_stream_end_button_message);
    target.mCancel = res.getString(R.string.cancel);
    target.mEmptyStreamTitleMessage = res.getString(R.string.enter_stream_title_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    // The connection, initialisation, create, start, upload and camera failure texts are all
    // loaded here, so they are ready as fields when the fragment reports those errors.
    target.mConnectionFailedTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_connection_failed);
    target.mStreamInitialisationFailedMessage = res.getString(R.string.publishvideostream_video_streaming_not_initiated_message);
    target.mChannelNameText = res.getString(R.string.screen_label_channel);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mGroupNameText = res.getString(R.string.screen_label_group);
    target.mPrivateLiveStreamAlertMessage = res.getString(R.string.private_livestream_alert_message);
    target.mAlertText = res.getString(R.string.alert);
    target.mSlowNetworkTitleText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    target.mSlowNetworkDescriptionText = res.getString(R.string.live_stream_slow_network_message);
    target.mSlowNetworkContinueButtonText = res.getString(R.string.live_stream_slow_network_continue_text);
    target.mSlowNetworkDialogueNo = res.getString(R.string.no);
    target.mSlowNetworkDialogueYes = res.getString(R.string.yes);
    target.mEndStreamDialogEndItMessage = res.getString(R.string.end_it);
    target.mEndStreamDialogTitleMessage = res.getString(R.string.publishvideostream_video_streaming_end_title);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    target.mEndStreamDialogBodyMessage = res.getString(R.string.publishvideostream_video_streaming_end_message);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mCreateVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_failed);
    target.mStartVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_start_failed);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mStartLiveStreamText = res.getString(R.string.publishvideostream_video_streaming_start_broadcast);
    target.mFailedToConnectCamera = res.getString(R.string.publishvideostream_video_streaming_camera_error);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mLabelZero = res.getString(R.string.label_zero);
  }

  @Override
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // Target is copied, checked and nulled first, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; colour, drawable and string fields keep their values after
    // unbind.
    target.mIrisInfoLayoutView = null;
    target.mIrisToolBarLayoutView = null;
    target.mInitializeMainLayout = null;
    target.mSlowNetworkMainLayout = null;
    target.mProgressBar = null;
    target.mStreamTitleView = null;
    target.mStreamTitleInputLayoutView = null;
    target.mLiveStreamInfoView = null;
    target.mSlowNetworkTitleView = null;
    target.mSlowNetworkDescriptionView = null;
    target.mLiveStreamInitializeMessageView = null;
    // Clickable view fields are nulled here too, but their listeners stay attached until the block
    // below removes them.
    target.mLiveStreamStartButtonView = null;
    target.mSlowNetworkContinueButtonView = null;
    target.mLivestreamInitializeButtonView = null;
    target.mLiveStreamChannelButtonView = null;
    target.mLiveStreamGroupButtonView = null;
    target.mLiveStreamCloseImageView = null;
    target.mLiveStreamSwitchCameraView = null;
    target.mLiveStreamSettingImageView = null;
    target.mTimerLiveView = null;
    target.mTimerLiveCountView = null;
    target.mCurrentJoinedRadioView = null;
    target.mCommentRadioView = null;
    target.mLikeCountView = null;
    target.mCommentsRecyclerView = null;
    target.mNoCommentView = null;
    target.mWatchingUsersRecyclerView = null;
    target.mSlidderRadioLayout = null;
    target.mLiveStreamInfoBottomLayoutView = null;
    target.mInfoLikeLayout = null;
    target.mSurfaceViewLayout = null;
    target.mSurfaceView = null;
    target.mCoordinatorLayout = null;
    target.mEndStreamButtonView = null;
    target.mEndStreamLayout = null;
    target.mCommentsToggle = null;
    target.mUsersToggle = null;
    target.mViewerCommentInfoLayout = null;
    target.mLiveStreamTimerLayout = null;
    target.mBackgroundLayout = null;
    target.mLikeMainLayout = null;
    target.mLikeIconView = null;
    target.mAnimationRayFirstView = null;
    target.mAnimationRayOrangeView = null;
    target.mAnimationLikeLayout = null;

    // Removing each listener drops its captured reference to the fragment; without this, a view
    // that outlives the binding would keep calling into the fragment.
    viewLiveStreamStartView.setOnClickListener(null);
    viewLiveStreamStartView = null;
    viewLiveStreamContinueButtonView.setOnClickListener(null);
    viewLiveStreamContinueButtonView = null;
    viewLiveStreamChannelView.setOnClickListener(null);
    viewLiveStreamChannelView = null;
    viewLiveStreamGroupView.setOnClickListener(null);
    viewLiveStreamGroupView = null;
    viewLiveStreamCloseImage.setOnClickListener(null);
    viewLiveStreamCloseImage = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewLiveStreamSettingImage.setOnClickListener(null);
    viewLiveStreamSettingImage = null;
    viewEndStreamButton.setOnClickListener(null);
    viewEndStreamButton = null;
    // switch_camera1 has no fragment field to null, so this private reference is the only thing
    // unbind clears for it.
    viewSwitchCamera1.setOnClickListener(null);
    viewSwitchCamera1 = null;

    // The parent binding is released last, the reverse of the constructor, where it was bound
    // first.
    super.unbind();
  }
}
