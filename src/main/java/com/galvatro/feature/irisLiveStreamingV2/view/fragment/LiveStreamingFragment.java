/*
 * Runs the broadcaster side of a live video stream. It covers the pre-stream form (title,
 * channels, groups, card settings), the uplink speed check, creating the stream card on the
 * server, the camera broadcast, and the live screen with its timer, likes, comments and viewer
 * list. A start tap goes performLiveStream → startBroadcast → startUplinkTest →
 * onUplinkTestComplete → createStream; the presenter's showCard then starts the capture service,
 * onBroadcastInfoAvailable asks the server to start, and showResponse switches to the live layout.
 * Viewer activity arrives as EventBus messages in onEventMainThread. Handlers drive the uplink
 * timeout, start retries, server pings, health sampling and the clock, and stopStreaming and the
 * destroy callbacks cancel them.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galdalio.broadcaster.BroadcastStatus;
import com.galdalio.broadcaster.Broadcaster;
import com.galdalio.broadcaster.CameraError;
import com.galdalio.broadcaster.ConnectionError;
import com.galdalio.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.IrisVideoCaptureService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;
import com.google.gson.GsonBuilder;
import com.media.controller.Utils;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements Broadcaster.Observer, so connection, health and broadcast-info callbacks from the
 * capture library land here. It is also the view for the injected presenters, whose results come
 * back through the show* methods near the end.
 */
@Instrumented
public class LiveStreamingFragment extends LoadDataFragment implements Broadcaster.Observer, LiveStreamView,
  PublishVideoStreamingView {

  /**
   * Set in onCreate only when the host activity implements LiveStreamingListener. It supplies the
   * user, the organization, an existing card and the channel/group selector.
   */
  LiveStreamingListener listener;

  /**
   * Request code for the up-front permission request made in onCreateView.
   */
  private static final int REQUEST_CODE_PERMISSIONS = 2;
  /**
   * Request code used when startBroadcast finds camera or microphone permission missing.
   */
  private static final int REQUEST_CODE_START_BROADCAST = 3;
  /**
   * Number of consecutive one-second health samples under STREAM_HEALTH_THRESHOLD that raise the
   * interrupted-stream dialog. With 5, five straight seconds under 35 trigger it.
   */
  private static final int MAX_LOW_HEALTH_COUNT = 5;
  /**
   * A health value strictly below this counts as low, so 35 itself is healthy.
   */
  private static final int STREAM_HEALTH_THRESHOLD = 35;
  /**
   * Passed to EventBus.register in onStart, so this subscriber is delivered events ahead of
   * lower-priority subscribers on the same bus.
   */
  private static final int EVENT_BUS_PRIORITY = 10;

  /**
   * Shared messaging client fetched in onCreateView. setPubNubListeners subscribes it to the
   * stream's uuid channel, and stopStreaming sends the stop event and unsubscribes.
   */
  private PubNubMessagingService pubNubService;
  /**
   * Set to true whenever a non-empty permission request is attempted, even if the reflective call
   * then fails.
   */
  private boolean permissionsRequested;
  /**
   * Presenters
   */
  @Inject
  CreateVideoStreamPresenter mCreateVideoStreamPresenter;
  @Inject
  StartVideoStreamPresenter mStartVideoStreamPresenter;
  @Inject
  StopVideoStreamingPresenter mStopVideoStreamingPresenter;
  @Inject
  PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;
  @Inject
  VideoStreamViewersPresenter mVideoStreamViewersPresenter;
  @Inject
  FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

  /**
   * Camera and broadcast wrapper, initialised in initIrisLibrary with this fragment as its
   * observer. Rotation, preview, uplink test, recording and broadcast calls all go through it.
   */
  @Inject
  IrisVideoCaptureService mIrisVideoCaptureService;

  @Inject
  EventBus mEventBus;
  private Context context;
  private Unbinder unbinder;
  private LiveStreamingActivity activity;
  private Display display;
  private Card card;
  private User currentUser;
  private Organization organization;
  /**
   * Read from the environment properties in onCreateView. When it is null, initIrisLibrary skips
   * the service's init but still runs the camera count and surface steps.
   */
  private String irisApplicationId = null;
  /**
   * Stays null until the settings screen returns or the settings button creates one. While it is
   * null, create and edit requests carry no provider, permission, level or price fields, and an
   * unchanged live card is reused as is.
   */
  private CardCreationSetting cardCreationSetting;
  /**
   * Trimmed text of the title field, captured on the start tap. createStream replaces a blank
   * title with the default stream name.
   */
  String streamTitle;
  //Iris Stream Recording
  private boolean isWifiOnly;

  /**
   * Tags from the returned card settings, sent as topics in create and edit requests. It stays
   * null until settings return.
   */
  List<String> topics = null;
  /**
   * Latest value pushed by onStreamHealthUpdate and sampled once a second by the health monitor.
   * It is reset to 100 before each start attempt and again when capturing begins.
   */
  private long streamHealth = 100;
  /**
   * Consecutive low samples seen by the health monitor. Any healthy sample resets it to 0.
   */
  private long lowHealthCount = 0;
  /**
   * Viewers keyed by user id, filled from join events; a repeat join replaces the entry. Leave
   * events do not remove entries, so the values passed to the host in notifyStreamStats are
   * everyone who joined.
   */
  HashMap<Integer, User> viewersMap = new HashMap<>();
  /**
   * View
   */
  @BindView(R.id.iris_info_layout)
  RelativeLayout mIrisInfoLayoutView;

  @BindView(R.id.iris_toolbar_layout)
  RelativeLayout mIrisToolBarLayoutView;

  @BindView(R.id.initialization_main_layout)
  RelativeLayout mInitializeMainLayout;

  @BindView(R.id.slow_network_main_layout)
  RelativeLayout mSlowNetworkMainLayout;

  @BindView(R.id.progress_bar)
  public ProgressBar mProgressBar;

  @BindView(R.id.stream_title_text_layout)
  AppCompatEditText mStreamTitleView;

  @BindView(R.id.stream_title_text_input_layout)
  TextInputLayout mStreamTitleInputLayoutView;

  @BindView(R.id.live_stream_info_view)
  AppCompatTextView mLiveStreamInfoView;

  @BindView(R.id.slow_network_title_view)
  AppCompatTextView mSlowNetworkTitleView;

  @BindView(R.id.slow_network_description_view)
  AppCompatTextView mSlowNetworkDescriptionView;

  @BindView(R.id.live_stream_initialize_message_view)
  AppCompatTextView mLiveStreamInitializeMessageView;

  @BindView(R.id.live_stream_start_view)
  AppCompatButton mLiveStreamStartButtonView;

  @BindView(R.id.live_stream_continue_button_view)
  AppCompatButton mSlowNetworkContinueButtonView;

  @BindView(R.id.live_stream_initialize_button_view)
  AppCompatButton mLivestreamInitializeButtonView;

  @BindView(R.id.live_stream_channel_view)
  AppCompatButton mLiveStreamChannelButtonView;

  @BindView(R.id.live_stream_group_view)
  AppCompatButton mLiveStreamGroupButtonView;

  @BindView(R.id.live_stream_close_image)
  AppCompatImageView mLiveStreamCloseImageView;

  @BindView(R.id.switch_camera)
  AppCompatImageView mLiveStreamSwitchCameraView;

  @BindView(R.id.live_stream_setting_image)
  AppCompatImageView mLiveStreamSettingImageView;

  @BindView(R.id.timer_live_view)
  AppCompatTextView mTimerLiveView;

  @BindView(R.id.timer_live_count_view)
  AppCompatTextView mTimerLiveCountView;

  @BindView(R.id.current_live_radio_view)
  AppCompatTextView mCurrentJoinedRadioView;

  @BindView(R.id.comment_radio_view)
  AppCompatTextView mCommentRadioView;

  @BindView(R.id.like_count_view)
  AppCompatTextView mLikeCountView;

  @BindView(R.id.comment_rv)
  RecyclerView mCommentsRecyclerView;

  @BindView(R.id.no_comment_message)
  AppCompatTextView mNoCommentView;

  @BindView(R.id.joined_rv)
  RecyclerView mWatchingUsersRecyclerView;

  @BindView(R.id.slide_toggle)
  LinearLayout mSlidderRadioLayout;

  @BindView(R.id.live_stream_bottom_layout)
  RelativeLayout mLiveStreamInfoBottomLayoutView;

  @BindView(R.id.info_like_layout)
  RelativeLayout mInfoLikeLayout;


  @BindView(R.id.surfaceViewLayout)
  RelativeLayout mSurfaceViewLayout;

  /**
   * Camera preview surface, handed to the capture service in initIrisLibrary.
   */
  @BindView(R.id.previewSurfaceView)
  SurfaceViewWithAutoAR mSurfaceView;

  @BindView(R.id.iris_video_streaming_fragment_layout)
  CoordinatorLayout mCoordinatorLayout;

  @BindView(R.id.end_stream_button)
  AppCompatButton mEndStreamButtonView;
  @BindView(R.id.end_stream_layout)
  RelativeLayout mEndStreamLayout;

  @BindView(R.id.rl_comments)
  RelativeLayout mCommentsToggle;

  @BindView(R.id.rl_users)
  RelativeLayout mUsersToggle;

  @BindView(R.id.viewer_comment_info_layout)
  RelativeLayout mViewerCommentInfoLayout;

  @BindView(R.id.live_stream_timer_layout)
  RelativeLayout mLiveStreamTimerLayout;

  @BindView(R.id.background_layer)
  View mBackgroundLayout;

  @BindString(R.string.live_stream_initiazing_text)
  String mLiveStreamInitializeText;

  @BindString(R.string.live_stream_initiazing_button_text)
  String mLiveStreamInitializeButtonText;

  @BindString(R.string.live_stream_tap_title_text)
  String mStreamTapTitleText;

  @BindString(R.string.live_stream_write_title_text)
  String mStreamWriteTitleText;

  @BindString(R.string.live_stream_info_text)
  String mLiveStreamInfoText;

  @BindString(R.string.streaming_status_live)
  String mLiveLabel;

  @BindString(R.string.live_stream_end_button_message)
  String mLiveStreamEndButtonMessageText;

  @BindString(R.string.cancel)
  String mCancel;

  @BindString(R.string.enter_stream_title_message)
  String mEmptyStreamTitleMessage;

  @BindString(R.string.fields_are_required)
  String mValidationMsg;

  @BindString(R.string.tag_static_text)
  String mTagsLabel;

  @BindColor(R.color.gray)
  int mGrayColor;

  @BindColor(R.color.light_gray)
  int mColorLightGray;

  @BindColor(R.color.text_primary)
  int mColorLightBlack;

  @BindColor(R.color.black)
  int mBlackColor;

  @BindColor(R.color.white)
  int mWhiteColor;

  @BindString(R.string.publishvideostream_video_streaming_connection_failed)
  String mConnectionFailedTryAgainMessage;

  @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
  String mStreamInitialisationFailedMessage;

  @BindString(R.string.screen_label_channel)
  String mChannelNameText;

  @BindString(R.string.my_team)
  String mMyTeamName;

  @BindString(R.string.screen_label_group)
  String mGroupNameText;

  @BindString(R.string.private_livestream_alert_message)
  String mPrivateLiveStreamAlertMessage;

  @BindString(R.string.alert)
  String mAlertText;

  /**
   * Slow network status
   */

  @BindString(R.string.publishvideostream_slow_network_title)
  String mSlowNetworkTitleText;

  @BindString(R.string.publishvideostream_slow_network_msg)
  String mPublishStreamSlowNetworkMsg;

  @BindString(R.string.publishvideostream_slow_network_title)
  String mPublishStreamSlowNetworkTitle;

  @BindString(R.string.progress_loading_message)
  String mProgressLoadingMessageText;

  @BindString(R.string.live_stream_slow_network_message)
  String mSlowNetworkDescriptionText;

  @BindString(R.string.live_stream_slow_network_continue_text)
  String mSlowNetworkContinueButtonText;

  @BindString(R.string.no)
  public String mSlowNetworkDialogueNo;

  @BindString(R.string.yes)
  public String mSlowNetworkDialogueYes;

  @BindString(R.string.end_it)
  String mEndStreamDialogEndItMessage;

  @BindString(R.string.publishvideostream_video_streaming_end_title)
  String mEndStreamDialogTitleMessage;

  @BindString(R.string.live_stream_video_streaming_end_title)
  String mLiveStreamEndDialogTitle;

  @BindString(R.string.publishvideostream_video_streaming_end_message)
  String mEndStreamDialogBodyMessage;

  @BindString(R.string.create_forum_post_delete_error_message)
  String mDeleteErrorMessage;

  @BindString(R.string.delete_comments_successful_message)
  String mDeletedCardSuccessfully;

  @BindString(R.string.no_comment_message)
  String mNoCommentMessage;

  @BindString(R.string.no_user_found_message)
  String mNoUsersMessage;

  @BindString(R.string.publishvideostream_video_streaming_failed)
  String mCreateVideoStreamFailedError;

  @BindString(R.string.publishvideostream_video_streaming_start_failed)
  String mStartVideoStreamFailedError;

  @BindString(R.string.some_thing_wrong_message)
  String mUploadFailureMessage;

  @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
  String mStartLiveStreamText;

  @BindString(R.string.publishvideostream_video_streaming_camera_error)
  String mFailedToConnectCamera;

  @BindString(R.string.publishvideostream_viewer_joined_livestream)
  String mViewerJoinStreamMsg;

  @BindString(R.string.following_button_text)
  String mFollowingButtonText;

  @BindString(R.string.follow_button_text)
  String mFollowButtonText;

  @BindString(R.string.profile_screen_followers)
  String mFollowersText;

  @BindString(R.string.publishvideostream_viewer_liked_livestream)
  String mViewerLikeStreamMsg;

  @BindString(R.string.label_zero)
  String mLabelZero;

  @BindView(R.id.like_main_layout)
  RelativeLayout mLikeMainLayout;

  @BindView(R.id.live_icon)
  AppCompatImageView mLikeIconView;

  @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
  Drawable mAdvancedSettingDrawable;

  @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
  Drawable mDrawableCommentLightColor;

  @BindDrawable(R.drawable.ic_user_group)
  Drawable mDrawableUserLightColor;

  @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
  Drawable mDrawableCommentOrgColor;

  @BindDrawable(R.drawable.ic_user_group)
  Drawable mDrawableUserOrgColor;

  @BindView(R.id.ray_first_view)
  LottieAnimationView mAnimationRayFirstView;

  @BindView(R.id.ray_orange_view)
  LottieAnimationView mAnimationRayOrangeView;

  @BindView(R.id.like_icon)
  AppCompatImageView mAnimationLikeLayout;

  /**
   * Selected audience ids under the keys "Channel" and "Group". initPresenters creates both keys,
   * and the code reads get(key).size() directly afterwards. In the Channel list, id 0 is the
   * my-team entry, and its presence is what makes the stream public.
   */
  private HashMap<String, ArrayList<Integer>> channelIdsMap;
  /**
   * Display names kept parallel to channelIdsMap, under the same two keys.
   */
  private HashMap<String, ArrayList<String>> channelNamesMap;
  /**
   * Becomes true only in showResponse, after the server accepted the start and the live layout is
   * shown.
   */
  private boolean isStreamStarted;
  /**
   * Starts from the user's permission and the organization default, then follows the settings
   * screen, the private-alert confirmation and the presence of channel id 0.
   */
  private boolean isPrivateContent;

  /**
   * Set by onBroadcastInfoAvailable and polled by the start-timeout runnable armed in
   * createStream. createStream resets it for each attempt.
   */
  private boolean isBroadcastPublished;
  /**
   * Set once the user continues past the slow-network panel. From then on it also stops the close
   * button from finishing the activity.
   */
  private boolean isSlowNetworkContinued;
  /**
   * Set by receive, send or disconnect errors and by sustained low health. It makes the end button
   * show the interrupted dialog instead of the plain end dialog.
   */
  private boolean isStreamInterrupted;
  /**
   * Set when the health monitor raises the low-health dialog. The monitor stops rescheduling
   * itself once this is true.
   */
  private boolean isSlowNetworkStream;
  /**
   * Handler and runnable of the health sampler. cancelStartTimeout removes this runnable.
   */
  private Handler healthHandler;
  private Runnable healthRunnable;
  /**
   * Live stream
   */
  private Handler timerHandler;

  /**
   * Re-applies display rotation to the capture service. Enabled in onResume and disabled in
   * onPause.
   */
  private OrientationEventListener orientationListener;
  /**
   * Absolute path of the local recording file, later uploaded in showPreSignedVideoStream.
   */
  private String recordingPath;
  /**
   * Guards startBroadcast against a second start. It is set in createStream and cleared by no
   * internet, a create, start or connect failure, or a start timeout.
   */
  private boolean isStreamStarting;
  private CommentListAdapter commentAdapter;
  private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;
  private Animation blinkAnimation;
  /**
   * Counts every comment event received, before any lookup, and is reported in notifyStreamStats.
   * The tab label uses commentsCount instead, which starts from the card's count and counts only
   * comments actually appended.
   */
  private int pubNubCommentCount;
  /**
   * Likes received during this session, shown in the like counter.
   */
  private int likeCount = 0;
  private AppCompatTextView followersCountView;
  private LikeAnimationHelper likeAnimationHelper;
  private RelativeLayout userInfoLoader;
  private RelativeLayout userInfoChildLayout;
  private View userPreviewView;
  /**
   * One builder and one inflated view are reused for every user preview dialog.
   */
  private AlertDialog.Builder userPreviewDialogBuilder;
  private AppCompatImageView joinedProfileIconView;
  private AppCompatTextView joinedNameView;
  private AppCompatTextView followersCountPreviewView;
  private AppCompatTextView expertiseView;
  private AppCompatTextView followersPreviewView;
  private AppCompatTextView bioView;
  private AppCompatButton followButton;

  public static LiveStreamingFragment newInstance() {
    return new LiveStreamingFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Host references are taken here, before any view exists, so later lifecycle steps can read
    // them.
    context = getActivity();
    if (context instanceof LiveStreamingActivity) {
      activity = (LiveStreamingActivity) context;
    }
    if (context instanceof LiveStreamingListener) {
      listener = (LiveStreamingListener) context;
    }
    if (listener != null) {
      currentUser = listener.getUser();
      organization = listener.getOrganization();
    }
    // The organization id falls back to 0 when the listener supplied no user.
    int organizationId = currentUser != null ? currentUser.organizationId : 0;
    setOrganizationId(organizationId);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.livestreaming_fragment, container, false);
    // Views and resources must be bound before initAnimations and the later setup methods touch
    // them.
    unbinder = ButterKnife.bind(this, rootView);
    pubNubService = PubNubMessagingService.getInstance(context.getApplicationContext());
    // Looks up the capture library's application id by its property key in the environment
    // properties file.
    irisApplicationId = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("iris.application.id");
    // Default display kept for rotation reads in onResume and in the orientation listener.
    display = getActivity().getWindowManager().getDefaultDisplay();
    // The stream starts private only when the user may mark content private and the organization
    // makes cards private by default.
    isPrivateContent = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.isPrivateCardByDefault(organization);
    // Asks up front for every missing permission among camera, microphone and storage. An empty
    // list sends no request.
    requestPermissions(getMissingPermissions(), REQUEST_CODE_PERMISSIONS);
    initAnimations();
    return rootView;
  }

  /**
   * Listens for local broadcasts from the upload service. It is paired with the unregister call in
   * onDestroy.
   */
  private void registerUploadReceiver() {
    IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
    LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);
  }

  private void initAnimations() {
    // Both network animations loop from creation for the life of the view.
    mAnimationRayOrangeView.setAnimation(R.raw.slow_network_initialise);
    mAnimationRayOrangeView.loop(true);
    mAnimationRayOrangeView.playAnimation();
    mAnimationRayFirstView.setAnimation(R.raw.network_initialise);
    mAnimationRayFirstView.loop(true);
    mAnimationRayFirstView.playAnimation();
    // Blink animation used on the live icon once the stream starts.
    blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
    // The like overlay is created here and added over the preview, so likes can float over the
    // camera image.
    likeAnimationHelper = new LikeAnimationHelper(context);
    addLikeAnimationView();
  }

  /**
   * Adds the helper as a full-size child of the surface layout, so the like icons it hosts draw
   * over the camera preview.
   */
  private void addLikeAnimationView() {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    likeAnimationHelper.setLayoutParams(params);
    mSurfaceViewLayout.addView(likeAnimationHelper);
  }

  /**
   * Adds one like icon of a random size to the overlay and moves it along the helper's path. The
   * duration is 4000 ms plus the helper's random extra.
   */
  private void animateLike(LikeAnimationHelper likeAnimationHelper) {
    final ImageView like = new ImageView(context);
    like.setLayoutParams(new RelativeLayout.LayoutParams(this.likeAnimationHelper.getRandomNumer(), this.likeAnimationHelper.getRandomNumer()));
    like.setImageResource(R.drawable.ic_animation_like);
    likeAnimationHelper.addView(like);
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      // Measured once per animation. With forceClosed set to true, the length includes the segment
      // that closes the path.
      PathMeasure measure = new PathMeasure(LiveStreamingFragment.this.likeAnimationHelper.getPath(), true);

      float[] points = new float[2];

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        animation.getDuration();
        // The animated fraction, from 0 to 1, maps to a distance along the path. For example, at
        // 0.25 of a 400 px path the icon is placed at the point 100 px along it.
        float fraction = animation.getAnimatedFraction();
        measure.getPosTan(measure.getLength() * fraction, points, null);
        like.setX(points[0]);
        like.setY(points[1]);

        // The icon is removed once past the halfway point, so only the first half of the path is
        // visible. The end listener removes it again for runs where no update passed 0.5.
        if (fraction > 0.5) {
          likeAnimationHelper.removeView(like);
        }
      }
    });
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        likeAnimationHelper.removeView(like);
      }
    });
    // Each like gets its own random duration, so icons from quick bursts spread out rather than
    // moving together.
    valueAnimator.setDuration(this.likeAnimationHelper.getRandomDuration() + 4000);
    valueAnimator.start();
  }


  /**
   * Sends a runtime permission request only for a non-empty list. The platform method is found by
   * reflection on the (String[], int) signature, which this private List overload does not match,
   * so the inherited fragment method is the one invoked. Any reflection failure is logged and
   * swallowed, leaving no request in flight.
   */
  private void requestPermissions(List<String> missingPermissions, int requestCode) {
    if (missingPermissions != null && missingPermissions.size() > 0) {
      if (EdDataConstant.enableLog) {
        Timber.d("requestPermissions() => code : " + requestCode + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(missingPermissions));
      }
      permissionsRequested = true;
      // The array conversion is needed because the platform method takes String[].
      String[] permissionsArray = missingPermissions.toArray(new String[missingPermissions.size()]);
      try {
        Method requestPermissions = getClass().getMethod("requestPermissions", String[].class, int.class);
        requestPermissions.invoke(this, permissionsArray, requestCode);
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.d("Exception caught while requesting permissions ==>> " + e.getMessage());
        }
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Rotation is pushed to the service only while it reports that it can start broadcasting.
    orientationListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int orientation) {
        if (mIrisVideoCaptureService != null) {
          if (mIrisVideoCaptureService.canStartBroadcasting()) {
            mIrisVideoCaptureService.setRotation(display.getRotation(), display.getRotation(), 1, 1);
          }
        }
      }
    };
    // Injection happens inside initPresenters, so it must run first. setupTitleViews also depends
    // on the channel maps that initPresenters creates.
    initPresenters();
    setupTitleViews();
    initUserPreviewDialog();
    // Registered here and unregistered in onDestroy, so upload results arriving while the view is
    // paused are still received.
    registerUploadReceiver();
  }

  /**
   * A private stream starts with the plain channel label. A public one gets the my-team entry (id
   * 0) added through updateChannelButton. The group button is shown only to users allowed to mark
   * content private.
   */
  private void setupTitleViews() {
    mStreamTitleView.setHint(mStreamTapTitleText);
    if (isPrivateContent) {
      mLiveStreamChannelButtonView.setText(mChannelNameText);
    } else {
      mLiveStreamChannelButtonView.setText(mMyTeamName);
      updateChannelButton(false);
    }
    mLiveStreamGroupButtonView.setVisibility(UserPermissionUtil.canMarkAsPrivate(currentUser) ? View.VISIBLE : View.GONE);
    mLiveStreamGroupButtonView.setText(mGroupNameText);
    mLiveStreamInfoView.setText(mLiveStreamInfoText);
    mLiveStreamInfoView.setVisibility(View.VISIBLE);
    mLiveStreamStartButtonView.setText(mStartLiveStreamText);
    mStreamTitleView.setOnTouchListener((v, event) -> onStreamTitleTouch(v, event));
  }

  /**
   * On touch, the field becomes editable and the hint moves from the field to the input layout.
   * Returning false lets normal handling place the cursor.
   */
  private boolean onStreamTitleTouch(View v, MotionEvent event) {
    mStreamTitleView.setFocusableInTouchMode(true);
    mStreamTitleView.setFocusable(true);
    mStreamTitleView.setHint("");
    mStreamTitleView.setCursorVisible(true);
    mStreamTitleInputLayoutView.setHint(mStreamWriteTitleText);
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (EdDataConstant.enableLog) {
      Timber.d("called onStart !");
    }
    // The registration check avoids registering twice when onStart runs again. Unregistering
    // happens only in onDestroy.
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, EVENT_BUS_PRIORITY);
    }

  }

  /**
   * Inflates the preview layout once with no parent and caches its child views.
   * showUserPreviewDialog attaches this same view to each new dialog.
   */
  private void initUserPreviewDialog() {
    userPreviewView = LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null);
    userPreviewDialogBuilder = new AlertDialog.Builder(context);
    joinedProfileIconView = userPreviewView.findViewById(R.id.joined_profile_icon);
    joinedNameView = userPreviewView.findViewById(R.id.joined_name);
    followersCountPreviewView = userPreviewView.findViewById(R.id.followers_count_view);
    expertiseView = userPreviewView.findViewById(R.id.expertise_view);
    followersPreviewView = userPreviewView.findViewById(R.id.followers_view);
    bioView = userPreviewView.findViewById(R.id.bio_view);
    followButton = userPreviewView.findViewById(R.id.follow_unfollow_button);
    userInfoLoader = userPreviewView.findViewById(R.id.user_info_loader);
    userInfoChildLayout = userPreviewView.findViewById(R.id.user_info_child_layout);
  }

  /**
   * While loading, the content is made INVISIBLE rather than GONE, so it keeps its layout space
   * under the loader. Nothing happens if the views were not found.
   */
  private void setUserInfoLoading(boolean isLoading) {
    if (userInfoLoader != null && userInfoChildLayout != null) {
      if (isLoading) {
        userInfoLoader.setVisibility(View.VISIBLE);
        userInfoChildLayout.setVisibility(View.INVISIBLE);
      } else {
        userInfoLoader.setVisibility(View.GONE);
        userInfoChildLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Runs once the stream has started. Both counters begin at the zero label and the comments tab
   * starts selected, matching the icon tints applied in setupDrawableColors.
   */
  private void setupTabToggles() {
    mCurrentJoinedRadioView.setText(mLabelZero);
    mCommentRadioView.setText(mLabelZero);
    //Select the comments tab by default.
    mUsersToggle.setBackground(null);
    // A selector background marks the active tab; the inactive tab's background is cleared.
    mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
    mCommentsToggle.setOnClickListener((view) -> showCommentsTab(view));
    mUsersToggle.setOnClickListener(view -> showUsersTab(view));
  }

  /**
   * Reuses the shared empty-state view with the no-comments text and shows it only when the
   * comment adapter is empty. The active tab gets the selector, dark text and dark icon, and the
   * other tab gets light ones.
   */
  private void showCommentsTab(View view) {
    int numberOfCommentsFetched = commentAdapter != null ? commentAdapter.getItemCount() : 0;
    mNoCommentView.setText(mNoCommentMessage);
    mNoCommentView.setVisibility(numberOfCommentsFetched > 0 ? View.GONE : View.VISIBLE);
    mCommentsRecyclerView.setVisibility(View.VISIBLE);
    mWatchingUsersRecyclerView.setVisibility(View.GONE);
    mUsersToggle.setBackground(null);
    mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
    mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);
    mCommentRadioView.setTextColor(mColorLightBlack);
    mCurrentJoinedRadioView.setTextColor(mColorLightGray);
    mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);
  }

  /**
   * Mirror of showCommentsTab for the viewer list. The empty-state text switches to no-users and
   * shows only when the users adapter is empty.
   */
  private void showUsersTab(View view) {
    int numberOfUsers = watchingUsersAdapter != null ? watchingUsersAdapter.getItemCount() : 0;
    mNoCommentView.setText(mNoUsersMessage);
    mNoCommentView.setVisibility(numberOfUsers > 0 ? View.GONE : View.VISIBLE);
    mCommentsRecyclerView.setVisibility(View.GONE);
    mWatchingUsersRecyclerView.setVisibility(View.VISIBLE);
    mCommentsToggle.setBackground(null);
    mUsersToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
    mCommentRadioView.setTextColor(mColorLightGray);
    mCurrentJoinedRadioView.setTextColor(mColorLightBlack);
    mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentLightColor, null, null, null);
    mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserOrgColor, null, null, null);
  }

  private void initPresenters() {
    //Init Create Stream Presenter
    getComponent(PublishVideoStreamingComponent.class).inject(this);
    // The presenter fields stay null until the inject call above. Each presenter then reports back
    // to this fragment as its view.
    mCreateVideoStreamPresenter.setView(this);

    //Init Start Stream Presenter
    mStartVideoStreamPresenter.setView(this);
    //Init Stop Stream Presenter
    mStopVideoStreamingPresenter.setView(this);
    //Init Followers,Comments and Likes Presenter
    mVideoStreamViewersPresenter.setView(this);
    //Init Follow/Unfollow Presenter
    mFollowUnfollowUserPresenter.setView(this);
    //init Channels and Group Ids and names.
    channelNamesMap = new HashMap<String, ArrayList<String>>();
    // Both keys are created up front because the rest of the class calls get("Channel") and
    // get("Group") expecting lists.
    channelNamesMap.put("Channel", new ArrayList<>());
    channelNamesMap.put("Group", new ArrayList<>());
    channelIdsMap = new HashMap<String, ArrayList<Integer>>();
    channelIdsMap.put("Channel", new ArrayList<>());
    channelIdsMap.put("Group", new ArrayList<>());
    //Setting View
    mLiveStreamSettingImageView.setVisibility(View.VISIBLE);
    //Camera Close View
    mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
    // The capture service is initialised before setupRecyclerViews, because that method may call
    // startBroadcast for an already-live card, which asks the service whether it can start.
    initIrisLibrary();
    setupRecyclerViews();
    setupDrawableColors();
  }

  private void setupRecyclerViews() {
    mInfoLikeLayout.setVisibility(View.GONE);
    mIrisInfoLayoutView.setVisibility(View.VISIBLE);
    mSlidderRadioLayout.setVisibility(View.GONE);
    // Stacking from the end keeps the newest comments at the bottom, next to the controls.
    LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    linearLayoutManager.setStackFromEnd(true);
    mCommentsRecyclerView.setLayoutManager(linearLayoutManager);
    // The adapter starts empty; comments, likes and joins are appended as events arrive.
    commentAdapter = new CommentListAdapter(context, mCommentsRecyclerView, new ArrayList<>(), "live_stream_screen");
    mCommentsRecyclerView.setAdapter(commentAdapter);
    commentAdapter.setActionListener(commentActionListener);

    linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mWatchingUsersRecyclerView.setLayoutManager(linearLayoutManager);
    // The adapter gets the current user, and its listener routes follow taps and profile taps back
    // to this fragment.
    watchingUsersAdapter = new PublishVideoStreamingWatchingUsersAdapter(activity, "live_stream_version_two", mWatchingUsersRecyclerView, currentUser);
    watchingUsersAdapter.setListener(watchingUsersListener);
    mWatchingUsersRecyclerView.setAdapter(watchingUsersAdapter);

    // An existing card preloads its title, comment count and selected channels and groups. For
    // example, a card with two channels sets the pluralized Channel label for 2 and adds both ids
    // and labels to the maps.
    if (listener != null && listener.getCard() != null) {
      commentsCount = listener.getCard().commentsCount;
      mStreamTitleView.setText(listener.getCard().message);
      if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
        this.mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", listener.getCard().channels.size()));
        for (Channel channel : listener.getCard().channels) {
          channelIdsMap.get("Channel").add(channel.id);
          channelNamesMap.get("Channel").add(channel.label);
        }
      }
      if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {
        this.mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", listener.getCard().teams.size()));
        for (TeamListItem team : listener.getCard().teams) {
          channelIdsMap.get("Group").add(team.id);
          channelNamesMap.get("Group").add(team.name);
        }
      }
    }
    mNoCommentView.setText(mNoCommentMessage);
    // For a card that is already live, the broadcast begins immediately instead of waiting for the
    // start button.
    if (listener != null && listener.isStreamLive()) {
      startBroadcast();
    }
  }

  /**
   * Tints the comment and user icons once: the Light copies in gray and the Org copies in the dark
   * text color. The comment tab then starts dark and the users tab light.
   */
  private void setupDrawableColors() {
    mDrawableCommentLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
    mDrawableCommentOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
    mDrawableUserLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
    mDrawableUserOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
    mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);
    mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);
  }

  /**
   * One try covers every step. An exception stops the remaining steps and is only logged.
   */
  private void initIrisLibrary() {
    try {
      if (EdDataConstant.enableLog) {
        Timber.d("initialising IRIS library...");
      }
      if (irisApplicationId != null) {
        if (EdDataConstant.enableLog) {
          Timber.d("called IrisVideoCaptureService.init()");
        }
        // Passes this fragment as the Broadcaster.Observer, so the status, error and info
        // callbacks below start arriving after init.
        mIrisVideoCaptureService.init(activity, irisApplicationId, this);
        if (EdDataConstant.enableLog) {
          Timber.d("called IrisVideoCaptureService.setRotation(int)");
        }
      } else {
        if (EdDataConstant.enableLog) {
          Timber.d("Iris Application id is null");
        }
      }
      if (EdDataConstant.enableLog) {
        Timber.d("called IrisVideoCaptureService.getCameraCount()");
      }
      // With zero or one camera, the switch control is hidden.
      if (mIrisVideoCaptureService.getCameraCount() <= 1) {
        mLiveStreamSwitchCameraView.setVisibility(View.GONE);
      }

      if (EdDataConstant.enableLog) {
        Timber.d("called IrisVideoCaptureService.setCameraSurface() set camera surface to IRIS library...");
      }
      // Hands the preview surface to the service, so the camera preview is drawn into this
      // fragment's layout.
      if (mSurfaceView != null && mIrisVideoCaptureService != null) {
        mIrisVideoCaptureService.setCameraSurface(mSurfaceView);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Exception Caught in initialiseIRISLibrary() ==> " + e.getMessage());
      }
    }
  }

  @OnClick(R.id.live_stream_close_image)
  public void liveStreamCloseAction() {
    if (EdDataConstant.enableLog) {
      Timber.e("Closing the Activity using finish() ");
    }
    // After the user has continued past a slow network, the close button no longer finishes the
    // activity.
    if (!isSlowNetworkContinued) {
      activity.finish();
    }
  }

  @OnClick(R.id.live_stream_setting_image)
  public void liveStreamSettingAction() {
    // Reuses the existing settings object or creates one, copying in the current private flag
    // before the settings screen opens.
    if (cardCreationSetting == null) {
      cardCreationSetting = new CardCreationSetting();
    }
    cardCreationSetting.mIsPrivateContent = isPrivateContent;
    CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen");
  }

  @OnClick(R.id.switch_camera)
  public void switchCameraAction() {
    if (EdDataConstant.enableLog) {
      Timber.d("Clicked on switch camera button");
    }

    if (EdDataConstant.enableLog) {
      Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()");
    }
    // Switches only when the service says the switch keeps the current resolution; otherwise the
    // tap only logs.
    if (mIrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()) {
      if (EdDataConstant.enableLog) {
        Timber.d("calling IrisVideoCaptureService.switchCamera()");
      }
      mIrisVideoCaptureService.switchCamera();
    } else {
      if (EdDataConstant.enableLog) {
        Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.");
      }
    }
  }

  /**
   * Locks the activity to the current portrait or reverse-portrait orientation before the stream
   * is created. Landscape results are computed but not locked. An IDLE status later sets the
   * orientation back to unspecified.
   */
  private void lockCurrentOrientation() {
    if (EdDataConstant.enableLog) {
      Timber.d("called lockCurrentOrientation()");
    }
    int mDisplayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    int configOrientation = getResources().getConfiguration().orientation;
    int screenOrientation = getScreenOrientation(mDisplayRotation, configOrientation);
    if (EdDataConstant.enableLog) {

      Timber.d("lockCurrentOrientation() => displayRotation : " + mDisplayRotation + " , configOrientation : " + configOrientation + " , screenOrientation :" + screenOrientation);
    }
    switch (screenOrientation) {
      case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        break;
    }
  }

  /**
   * Combines the configuration orientation with the display rotation. In landscape, rotation 0 or
   * 90 gives LANDSCAPE and 180 or 270 gives REVERSE_LANDSCAPE. In portrait, 0 or 270 gives
   * PORTRAIT and 90 or 180 gives REVERSE_PORTRAIT, so a portrait configuration at ROTATION_180
   * returns SCREEN_ORIENTATION_REVERSE_PORTRAIT.
   */
  private static int getScreenOrientation(int displayRotation, int configOrientation) {
    if (EdDataConstant.enableLog) {
      Timber.d("getScreenOrientation() => displayRotation : " + displayRotation + " , configOrientation :" + configOrientation);
    }
    if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_90) {
        if (EdDataConstant.enableLog) {
          Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_LANDSCAPE");
        }
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
      } else {
        if (EdDataConstant.enableLog) {
          Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
        }
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
      }
    } else {
      if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_270) {
        if (EdDataConstant.enableLog) {
          Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_PORTRAIT");
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      } else {
        if (EdDataConstant.enableLog) {
          Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_PORTRAIT");
        }
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
      }
    }
  }

  /**
   * Checks run in order and the first failure returns: an empty title, then missing mandatory
   * tags, then the audience. With neither a channel nor a group chosen, the user is asked to
   * confirm a private stream instead of being blocked.
   */
  @OnClick(R.id.live_stream_start_view)
  public void performLiveStream() {
    if (EdDataConstant.enableLog) {
      Timber.d("Clicked on Start broadcast button");
    }
    //Set Title
    if (mStreamTitleView != null) {
      // The title is trimmed, so a title of only spaces counts as empty.
      streamTitle = mStreamTitleView.getText().toString().trim();
    }

    if (streamTitle == null || streamTitle.length() == 0) {
      showMessage(mEmptyStreamTitleMessage);
      return;
    }
    if (OrganizationUtil.isTagsMandatory(organization)) {
      if (cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0) {
        // The validation dialog's action opens the card settings, where the tags can be added.
        int organizationId = currentUser != null ? currentUser.organizationId : 0;
        DialogBuilderUtil.showValidationAlertDialog(context, organizationId, (String.format(mValidationMsg, mTagsLabel)),
          () -> openCardSettings(), false, false);
        return;
      }
    }
    //Channel Selection
    if (channelIdsMap == null || channelIdsMap.size() <= 0 || (channelIdsMap.get("Group").size() <= 0 && channelIdsMap.get("Channel").size() <= 0)) {
      // Reached when both lists are empty, for example after a private setting removed the my-team
      // entry and nothing else was chosen.
      DialogBuilderUtil.createAlertDialog(context, mAlertText, mPrivateLiveStreamAlertMessage,
        mSlowNetworkDialogueYes, mSlowNetworkDialogueNo,
        (dialog, which) -> onPrivateAlertConfirmed(dialog, which),
        (dialog, which) -> onPrivateAlertCancelled(dialog, which), true,
        currentUser != null ? currentUser.organizationId : 0);

    } else {
      startBroadcast();
    }
  }

  /**
   * Copies the private flag into any existing settings object, so the settings screen opens with
   * the current choice.
   */
  private void openCardSettings() {
    if (cardCreationSetting != null) {
      cardCreationSetting.mIsPrivateContent = isPrivateContent;
    }
    CardNavigator.openCardCreationSettings(context, "live_stream_screen", null, false, cardCreationSetting, "live_stream_screen");
  }

  /**
   * The private flag is set before startBroadcast, so the later create request is sent with
   * isPublic set to false.
   */
  private void onPrivateAlertConfirmed(DialogInterface dialog, int which) {
    isPrivateContent = true;
    startBroadcast();
    dialog.dismiss();
  }

  private static void onPrivateAlertCancelled(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Hides the pre-stream controls while the network check and start run.
   */
  private void hideInitialControls() {
    mLiveStreamSettingImageView.setVisibility(View.GONE);
    mIrisInfoLayoutView.setVisibility(View.GONE);
    mLiveStreamInfoView.setVisibility(View.GONE);
    mLiveStreamInfoBottomLayoutView.setVisibility(View.GONE);
  }

  @OnClick(R.id.live_stream_channel_view)
  public void liveStreamChannelClick() {
    // Hands both maps and the "Channel" key to the host's selector. The chosen lists come back in
    // onActivityResult.
    listener.openSelector(channelIdsMap, channelNamesMap, "Channel");
  }

  @OnClick(R.id.live_stream_group_view)
  public void liveStreamGroupClick() {
    listener.openSelector(channelIdsMap, channelNamesMap, "Group");
  }

  @OnClick(R.id.live_stream_continue_button_view)
  public void slowNetworkContinueButtonClick() {
    // createStream runs only on the first tap and does not repeat the uplink test. The flag set
    // after it also disables the close button.
    if (!isSlowNetworkContinued) {
      createStream();
    }
    isSlowNetworkContinued = true;
  }

  @OnClick(R.id.end_stream_button)
  public void endStreamButtonClicked() {
    showEndStreamDialog();
  }

  /**
   * Same guarded switch as switchCameraAction, bound to the camera button on the live screen.
   */
  @OnClick(R.id.switch_camera1)
  public void switchFromLiveScreenClicked() {
    if (EdDataConstant.enableLog) {
      Timber.d("Clicked on switch camera button");
    }

    if (EdDataConstant.enableLog) {
      Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()");
    }
    if (mIrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()) {
      if (EdDataConstant.enableLog) {
        Timber.d("calling IrisVideoCaptureService.switchCamera()");
      }
      mIrisVideoCaptureService.switchCamera();
    } else {
      if (EdDataConstant.enableLog) {
        Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.");
      }
    }
  }

  @Override
  public void onResume() {
    if (EdDataConstant.enableLog) {
      Timber.d("called onResume()");
    }
    super.onResume();
    orientationListener.enable();
    // Re-applies the current rotation before capture resumes, so a rotation made while paused is
    // picked up.
    mIrisVideoCaptureService.setRotation(display.getRotation(), display.getRotation(), 1, 1);
    if (EdDataConstant.enableLog) {
      Timber.d("called IrisVideoCaptureService.onActivityResume()");
    }
    mIrisVideoCaptureService.onActivityResume();
  }

  @Override
  public void onPause() {
    try {
      if (EdDataConstant.enableLog) {
        Timber.d("called onPause()");
      }

      // Rotation updates stop first, then capture pauses. Failures are logged only.
      orientationListener.disable();
      if (EdDataConstant.enableLog) {
        Timber.d("called IrisVideoCaptureService.onActivityPause()");
      }
      mIrisVideoCaptureService.onActivityPause();
      super.onPause();
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.d("Exception Caught in  ==> " + e.getMessage());
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Bundle bundle;
    if (EdDataConstant.enableLog) {

      Timber.d("requestPermissions() => code : " + requestCode + " , result : " + resultCode);
    }
    // Only results with data are handled. Request 101 with result 101 carries new channel and
    // group selections, and request 115 carries card settings. The superclass call runs for every
    // result.
    if (data != null) {
      bundle = data.getExtras();

      if (requestCode == 101 && resultCode == 101 && bundle != null) {
        // Both maps are replaced wholesale by the serialized maps in the result.
        channelNamesMap = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
        channelIdsMap = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
        String postToScreen = data.getStringExtra("post_to_screen");

        // Channel result: the label comes from the count of ids, or the plain label when the list
        // is empty, and the private flag is then recomputed from whether id 0 is present.
        if ("Channel".equalsIgnoreCase(postToScreen)) {
          if (this.channelNamesMap != null && this.channelNamesMap.get("Channel") != null) {
            if (this.channelNamesMap.get("Channel").size() > 0) {
              mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", this.channelIdsMap.get("Channel").size()));
            } else {
              mLiveStreamChannelButtonView.setText(mChannelNameText);
            }
          }
          updateChannelSelection();
        } else if ("Group".equalsIgnoreCase(postToScreen)) {
          if (this.channelNamesMap != null && this.channelNamesMap.get("Group") != null) {
            if (this.channelNamesMap.get("Group").size() > 0) {
              this.mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", this.channelIdsMap.get("Group").size()));
            } else {
              mLiveStreamGroupButtonView.setText(mGroupNameText);
            }
          }
        } else {
          // Any other screen value resets both buttons to their default labels.
          mLiveStreamChannelButtonView.setText(mMyTeamName);
          mLiveStreamGroupButtonView.setText(mGroupNameText);
        }
      } else if (requestCode == 115 && bundle != null) {
        // The settings supply wifi-only recording, privacy and tags. A missing settings object
        // leaves those fields as they were.
        this.cardCreationSetting = (CardCreationSetting) bundle.getSerializable("create_card_settings");
        if (cardCreationSetting != null) {
          this.isWifiOnly = this.cardCreationSetting.mSelectedWifiOption;
          this.isPrivateContent = this.cardCreationSetting.mIsPrivateContent;
          this.topics = this.cardCreationSetting.mTags;
        }
        //Set Pre signed video stream
        mCreateVideoStreamPresenter.setPreSignedEnabled(isPrivateContent);
        // Keeps the my-team entry in step with the new privacy: private removes id 0 and public
        // adds it.
        updateChannelButton(isPrivateContent);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Receives the result of uploadStreamImage. On complete, the local path in mProviderUrl is
   * replaced by a CDN URL built from the file handle, the ready flag is cleared, and createStream
   * runs again, now taking the create branch. Any other status counts as failure and hides the
   * loading state.
   */
  private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String status = intent.getStringExtra("status");
      if ("complete".equalsIgnoreCase(status)) {
        FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
        if (fileLink != null && cardCreationSetting != null) {
          cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
          cardCreationSetting.mIsProviderImageReadyForUpload = false;
          createStream();
        }
      } else {
        showMessage(mUploadFailureMessage);
        hideLoading();
      }
    }
  };

  /**
   * At this point mProviderUrl holds a local file path. The file is sent to the upload service as
   * a one-item selection list, and the result arrives at uploadReceiver. Nothing starts when the
   * path is empty.
   */
  private void uploadStreamImage() {
    if (cardCreationSetting != null && PresentationUtility.hasText(cardCreationSetting.mProviderUrl)) {
      File file = new File(cardCreationSetting.mProviderUrl);
      ArrayList selectionList = new ArrayList<>();
      selectionList.add(ImageUtil.getSelectionFromFile(file));
      Util.initializeClient(FilestackUtil.getConfig(context), null);
      Intent uploadIntent = new Intent(context, UploadService.class);
      uploadIntent.putExtra("selectionList", selectionList);
      context.startService(uploadIntent);
    }
  }

  /**
   * Keeps the my-team entry (name mMyTeamName, id 0) in line with privacy and sets the button
   * label. For example, public [5] becomes [5, 0] and shows the pluralized label for 2; public []
   * becomes [0] and shows the my-team name; private [0] becomes [] and shows the plain channel
   * label.
   */
  private void updateChannelButton(boolean isPrivateContent) {
    if (channelNamesMap != null && channelIdsMap != null && channelNamesMap.get("Channel") != null) {
      if (isPrivateContent) {
        if (channelNamesMap.get("Channel").contains(mMyTeamName)) {
          channelNamesMap.get("Channel").remove(mMyTeamName);
        }
        if (channelIdsMap.get("Channel").contains(0)) {
          // The position is looked up first because List<Integer>.remove(int) removes by index, so
          // passing the id 0 directly would drop the first element.
          int index = channelIdsMap.get("Channel").indexOf(0);
          if (index > -1) {
            channelIdsMap.get("Channel").remove(index);
          }
        }
      } else {
        if (!channelIdsMap.get("Channel").contains(0)) {
          channelNamesMap.get("Channel").add(mMyTeamName);
          channelIdsMap.get("Channel").add(0);
        }
      }
      if (channelIdsMap.get("Channel").size() > 0) {
        if (channelIdsMap.get("Channel").size() == 1 && channelIdsMap.get("Channel").contains(0)) {
          mLiveStreamChannelButtonView.setText(mMyTeamName);
        } else {
          mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", channelIdsMap.get("Channel").size()));
        }
      } else {
        mLiveStreamChannelButtonView.setText(mChannelNameText);
      }
    }
  }

  //Stream Actions
  private void startBroadcast() {
    // Entry point for both the start button and an already-live card. Without internet only the
    // snackbar shows and the starting flag is cleared. While a start is already in progress, or
    // the service is not ready, the call does nothing.
    SystemUtil.hideKeyboard(context, mStreamTitleView);
    if (!SystemUtil.isInternetAvailable(context)) {
      showStreamSnackBar();
      isStreamStarting = false;
    } else if (!isStreamStarting) {
      if (mIrisVideoCaptureService.canStartBroadcasting()) {
        // Interruption, slow-network and health state are reset for each new attempt, so a
        // previous stream's state does not carry over.
        isStreamInterrupted = false;
        isSlowNetworkStream = false;
        streamHealth = 100;
        lowHealthCount = 0;
        // Camera and microphone must be granted before the uplink test starts. Storage is only
        // needed for local recording and is not checked here.
        if (SystemUtil.hasCameraPermission(getActivity()) && SystemUtil.hasRecordAudioPermission(getActivity())) {
          startUplinkTest();
        } else {
          requestPermissions(getMissingPermissions(), REQUEST_CODE_START_BROADCAST);
        }
      }
    }
  }

  /**
   * Never returns null; the list is empty when all three permissions are granted.
   */
  @NotNull
  private List<String> getMissingPermissions() {
    List<String> list = new ArrayList<>();
    if (!SystemUtil.hasCameraPermission(getActivity())) {
      list.add(Manifest.permission.CAMERA);
    }
    if (!SystemUtil.hasRecordAudioPermission(getActivity())) {
      list.add(Manifest.permission.RECORD_AUDIO);
    }
    if (!SystemUtil.hasWriteStoragePermission(getActivity())) {
      list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    return list;
  }

  /**
   * Removes the pending health-monitor runnable.
   */
  private void cancelStartTimeout() {
    if (healthHandler != null && healthRunnable != null) {
      healthHandler.removeCallbacks(healthRunnable);
    }
  }

  /**
   * Interval between start-timeout checks. With 15 retries, a broadcast that never publishes is
   * given up about 16 seconds after createStream.
   */
  long startRetryDelay = 1000;
  /**
   * Server ping period of 180000 ms, which is 3 minutes. The first ping also waits a full period.
   */
  long pingIntervalMs = 180000;

  Runnable startTimeoutRunnable;
  Runnable pingRunnable;
  Runnable pendingRunnable;

  private boolean isUplinkTestComplete = false;
  /**
   * Milliseconds counted by timerRunnable. It is sent to the server as whole seconds in the
   * end-of-stream update.
   */
  private long streamDurationMs = 0;
  private int startRetryCount = 0;
  private int commentsCount = 0;
  /**
   * Page size and offset for the first viewer-list load in loadStreamViewers.
   */
  private int viewersLimit = 10;
  private int viewerOffset = 0;
  /**
   * True from showCard until stopStreaming or a start timeout. It gates the end dialog and the
   * join and leave updates.
   */
  private boolean isStreamActive = false;

  Handler startHandler = null;
  Handler pingHandler = null;
  Handler pendingHandler = null;

  private Handler uplinkHandler = null;
  private Runnable uplinkTimeoutRunnable = null;
  /**
   * Seconds elapsed in the uplink fallback timer, reset at each test start.
   */
  private int uplinkTestCounter = 0;

  /**
   * Shows the initializing panel, starts the service's uplink test and arms a 10-second fallback.
   * Whichever arrives first, the speed observer or the fallback, leads to onUplinkTestComplete or
   * to the slow-network panel, and isUplinkTestComplete stops the other path from acting again.
   */
  public void startUplinkTest() {
    showInitializingState();
    uplinkTestCounter = 0;
    isUplinkTestComplete = false;
    showProgressSpinnerAsync(true); /* show progress bar on main thread */

    mIrisVideoCaptureService.startUplinkTest();

    if (EdDataConstant.enableLog) {
      Timber.d("called startUplinkTest");
    }

    // Every report goes through onUplinkSpeedReported, which acts only on the first one.
    mIrisVideoCaptureService.setUplinkSpeedObserver((bitPerSecond, recommendation) ->
      onUplinkSpeedReported(bitPerSecond, recommendation)
    );

    /* start timer for upload test, checked once per second */
    uplinkHandler = new Handler();
    // Runs once a second and reposts itself until the counter reaches 10, so its decision comes
    // about 10 seconds after the test starts.
    uplinkTimeoutRunnable = new Runnable() {
      @Override
      public void run() {
          uplinkTestCounter ++;
        // If the test already completed by the tenth tick, nothing happens and the runnable stops.
        if (uplinkTestCounter == 10) {
          if(!isUplinkTestComplete) {
            /* stop the progress spinner */
            showProgressSpinnerAsync(false);

            if (EdDataConstant.enableLog) {
              Timber.e("we do not get onUplinkTestComplete callback within 10 seconds");
            }
            /* get the recommendation via getUplinkRecommendation call */
            boolean recommendation = mIrisVideoCaptureService.getUplinkRecommendation();
            if (EdDataConstant.enableLog) {
              Timber.e("recommendation =>" + recommendation);
            }

            /*
             * Covers the case where the recommendation is true but the onUplinkTestComplete callback did not arrive
             */
            if (recommendation && !isUplinkTestComplete) {
              // Speed is read directly from the service. A negative value is treated as unusable
              // and shows the slow-network panel; 0 or above goes through the normal completion
              // path, which grades it.
              long bitPerSecond = mIrisVideoCaptureService.getUplinkSpeed();

              if (EdDataConstant.enableLog) {
                Timber.e("bitPerSecond =>" + bitPerSecond);
              }

              if (bitPerSecond >= 0 && !isUplinkTestComplete) {
                onUplinkTestComplete(bitPerSecond, recommendation);
              } else {
                if (EdDataConstant.enableLog) {
                  Timber.e("Showing Dialog box as bitPerSecond less than 0=>" + bitPerSecond
                    + "isDownLoadSpeedTestSuccess =>" + isUplinkTestComplete);
                }
                showSlowNetworkDialog();
              }
            } else {
              if (EdDataConstant.enableLog) {
                Timber.e("Showing Dialog box as recommendation=>" + recommendation
                  + "isDownLoadSpeedTestSuccess =>" + isUplinkTestComplete);
              }
              showSlowNetworkDialog();
            }
            cancelUplinkTimeout();
          }
        } else {
          uplinkHandler.postDelayed(this, 1000);
        }
      }
    };
    // The first check runs one second after the test starts.
    uplinkHandler.postDelayed(uplinkTimeoutRunnable, 1000);
  }


  /**
   * Drops every report after the first, so the stream is created at most once per test.
   */
  private void onUplinkSpeedReported(long bytesPerSecond, boolean recommendation) {
    if (!isUplinkTestComplete) {
      onUplinkTestComplete(bytesPerSecond, recommendation);
    }
  }
  /**
   * Starts a short thread whose only job is to post to the UI thread, so the spinner can be
   * toggled from any thread. The change lands after current UI work rather than at once.
   */
  private void showProgressSpinnerAsync(boolean showProgressSpinner) {
    Runnable runnable = () -> {
      runProgressSpinnerOnUi(showProgressSpinner);
    };
    new Thread(runnable).start();
  }

  private void runProgressSpinnerOnUi(boolean showProgressSpinner) {
    activity.runOnUiThread(() -> processProgressSpinner(showProgressSpinner));

  }

  /**
   * The bar is made INVISIBLE, not GONE, so it keeps its layout space.
   */
  private void processProgressSpinner(boolean showProgressSpinner) {
    try {
      if (mProgressBar != null) {
        if (showProgressSpinner) {
          mProgressBar.setVisibility(View.VISIBLE);
        } else {
          mProgressBar.setVisibility(View.INVISIBLE);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception in processProgressSpinner() " + e.getMessage());
      }
    }
  }

  /**
   * Grades the measured speed with NetworkUtil. BAD shows the slow-network panel; any other grade
   * creates the stream. The fallback timer is cancelled in both cases.
   */
  public void onUplinkTestComplete(long bitPerSecond, boolean recommendation) {
    if (EdDataConstant.enableLog) {
      Timber.d("called onUplinkTestComplete, bitRate ===> " + bitPerSecond + " and recommendation ===> " + recommendation);
    }
    hideLoading();
    showProgressSpinnerAsync(false);

    /* Marks the test as done so the timeout runnable does not act on it. */
    isUplinkTestComplete = true;

    // The grade decides everything from here on; only BAD stops the stream from being created.
    NetworkUtil.QualityStatus irisUpLinkSpeedStatus = NetworkUtil.getQuailtLevelByPlaybackURLBitPerSecond(bitPerSecond);
    Timber.e("getIrisUpLinkSpeedStatus status ===> " + irisUpLinkSpeedStatus);
    if (irisUpLinkSpeedStatus == NetworkUtil.QualityStatus.BAD) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Showing Error Dialog box Iris onUplinkTestComplete callback speed status is BAD ");
      }
      showSlowNetworkDialog(); /* Showing network speed error dialog */
    } else {
      /* if not BAD connectivity, start createStreamCall */
      createStream();
    }
    cancelUplinkTimeout();
  }

  void cancelUplinkTimeout() {
    if (EdDataConstant.enableLog) {
      Timber.e("called removeCallbacksForDownLoadSpeedTimeoutHandler()");
    }
    // Safe to call before any test has started, because both fields are checked for null.
    if (uplinkHandler != null && uplinkTimeoutRunnable != null) {
      uplinkHandler.removeCallbacks(uplinkTimeoutRunnable);
    }
  }

  /**
   * Shows an inline panel, not a dialog, in place of the initializing panel. It does nothing once
   * the host is gone or finishing, because the fallback timer can still fire after the user has
   * left.
   */
  private void showSlowNetworkDialog() {
    if (context == null || activity == null || getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    mSlowNetworkMainLayout.setVisibility(View.VISIBLE);
    mSlowNetworkDescriptionView.setText(mSlowNetworkDescriptionText);
    mSlowNetworkTitleView.setText(mSlowNetworkTitleText);
    mSlowNetworkContinueButtonView.setText(mSlowNetworkContinueButtonText);
    mInitializeMainLayout.setVisibility(View.GONE);
  }

  /**
   * Shows the initializing panel and hides the pre-stream controls while the check runs.
   */
  private void showInitializingState() {
    mInitializeMainLayout.setVisibility(View.VISIBLE);
    mLivestreamInitializeButtonView.setText(mLiveStreamInitializeButtonText);
    mLiveStreamInitializeMessageView.setText(mLiveStreamInitializeText);
    hideInitialControls();
  }

  /**
   * A stream is private exactly when id 0 is absent from the channel list. For example, [0, 7]
   * gives public and [7] gives private.
   */
  private void updateChannelSelection() {
    if (channelIdsMap.get("Channel") != null) {
      isPrivateContent = channelIdsMap.get("Channel").indexOf(0) > -1 ? false : true;
    }
  }

  /**
   * Works in two phases when a cover image is still waiting: the first call starts the upload and
   * returns, and uploadReceiver calls again after success. Otherwise it arms the start timeout,
   * converts the selections to string ids, and either updates an existing live card or posts a new
   * pending stream.
   */
  private void createStream() {
    //Lock Current Screen orientation
    List<String> teamIds = null;
    // The orientation is locked before the server call, so the device cannot rotate between stream
    // creation and broadcast.
    lockCurrentOrientation();
    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
      showProgressSpinnerAsync(true);
      uploadStreamImage();
    } else {
      showProgressSpinnerAsync(false);
      isStreamStarting = true;
      isStreamStarted = false;
      // The title is null here only when the start button was bypassed, as for an already-live
      // card. A blank title falls back to the default stream name.
      if (streamTitle == null && mStreamTitleView != null) {
        streamTitle = mStreamTitleView.getText().toString().trim();
      }
      if (streamTitle != null && streamTitle.length() == 0) {
        streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name);
      }
      String startTime = DateTimeUtil.getCurrentUtcDateTime();
      startRetryCount = 0;
      isBroadcastPublished = false;
      startHandler = new Handler();
      // Polls every second until onBroadcastInfoAvailable sets isBroadcastPublished. Run k raises
      // the retry count from k-1 to k, so on the sixteenth run, about 16 seconds in, the count is
      // 15: the broadcast is stopped, ping and pending tasks are cancelled, and a failure message
      // shows.
      startHandler.postDelayed(startTimeoutRunnable = () -> {
        if (!isBroadcastPublished) {
          if (startRetryCount < 15) {
            startRetryCount++;
            startHandler.postDelayed(startTimeoutRunnable, startRetryDelay);
          } else {
            startHandler.removeCallbacks(startTimeoutRunnable);
            cancelPingTask();
            cancelPendingRunnable();
            mIrisVideoCaptureService.stopBroadcast();
            showMessage(mStreamInitialisationFailedMessage);
            isStreamStarting = false;
            isStreamActive = false;
          }
        } else {
          startHandler.removeCallbacks(startTimeoutRunnable);
        }
      }, startRetryDelay);

      // Channel ids become strings with the my-team id 0 and any other id below 1 dropped, so [0,
      // 12, 30] gives ["12", "30"]. The private flag is then recomputed from the same list.
      List<String> groupIds = null;
      if (channelIdsMap.get("Channel") != null) {
        groupIds = new ArrayList<>();
        for (Integer channel : channelIdsMap.get("Channel")) {
          if (channel > 0) {
            groupIds.add(String.valueOf(channel));
          }
        }
        updateChannelSelection();
      }
      // Group ids are converted the same way, and only when at least one group is selected;
      // otherwise the team list stays null.
      if (channelIdsMap.get("Group") != null && channelIdsMap.get("Group") != null && channelIdsMap.get("Group").size() > 0) {
        teamIds = new ArrayList<>();
        for (Integer group : channelIdsMap.get("Group")) {
          if (group > 0) {
            teamIds.add(String.valueOf(group));
          }
        }
      }
      // An already-live card is resumed rather than created again.
      if (listener != null && listener.isStreamLive()) {
        if (listener.getCard() != null) {
          List<String> mCardChannelIds = new ArrayList<>();
          List<String> mCardTeamIds = new ArrayList<>();
          if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
            for (Channel channel : listener.getCard().channels) {
              mCardChannelIds.add(Integer.toString(channel.id));
            }
          }
          if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {
            for (TeamListItem team : listener.getCard().teams) {
              mCardTeamIds.add(Integer.toString(team.id));
            }
          }
          // When channels, teams and title match the card and no settings were opened, the card is
          // used as is and showCard starts the broadcast at once. Otherwise the card is edited
          // first and the result arrives at showCardUpdate.
          if (DataUtils.areStringListsEqual(mCardChannelIds, groupIds) && DataUtils.areStringListsEqual(mCardTeamIds, teamIds) && streamTitle.equals(listener.getCard().message) && cardCreationSetting == null) {
            showCard(listener.getCard());
          } else {
            Card sdata = listener.getCard();
            EditSmartbiteParameters params = new EditSmartbiteParameters();
            params.card = buildStreamInsight();
            mCreateVideoStreamPresenter.editSmartbite(sdata.id, params, false);
          }
        } else {
          // With no card to resume, only the spinner is hidden here, and the final step below
          // shows it again.
          showProgressSpinnerAsync(false);
        }
      } else {
        // A new card is posted with status "pending" and the current UTC start time. channelIds
        // receives the converted Channel list and groupIds the converted Group list.
        PostInsight postInsight = new PostInsight();
        postInsight.message = streamTitle;
        postInsight.videoStream = new CreateStreamParameter();
        postInsight.videoStream.startTime = startTime;
        postInsight.videoStream.status = "pending";
        postInsight.channelIds = groupIds;
        postInsight.groupIds = teamIds;
        postInsight.topics = topics;
        // isPublic is sent as the string "true" or "false", the inverse of the private flag.
        postInsight.isPublic = String.valueOf(!isPrivateContent);
        if (cardCreationSetting != null) {
          postInsight.provider = this.getProviderName();
          postInsight.providerImage = this.getProviderUrl();
          postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
          postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
          postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
          postInsight.pricesAttributes = getPriceList();
        }
        // The presenter reports the outcome through this fragment's view methods.
        mCreateVideoStreamPresenter.createVideoStream(postInsight);
      }
      showProgressSpinnerAsync(true);
    }
  }

  private List<Price> getPriceList() {
    // Returns null rather than an empty list when no prices were chosen.
    return cardCreationSetting != null && cardCreationSetting.mPriceList != null && cardCreationSetting.mPriceList.size() > 0 ? cardCreationSetting.mPriceList : null;
  }

  private String getProviderName() {
    // An empty string stands in for an unset provider name, so the request never carries null.
    return cardCreationSetting != null && cardCreationSetting.mProviderName != null ? cardCreationSetting.mProviderName : "";
  }

  private String getProviderUrl() {
    return cardCreationSetting != null && cardCreationSetting.mProviderUrl != null ? cardCreationSetting.mProviderUrl : "";
  }

  /**
   * Pings the server with the stream id every pingIntervalMs while a card exists. If card is null
   * on a run, the chain stops. An exception also ends it, because the repost sits inside the try
   * after the ping.
   */
  public void startPingTask() {
    pingHandler = new Handler();
    pingHandler.postDelayed(pingRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          if (EdDataConstant.enableLog) {
            Timber.d("Ping to server for videostream ");
          }
          if (card != null) {
            if (mPingVideoStreamServerPresenter != null) {
              mPingVideoStreamServerPresenter.pingServer(card.videoStream.id);
            }
            if (pingHandler != null) {
              pingHandler.postDelayed(this, pingIntervalMs);
            }
          } else {
            if (EdDataConstant.enableLog) {
              Timber.e("videostream is null in pingToVideoStreamServerRunnable");
            }
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.d("Failed to Ping to server for videostream. Exception is " + e.getMessage());
          }
        }
      }
    }, pingIntervalMs);
  }

  private void cancelPendingRunnable() {
    if (pendingHandler != null && pendingRunnable != null) {
      pendingHandler.removeCallbacks(pendingRunnable);
    }
  }

  /**
   * Fills the shared preview view and returns quietly if any cached child view or the adapter is
   * missing. The user is marked info-available and pushed back into the adapter, then the loader
   * is hidden.
   */
  private void showUserPreview(User user) {
    if (context == null || user == null || joinedProfileIconView == null || joinedNameView == null || followersCountPreviewView == null
      || followersPreviewView == null || expertiseView == null || bioView == null || followButton == null
      || userPreviewView == null || watchingUsersAdapter == null) {
      return;
    }
    try {
      user.userInfoAvailable = true;
      watchingUsersAdapter.updateUser(user, false);
      setUserInfoLoading(false);
      String userImageUrl = ImageUtil.getUserMediumImageUrl(user);
      ImageUtil.getInstance().loadImage(context, userImageUrl, joinedProfileIconView, true);
      if (user.name != null) {
        joinedNameView.setText(user.name);
      }
      followersCountPreviewView.setText(String.valueOf(user.followersCount));
      followersPreviewView.setText(mFollowersText);
      String expertise = null;
      if (user.expertSkills != null) {
        expertise = PresentationUtility.joinTopicNames(user.expertSkills);
      }

      // Expertise names are shown first, then the handle; with neither, the line is hidden.
      if (expertise != null) {
        expertiseView.setText(expertise);
      } else if (user.handle != null) {
        expertiseView.setText(user.handle);
      } else {
        expertiseView.setVisibility(View.GONE);
      }

      if (user.bio != null) {
        bioView.setText(user.bio);
      } else {
        bioView.setVisibility(View.GONE);
      }
      // When canActOnUser returns true for this pair, the follow button is hidden; otherwise it
      // shows the user's current follow state.
      if (UserPermissionUtil.canActOnUser(user, currentUser)) {
        followButton.setVisibility(View.GONE);
      } else {
        updateFollowButton(user, followButton);
        followButton.setVisibility(View.VISIBLE);
      }

      // The click listener is replaced on every preview, so a tap always acts on the user
      // currently shown.
      followButton.setOnClickListener(view -> onPreviewFollowClick(user, view));
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught in LiveStreamingFragment showDialog method ==>> " + e.getMessage());
      }
    }
  }

  private void onPreviewFollowClick(User user, View view) {
    toggleFollow(user, followButton);
  }

  /**
   * Only users with a positive id get a preview, and only once all the needed objects exist.
   */
  private void showUserPreviewDialog(User user) {
    if (user == null || user.id <= 0 || mFollowUnfollowUserPresenter == null
      || userPreviewDialogBuilder == null || userPreviewView == null
      || watchingUsersAdapter == null) {
      return;
    }

    // A view can have only one parent, so the shared preview view is detached from the previous
    // dialog before the builder reuses it.
    if (userPreviewView.getParent() != null) {
      ((ViewGroup) userPreviewView.getParent()).removeView(userPreviewView);
    }

    userPreviewDialogBuilder.setView(userPreviewView);
    AlertDialog previewDialog = userPreviewDialogBuilder.show();
    // Cancelling the dialog calls the presenter's unsubscribeUser.
    previewDialog.setOnCancelListener(dialogInterface -> onPreviewDismissed(dialogInterface));
    if (previewDialog.getWindow() != null) {
      previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    setUserInfoLoading(true);
    // A user the adapter has already loaded is shown at once; otherwise the presenter loads it and
    // the result arrives through showUserInfo.
    User cachedUser = watchingUsersAdapter.getAlreadyLoadedUser(user);
    if (cachedUser != null) {
      showUserPreview(cachedUser);
    } else {
      mFollowUnfollowUserPresenter.loadUserInfo(user, false);
    }
  }

  private void onPreviewDismissed(DialogInterface dialogInterface) {
    if (mFollowUnfollowUserPresenter != null) {
      mFollowUnfollowUserPresenter.unsubscribeUser();
    }
  }

  /**
   * Holds the most recent follow or profile lookup. Each new one overwrites it,
   * trackFollowSubscription adds it to subscriptions, and onDestroyView clears them all.
   */
  private Subscription followSubscription = Subscriptions.empty();
  private CompositeSubscription subscriptions = new CompositeSubscription();

  private void trackFollowSubscription() {
    if (subscriptions != null && followSubscription != null) {
      subscriptions.add(followSubscription);
    }
  }

  /**
   * Optimistic toggle: the follow flag and the button flip before the request, the button stays
   * disabled until it answers, and an error flips the flag back. For example, a tap on a user not
   * followed, with 10 followers, shows Following, and on success the count becomes 11 wherever a
   * count view is set.
   */
  private void toggleFollow(User targetUser, AppCompatButton buttonOnClicked) {
    if (!SystemUtil.isInternetAvailable(context)) {
      watchingUsersListener.onNoNetwork();
      return;
    }
    if (currentUser == null) {
      return;
    }
    //Disabling button actions
    buttonOnClicked.setEnabled(false);
    // The flag is flipped before the request, so the request below asks for the new state.
    targetUser.following = !targetUser.following;
    updateFollowButton(targetUser, buttonOnClicked);
    followSubscription = watchingUsersListener.requestFollow(targetUser.id, currentUser.uid, "livestream_viewer_screen_type_follow", targetUser.following)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SingleSubscriber<ResponseResult>() {
        @Override
        public void onSuccess(ResponseResult response) {
          buttonOnClicked.setEnabled(true);
          if (followersCountView != null) {
            targetUser.followersCount = targetUser.following ? targetUser.followersCount + 1 : targetUser.followersCount - 1;
            followersCountView.setText(String.valueOf(targetUser.followersCount));
          }
        }

        @Override
        public void onError(Throwable error) {
          // On failure the follow state is restored to what it was before the tap.
          targetUser.following = !targetUser.following;
          // The button is redrawn from the restored flag before it is re-enabled.
          updateFollowButton(targetUser, buttonOnClicked);
          buttonOnClicked.setEnabled(true);
        }
      });
    trackFollowSubscription();
  }

  /**
   * A followed user gets the following text and background with black text. An unfollowed user
   * gets the follow background tinted with the organization's stored primary color and white text.
   */
  private void updateFollowButton(User userFollowed, AppCompatButton buttonClicked) {
    try {
      if (userFollowed.following) {
        buttonClicked.setText(mFollowingButtonText);
        Drawable followingBg = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
        buttonClicked.setBackgroundDrawable(followingBg);
        buttonClicked.setTextColor(mBlackColor);
      } else {
        buttonClicked.setText(mFollowButtonText);
        Drawable followBg = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
        followBg.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
        buttonClicked.setBackgroundDrawable(followBg);
        buttonClicked.setTextColor(mWhiteColor);
      }
      // The adapter's copy is refreshed so the viewer list shows the same follow state as the
      // preview.
      if (watchingUsersAdapter != null) {
        watchingUsersAdapter.updateUser(userFollowed, true);
      }
    } catch (NullPointerException e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
      }
    }
  }

  public void showStreamSnackBar() {
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
  }

  private void cancelPingTask() {
    if (pingHandler != null && pingRunnable != null) {
      pingHandler.removeCallbacks(pingRunnable);
    }
  }

  /**
   * Runs for wifi-only settings, and only when the service is initialised and can record locally.
   * The file is named from the local start time as yyyy-MM-dd_HH-mm-ss.mp4. When the recording
   * closes with an .mp4 URL it is added to the media store, and in every case a pre-signed upload
   * target is then requested, which leads to showPreSignedVideoStream.
   */
  private void startLocalRecording() {
    if (mIrisVideoCaptureService.isInitialized()) {
      if (mIrisVideoCaptureService.hasLocalMediaCapability()) {
        File destinationDir = getRecordingDirectory();
        if (destinationDir == null) {
          showToast("Can't store local copy of LiveStream, external storage unavailable");
          return;
        }
        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        String fileName = timestamp + ".mp4";
        File destinationFile = new File(destinationDir, fileName);
        Broadcaster.LocalMediaObserver recordingObserver = new Broadcaster.LocalMediaObserver() {
          @Override
          public void onLocalMediaError() {
            showToast("Failed to save LiveStream video file. Storage/memory full?");
          }

          @Override
          public void onLocalMediaClosed(String url) {
            if ((url != null) && (url.endsWith(".mp4"))) {
              showToast("Local copy of LiveStream was stored");
              MediaScannerConnection.scanFile(context, new String[]{url}, null, null);
            }
            mCreateVideoStreamPresenter.getVideoStreamPreSigned(card.videoStream.id);
          }
        };
        boolean okToStart = mIrisVideoCaptureService.storeLocalMedia(destinationFile, recordingObserver);
        // The path is kept even when the service refused to start recording, and it is the file
        // that showPreSignedVideoStream later uploads.
        recordingPath = destinationFile.getAbsolutePath();

        String msg = "Recording will be save to " + destinationFile.getAbsolutePath();
        if (!okToStart) {
          msg += " failed";
        }
        showToast(msg);
      }
    }
  }

  /**
   * Returns a writable fixed folder under external storage. It returns null without write
   * permission, without mounted storage, or when the folder cannot be created.
   */
  private File getRecordingDirectory() {
    if (SystemUtil.hasWriteStoragePermission(getActivity())) {
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        File directory = new File(Environment.getExternalStorageDirectory(), "Acmestream");
        directory.mkdirs();
        if (directory.exists() && directory.canWrite()) {
          return directory;
        }
      }
    }
    return null;
  }


  /**
   * Logs the create live stream event to Amplitude.
   */
  private void logCreateStreamEvent(int channelId, boolean isImmediate, int size, String postTo, String screen) {
    // whereSubClass is set only for a positive size. objectType is "immediate" or "scheduled", and
    // the remaining arguments are copied into the parameters as they are.
    AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
    try {
      if (size > 0) {
        amplitudeEventParameters.whereSubClass = String.valueOf(size);
      }
      if (isImmediate) {
        amplitudeEventParameters.objectType = "immediate";
      } else {
        amplitudeEventParameters.objectType = "scheduled";
      }
      amplitudeEventParameters.objectId = channelId;
      amplitudeEventParameters.topicsCountLabel = postTo;
      amplitudeEventParameters.whereSubmitStatus = screen;
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught in logAmplitudeCreateStreamEvent ==>> " + e.getMessage());
    }
    AmplitudeUtil.logCreateLiveStream(amplitudeEventParameters);
  }

  private void logStreamStartEvent(VideoStream videoStream, boolean isImmediate, String screen) {
    // A missing stream is logged with id -1.
    int id = videoStream != null ? videoStream.id : -1;
    String postTo = String.format(Locale.getDefault(), "%d of topics", 0);
    // Logs only when at least one channel id is selected, passing the first channel id as the size
    // argument.
    if (channelIdsMap.get("Channel").size() > 0) {
      logCreateStreamEvent(id, isImmediate, channelIdsMap.get("Channel").get(0), postTo, screen);
    }
  }

  /**
   * Both branches build the same dialog with the same outcomes: the first listener resumes the
   * stream, and the second continues to the end-stream dialog.
   */
  public void showStreamInterruptedDialog() {
    try {
      if (isSlowNetworkStream) {
        DialogBuilderUtil.createAlertDialog(context, mPublishStreamSlowNetworkTitle, mPublishStreamSlowNetworkMsg,
          mSlowNetworkDialogueYes, mSlowNetworkDialogueNo,
          (dialog, which) -> onInterruptResumePositive(dialog, which),
          (dialog, which) -> onInterruptEndPositive(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);

      } else {
        DialogBuilderUtil.createAlertDialog(context, mPublishStreamSlowNetworkTitle, mPublishStreamSlowNetworkMsg,
          mSlowNetworkDialogueYes, mSlowNetworkDialogueNo,
          (dialog, which) -> onInterruptResumeNegative(dialog, which),
          (dialog, which) -> onInterruptEndNegative(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught in showStreamInteruptedDialog" + e.getMessage());
      }
    }
  }

  /**
   * Resuming keeps the stream running and clears the interrupted flag, so the next end tap shows
   * the plain end dialog.
   */
  private void onInterruptResumePositive(DialogInterface dialog, int which) {
    if (EdDataConstant.enableLog) {
      Timber.e("Positive button clicked !");
    }
    isStreamActive = true;
    isStreamInterrupted = false;
    dialog.dismiss();
  }

  /**
   * isStreamActive is set first because showEndStreamDialog returns without showing anything while
   * it is false.
   */
  private void onInterruptEndPositive(DialogInterface dialog, int which) {
    if (EdDataConstant.enableLog) {
      Timber.e("Negative button clicked !");
    }
    isStreamActive = true;
    isStreamInterrupted = false;
    showEndStreamDialog();
    dialog.dismiss();
  }

  /**
   * Same resume handling as onInterruptResumePositive, for the other branch.
   */
  private void onInterruptResumeNegative(DialogInterface dialog, int which) {
    if (EdDataConstant.enableLog) {
      Timber.e("Positive button clicked !");
    }
    isStreamActive = true;
    isStreamInterrupted = false;
    dialog.dismiss();
  }

  /**
   * Same as onInterruptEndPositive: the stream is marked active before the end dialog is
   * requested.
   */
  private void onInterruptEndNegative(DialogInterface dialog, int which) {
    if (EdDataConstant.enableLog) {
      Timber.e("Negative button clicked !");
    }
    isStreamActive = true;
    isStreamInterrupted = false;
    showEndStreamDialog();
    dialog.dismiss();
  }

  /**
   * Returns whether a dialog was shown: false when no stream is active or the dialog could not be
   * built. An interrupted stream gets the interrupted dialog first, whose end option comes back
   * here with the flag cleared.
   */
  public boolean showEndStreamDialog() {
    if (!isStreamActive) {
      return false;
    }
    try {
      if (isStreamInterrupted) {
        showStreamInterruptedDialog();
      } else {
        DialogBuilderUtil.createAlertDialog(context, mLiveStreamEndDialogTitle, mEndStreamDialogBodyMessage, mEndStreamDialogEndItMessage, mCancel,
          (dialog, which) -> onEndStreamConfirmed(dialog, which), (dialog, which) -> onDialogDismissed(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
      }
      return true;
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("exception on handlecancel() ==>" + e.getMessage());
      }
    }
    return false;
  }

  private void onEndStreamConfirmed(DialogInterface dialog, int which) {
    stopStreaming();
    dialog.dismiss();
  }

  private static void onDialogDismissed(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * One-way latch; once it is set, stopStreaming does nothing for the rest of this fragment's
   * life.
   */
  private boolean isStopping;

  /**
   * Reached from the end dialog and from a FINISHING status, and the latch makes any second call a
   * no-op. In order: capture stops, the card is updated with its final duration and the server is
   * told to stop, then messaging, ping and timer shut down, and finally the stats go to the host.
   */
  private void stopStreaming() {
    if (isStopping) {
      return;
    }

    isStopping = true;
    showProgressSpinnerAsync(false);
    isStreamActive = false;

    if (mIrisVideoCaptureService != null) {
      mIrisVideoCaptureService.stopBroadcast();
    }

    // The server calls run only when a card with a video stream exists.
    if (mStopVideoStreamingPresenter != null && card != null && card.videoStream != null){
      updateStreamEndState();
      mStopVideoStreamingPresenter.stopStreaming(card.videoStream.id);
    }

    pubNubService.sendStopEvent();
    pubNubService.unsubscribe();
    cancelPingTask();
    cancelPendingRunnable();
    if (timerHandler != null) {
      timerHandler.removeCallbacks(timerRunnable);
    }

    if (EdDataConstant.enableLog) {
      Timber.d("Stop streaming!");
    }

    notifyStreamStats();
  }

  /**
   * Sends the final title, audience and duration. For example, 125000 ms of streaming goes out as
   * 125 seconds.
   */
  private void updateStreamEndState() {
    EditSmartbiteParameters params = new EditSmartbiteParameters();
    params.card = buildStreamInsight();
    mCreateVideoStreamPresenter.editSmartbite(card.id, params, true);
  }

  /**
   * Unlike createStream, this passes the raw id lists as stored, including the my-team id 0 and
   * the full Group list.
   */
  private PostInsight buildStreamInsight() {
    PostInsight postInsight = new PostInsight();
    postInsight.message = streamTitle;
    postInsight.topics = topics;
    postInsight.isPublic = String.valueOf(!isPrivateContent);
    // toSeconds truncates, so 1999 ms becomes 1.
    postInsight.duration = TimeUnit.MILLISECONDS.toSeconds(streamDurationMs);
    if (channelIdsMap != null && channelIdsMap.size() > 0) {
      postInsight.channelIds = channelIdsMap.get("Channel");
    }
    if (channelIdsMap != null && channelIdsMap.size() > 0) {
      postInsight.groupIds = channelIdsMap.get("Group");
    }
    if (this.cardCreationSetting != null) {
      postInsight.provider = this.getProviderName();
      postInsight.providerImage = this.getProviderUrl();
      postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
      postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
      postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
      postInsight.pricesAttributes = getPriceList();
    }
    return postInsight;
  }

  private void notifyStreamStats() {
    // Hands the host the timer text, the count of received comment events and a list copy of all
    // joined viewers. Nothing is sent if any piece is missing.
    if (listener != null && card != null && card.id != null && viewersMap != null && mTimerLiveCountView != null && mTimerLiveCountView.getText() != null) {
      listener.onStreamInfoUpdated(card.id, String.valueOf(mTimerLiveCountView.getText()), String.valueOf(pubNubCommentCount), Collections.list(Collections.enumeration(viewersMap.values())));
    }
  }

  @Override
  public void onDestroy() {
    if (EdDataConstant.enableLog) {
      Timber.d("called onDestroy()");
    }


    // Cancels the health, ping, timer and start-timeout runnables, so none of them fires against a
    // destroyed fragment.
    cancelStartTimeout();
    cancelPingTask();
    if (timerHandler != null) {
      timerHandler.removeCallbacks(timerRunnable);
    }

    super.onDestroy();
    if (EdDataConstant.enableLog) {
      Timber.d("called IrisVideoCaptureService.onActivityDestroy()");
    }
    if (this.mEventBus != null) {
      this.mEventBus.unregister(this);
    }
    if (mIrisVideoCaptureService != null) {
      mIrisVideoCaptureService.onActivityDestroy();
    }

    if (startHandler != null)
      startHandler.removeCallbacks(startTimeoutRunnable);
    if (context != null) {
      // Matches the registration made in onActivityCreated.
      LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
    }
  }

  @Override
  public void onDestroyView() {
    // Presenters and pending subscriptions are released before the views are unbound, so no late
    // callback writes to unbound fields.
    super.onDestroyView();
    if (mPingVideoStreamServerPresenter != null) {
      mPingVideoStreamServerPresenter.destroy();
    }

    if (mCreateVideoStreamPresenter != null) {
      mCreateVideoStreamPresenter.dispose();
    }

    if (mStartVideoStreamPresenter != null) {
      mStartVideoStreamPresenter.destroy();
    }

    if (mStopVideoStreamingPresenter != null) {
      mStopVideoStreamingPresenter.destroy();
    }

    if (mVideoStreamViewersPresenter != null) {
      mVideoStreamViewersPresenter.destroy();
    }

    if (mFollowUnfollowUserPresenter != null) {
      mFollowUnfollowUserPresenter.dispose();
    }

    if (subscriptions != null) {
      subscriptions.clear();
    }

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Switches from the setup layout to the live layout: counters, end button, timer and the
   * blinking live icon are shown, and the setup, slow-network and toolbar panels are hidden.
   */
  public void onStreamStarted() {
    mInfoLikeLayout.setVisibility(View.VISIBLE);
    mSlidderRadioLayout.setVisibility(View.VISIBLE);
    mSlidderRadioLayout.bringToFront();
    mBackgroundLayout.setVisibility(View.GONE);
    mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
    mEndStreamLayout.setVisibility(View.VISIBLE);
    mSlowNetworkMainLayout.setVisibility(View.GONE);
    mInitializeMainLayout.setVisibility(View.GONE);
    mIrisToolBarLayoutView.setVisibility(View.GONE);
    mEndStreamButtonView.setText(mLiveStreamEndButtonMessageText);
    mEndStreamLayout.setVisibility(View.VISIBLE);
    mLiveStreamTimerLayout.setVisibility(View.VISIBLE);
    mLikeIconView.startAnimation(blinkAnimation);
    // The timer's first tick runs immediately and shows zero.
    timerHandler = new Handler();
    if (timerHandler != null) {
      timerHandler.postDelayed(timerRunnable, 0);
    }
    // The first page of viewers is requested once the live layout is up.
    loadStreamViewers();
  }

  private void loadStreamViewers() {
    // Asks the viewers presenter for the first page of the card's comments, 10 items from offset
    // 0, for the current user.
    if (card != null && currentUser != null && mVideoStreamViewersPresenter != null) {
      mVideoStreamViewersPresenter.loadCardComments(card.id,
        viewersLimit,
        viewerOffset,
        currentUser.uid,
        true);

    }
  }

  /**
   * Shows the elapsed time and then adds one second, so the first tick shows 0 and the display
   * trails the counter by a second. After three ticks it shows the value for 2000 ms while holding
   * 3000.
   */
  public Runnable timerRunnable = new Runnable() {
    @Override
    public void run() {
      if (mTimerLiveCountView != null) {
        mTimerLiveCountView.setText(Utils.formatTime(streamDurationMs));
      }
      streamDurationMs += 1000;
      if (timerHandler != null) {
        timerHandler.postDelayed(this, 1000);
      }
    }
  };

  /**
   * Whether the previous sample was low; it decides between starting a new count and continuing
   * one.
   */
  private boolean isHealthBelowLimit = false;

  /**
   * Starts a one-second sampler of streamHealth. It is called on every CAPTURING status.
   */
  public void startHealthMonitor() {

    isHealthBelowLimit = false;

    healthHandler = new Handler();

    healthRunnable = new Runnable() {
      @Override
      public void run() {
        // Once the stream is flagged slow, the sampler stops rescheduling, so it runs at most one
        // more tick after the dialog appears.
        if (!isSlowNetworkStream) {
          if (streamHealth < STREAM_HEALTH_THRESHOLD) {
            // Consecutive low samples count up. For example, samples 30, 20, 34, 10 and 5 count
            // from 1 to 5, and the fifth raises onLowStreamHealth. Any sample of 35 or above
            // resets the count to 0.
            if (isHealthBelowLimit) {
              lowHealthCount++;
            } else {
              isHealthBelowLimit = true;
              lowHealthCount = 1;
            }

            if (EdDataConstant.enableLog) {
              Timber.e(" Stream Health is below 35 for " + lowHealthCount + " time.");
            }
            if (lowHealthCount >= MAX_LOW_HEALTH_COUNT) {
              onLowStreamHealth();
            }
          } else {
            if (EdDataConstant.enableLog) {
              Timber.d(" Stream Health is " + streamHealth + " which is above the Health lower limit ");
            }
            lowHealthCount = 0;
            isHealthBelowLimit = false;

          }
          healthHandler.postDelayed(this, 1000);
        }
      }
    };

    healthHandler.postDelayed(healthRunnable, 1000);

  }

  /**
   * Marks the stream slow and interrupted, which stops the sampler and routes the end button
   * through the interrupted dialog.
   */
  public void onLowStreamHealth() {
    isSlowNetworkStream = true;
    isStreamInterrupted = true;
    showStreamInterruptedDialog();
  }

  @Override
  public void onConnectionStatusChange(BroadcastStatus broadcastStatus) {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback onConnectionStatusChange() => BroadcastStatus :" + broadcastStatus);
    }

    if (broadcastStatus == BroadcastStatus.STARTING) {
      // The screen is kept on from the start of the broadcast until it returns to IDLE.
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else if (broadcastStatus == BroadcastStatus.IDLE) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // Releases the orientation lock applied in createStream.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else if (broadcastStatus == BroadcastStatus.CAPTURING) {
      // Capturing resets health and starts a fresh sampler.
      lowHealthCount = 0;
      streamHealth = 100;
      startHealthMonitor();
    } else if (broadcastStatus == BroadcastStatus.FINISHING) {
      // A finishing broadcast runs the same stop path as the end button, and the latch prevents it
      // from running twice.
      stopStreaming();
    }
  }

  @Override
  public void onStreamHealthUpdate(int health) {
    // Only stores the value; the sampler reads it on its next tick.
    streamHealth = health;
  }

  @Override
  public void onConnectionError(ConnectionError error, String message) {
    if (EdDataConstant.enableLog) {
      Timber.e("IRIS callback onConnectionError() => errorType:" + error.name() + " errorMessage: " + message);
    }
    // Receive, send and disconnect errors mark the stream interrupted. A connect failure clears
    // the starting flag, so the start button works again, and shows a retry message.
    switch (error) {
      case RECEIVE_FAILED:
        isStreamInterrupted = true;
        if (EdDataConstant.enableLog) {
          Timber.e("onConnectionError() => errorType:RECEIVE_FAILED ===>" + error.name() + " errorMessage: " + message);
        }
        break;
      case CONNECT_FAILED:
        isStreamStarting = false;
        if (EdDataConstant.enableLog) {
          Timber.e("onConnectionError() => errorType:CONNECT_FAILED ===>" + error.name() + " errorMessage: " + message);
        }
        showMessage(mConnectionFailedTryAgainMessage);
        break;
      case DISCONNECTED:
        isStreamInterrupted = true;
        if (EdDataConstant.enableLog) {
          Timber.e("onConnectionError() => errorType:DISCONNECTED ===>" + error.name() + " errorMessage: " + message);
        }
        break;
      case SEND_FAILED:
        isStreamInterrupted = true;
        if (EdDataConstant.enableLog) {
          Timber.e("onConnectionError() => errorType:SEND_FAILED ===>" + error.name() + " errorMessage: " + message);
        }
        break;
      default:
        break;
    }
    // The check reads the field, so an earlier interruption that was never cleared shows the
    // dialog again on any later error.
    if (isStreamInterrupted) {
      if (EdDataConstant.enableLog) {
        Timber.d("Stream interrupted  by connection error . Showing stream Interupted dialog");
      }
      showStreamInterruptedDialog();
    }
  }

  @Override
  public void onCameraError(CameraError error) {
    if (EdDataConstant.enableLog) {
      Timber.e("IRIS callback onCameraError() =>  errorMessage: " + error.toString());
    }
    showToast(mFailedToConnectCamera);
  }

  @Override
  public void onChatMessage(String chatMessage) {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback  onChatMessage() => message : " + chatMessage);
    }
  }

  @Override
  public void onResolutionsScanned() {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback onResolutionsScanned()");
      Timber.d("called IrisVideoCaptureService.useAutomaticResolutionSwitching()");
    }
    // Once resolutions are known, resolution choice is handed to the service.
    mIrisVideoCaptureService.useAutomaticResolutionSwitching();
  }

  @Override
  public void onCameraPreviewStateChanged() {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback onCameraPreviewStateChanged()");
    }
  }

  @Override
  public void onBroadcastInfoAvailable(String broadcastId, String watchUrl) {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback onBroadcastInfoAvailable() => videoId: " + broadcastId + " and url: " + watchUrl);
      Timber.d("Broadcast with id " + broadcastId + "published");
    }
    // Marks the broadcast published, which ends the start-timeout retries, and asks the server to
    // start the stream. Without a card nothing happens, and the timeout eventually gives up.
    if (card != null) {
      isBroadcastPublished = true;
      mStartVideoStreamPresenter.startStreaming(card.videoStream.id);
    }
  }

  @Override
  public void onBroadcastIdAvailable(String broadcastId) {
    if (EdDataConstant.enableLog) {
      Timber.d("IRIS callback onBroadcastIdAvailable() => s : " + broadcastId);
    }
  }

  @Override
  public void showCard(Card card) {
    if (EdDataConstant.enableLog) {

      Timber.d("Create Stream REST API success. onStreamCreated()");
    }
    // The stream is marked active even when no card arrived.
    isStreamActive = true;
    if (card != null) {
      this.card = card;
      if (EdDataConstant.enableLog) {
        Timber.d("Video Stream UUID: " + this.card.videoStream.uuid);
      }
      // The broadcast is titled with the stream uuid. Local recording is set up before the
      // broadcast starts, and publishing is reported back through onBroadcastInfoAvailable.
      mIrisVideoCaptureService.setTitle(this.card.videoStream.uuid);
      //Start recording.
      if (isWifiOnly) {
        startLocalRecording();
      }
      mIrisVideoCaptureService.startBroadcast();
      showProgressSpinnerAsync(true);
      // Logged as an immediate start from the post screen.
      logStreamStartEvent(this.card.videoStream, true, "post");
    }
  }

  @Override
  public void showPublishSuccess() {
    if (EdDataConstant.enableLog) {
      Timber.d("Create Stream REST API failed . onCreateStreamingFailed()");
    }
    // Clears the starting flag so a new attempt can begin, and shows the create-stream failure
    // message.
    showProgressSpinnerAsync(false);
    isStreamStarting = false;
    showMessage(mCreateVideoStreamFailedError);
  }

  @Override
  public void showResponse(ResponseResult responseResult) {
    if (EdDataConstant.enableLog) {

      Timber.d("Start Stream REST API success. onStreamStartedFailed()");
    }
    // Runs after the server accepted the start: tab defaults, ping task, live layout and, for a
    // stream with a uuid, the messaging subscription.
    setupTabToggles();
    startPingTask();
    onStreamStarted();
    showProgressSpinnerAsync(false);
    if (card.videoStream.uuid != null) {
      setPubNubListeners(card.videoStream);
    }
    isStreamStarted = true;
  }

  /**
   * The user's picture is set to its medium image URL before the user is handed to the messaging
   * service. The channel is the stream uuid, so everyone on this stream shares it.
   */
  private void setPubNubListeners(VideoStream stream) {
    if (EdDataConstant.enableLog) {
      Timber.d("called setPubNubEventListeners()");
    }
    if (currentUser != null) {
      currentUser.picture = ImageUtil.getUserMediumImageUrl(currentUser);
      pubNubService.setUser(currentUser);
    }
    pubNubService.setChannel(stream.uuid);
    pubNubService.subscribe();

  }

  private Comment toComment(PubNubMessage message) {
    Comment comment = null;
    // Returns null when m or uid is missing. A non-numeric uid throws NumberFormatException out of
    // parseInt.
    if (message != null && message.m != null && message.uid != null) {
      comment = new Comment();
      comment.comment = message.m.trim();
      comment.id = Integer.parseInt(message.uid);
      comment.user = toUser(message);
    }
    return comment;
  }

  private User toUser(PubNubMessage message) {
    User user = new User();
    if (message != null) {
      if (message.h != null) {
        user.handle = message.h;
      } else {
        user.handle = String.format("@%s_%s", message.fn.toLowerCase(Locale.getDefault()),
          message.ln.toLowerCase(Locale.getDefault()));
      }
      user.id = Integer.valueOf(message.uid);
      user.name = message.fn + " " + message.ln;
      user.picture = message.p;
    }
    return user;
  }

  @Override
  public void showPublishError() {
    if (EdDataConstant.enableLog) {

      Timber.d("start Stream REST API failed. onStreamStartedFailed()");
    }
    // Clears the starting flag so a new attempt can begin, and shows the start-stream failure
    // message.
    showProgressSpinnerAsync(false);
    isStreamStarting = false;
    showMessage(mStartVideoStreamFailedError);
  }

  /**
   * Getters
   */
  public boolean isStreamStarting() {
    return isStreamStarting;
  }

  public boolean isStreamStarted() {
    return isStreamStarted;
  }

  @Override
  public void showRecordingStatus(boolean isRecording) {
    // Shows the generic failure message whatever flag is passed.
    showMessage(mUploadFailureMessage);
  }

  @Override
  public void showCardUpdate(Card card) {
    // A null result falls back to the host's existing card, so the broadcast still starts.
    if (card != null) {
      showCard(card);
    } else {
      showCard(listener.getCard());
    }
  }

  @Override
  public void showPreSignedVideoStream(VideoStreamPreSigned videoStreamPreSigned) {
    // Last step of local recording: uploads the file at recordingPath to the pre-signed target.
    mCreateVideoStreamPresenter.uploadVideoStream(videoStreamPreSigned, recordingPath);
  }

  @Override
  public void showVideoStream(VideoStream videoStream) {
    // Posts an UpdateCardEvent with liked set to true on the default bus, not the injected one.
    UpdateCardEvent updatecardEvent = new UpdateCardEvent();
    updatecardEvent.liked = true;
    EventBus.getDefault().post(updatecardEvent);
  }

  @Override
  public void showDeleteResult(boolean isDeleted, int commentId) {
    // On success the comment is removed and the card's comment count drops by one; any other
    // result shows the delete error.
    if (isDeleted && commentAdapter != null) {
      commentAdapter.removeComment(commentId, mDeletedCardSuccessfully);
      card.commentsCount--;
    } else {
      showMessage(mDeleteErrorMessage);
    }
  }

  @Override
  public void showFile(FileResource response) {
  }

  @Override
  public void showViewer(VideoStreamViewer viewer) {
  }

  @Override
  public void showComments(List<Comment> comments) {
  }

  @Override
  public void showSaving() {

  }

  /**
   * Contract the host activity fulfils. onCreate picks it up only when the activity implements it.
   */
  public interface LiveStreamingListener {
    SessionManagerService getSessionManager();

    Card getCard();

    String getStreamMessage();

    boolean isStreamLive();

    User getUser();

    Organization getOrganization();

    /**
     * Receives the final stats from notifyStreamStats when the stream stops.
     */
    void onStreamInfoUpdated(String id, String totalStreamTime, String totalCommentCount, List<User> userList);

    /**
     * Opens the channel or group selector for the given key, with the current selections.
     */
    void openSelector(HashMap<String, ArrayList<Integer>> channelIdsMap, HashMap<String, ArrayList<String>> channelNamesMap, String type);

  }

  /**
   * EventBus delivers to methods with this name on the main thread. The a field selects the
   * action: "comment", "like", "join" or "leave"; other values are ignored and any exception is
   * logged. Most cases look up the sender's profile for follow data before updating the UI.
   */
  public void onEventMainThread(PubNubMessageEvent event) {
    try {
      PubNubMessage message = event.message;
      switch (message.a) {
        case "comment":
          try {
            // Counted before anything else, so a comment whose parsing later fails is still
            // included in the reported total.
            pubNubCommentCount++;
            Comment comment = new Comment();
            if (message != null) {
              comment.comment = message.m.trim();
              comment.user = new User();
              if (message.h != null) {
                comment.user.handle = message.h;
              } else {
                // Without h, the handle falls back to @fn_ln in lower case, as in toUser.
                comment.user.handle = String.format("@%s_%s", message.fn.toLowerCase(Locale.getDefault()),
                  message.ln.toLowerCase(Locale.getDefault()));
              }
              comment.user.id = Integer.valueOf(message.uid);
              comment.user.name = message.fn + " " + message.ln;
              comment.user.picture = message.p;

              int userId = Integer.valueOf(message.uid);
              // Senders with id 0 or below, or no presenter, skip the lookup, and the comment is
              // shown with only what the message carries.
              if (userId <= 0 || mFollowUnfollowUserPresenter == null) {
                postCommentToUi(comment);
              } else {
                followSubscription = mFollowUnfollowUserPresenter.getUser(userId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                      // A successful lookup copies the follow data; a failed one still shows the
                      // comment without it.
                      comment.user.followersCount = user.followersCount;
                      comment.user.followingCount = user.followingCount;
                      comment.user.following = user.following;
                      postCommentToUi(comment);
                    }

                    @Override
                    public void onError(Throwable error) {
                      postCommentToUi(comment);
                    }
                  });
                trackFollowSubscription();

              }
            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception Caught: " + e);
            }
          }
          break;

        case "like":
          try {
            int userId = Integer.valueOf(message.uid);
            // A like from a sender that cannot be looked up is shown with the user built from the
            // message.
            if (userId <= 0 || mFollowUnfollowUserPresenter == null) {
              postUserToUi(toUser(message));
            } else {
              followSubscription = mFollowUnfollowUserPresenter.getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<User>() {
                  @Override
                  public void onSuccess(User user) {
                    postUserToUi(user);
                  }

                  @Override
                  public void onError(Throwable error) {
                    postUserToUi(toUser(message));
                  }
                });
              trackFollowSubscription();

            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception Caught ==>> " + e.getMessage());
            }
          }
          break;

        case "join":
          try {
            User listener = toUser(message);
            // Only positive ids are handled. A failed lookup adds nothing to the lists; it only
            // resets following.
            if (listener.id > 0) {
              followSubscription = mFollowUnfollowUserPresenter.getUser(listener.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<User>() {
                  @Override
                  public void onSuccess(User user) {
                    listener.following = user.following;
                    listener.followersCount = user.followersCount;
                    // Already on the main thread through observeOn, so runOnUiThread runs the
                    // update at once.
                    activity.runOnUiThread(() -> this.onJoinedUser(listener));
                  }

                  private void onJoinedUser(User listener) {
                    if (EdDataConstant.enableLog) {
                      Timber.d("called pubnubs setOnJoinedListener()");
                    }
                    // A join is shown only while streaming and with the view bound: a join_stream
                    // row in the comments, the viewer in viewersMap and in the users list.
                    if (isStreamActive && mCurrentJoinedRadioView != null) {
                      Comment comment = new Comment();
                      comment.user = listener;
                      comment.type = "join_stream";
                      comment.message = listener.handle + " " + mViewerJoinStreamMsg;
                      commentAdapter.appendComment(comment);
                      viewersMap.put(listener.id, listener);
                      //Add users to the Users Recycler View
                      mNoCommentView.setVisibility(View.GONE);
                      addWatchingUser(listener);
                    }
                  }

                  @Override
                  public void onError(Throwable error) {
                    listener.following = false;
                  }
                });
              trackFollowSubscription();
            }
          } catch (NullPointerException ne) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception caught:" + ne);
            }
          }
          break;

        case "leave":
          try {
            User user = toUser(message);
            // The leaving user is built from the message alone, with no lookup, and removed on the
            // UI thread.
            activity.runOnUiThread(() -> onViewerLeft(user));
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception Caught: " + e);
            }
          }
          break;

        default:
          break;
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
      }
    }

  }

  private void onViewerLeft(User user) {
    if (EdDataConstant.enableLog) {
      Timber.d("called pubnubs setOnLeftListener()");
    }
    // The count label is recomputed from the adapter after removal.
    if (isStreamActive && mCurrentJoinedRadioView != null) {
      watchingUsersAdapter.removeUser(user);
      String usersWatchingCount = String.valueOf(watchingUsersAdapter.getItemCount());
      mCurrentJoinedRadioView.setText(usersWatchingCount);
    }
  }


  /**
   * Adapter callbacks: a follow request routes to the presenter's follow or unfollow call
   * depending on the requested state, and a profile tap opens the preview dialog.
   */
  private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener watchingUsersListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
    @Override
    public Single requestFollow(int userId, int uid, String screenType, boolean isFollow) {
      if (isFollow) {
        return mFollowUnfollowUserPresenter.followUser(userId, uid, screenType);
      } else {
        return mFollowUnfollowUserPresenter.unFollowUser(userId, uid, screenType);
      }
    }

    @Override
    public void onNoNetwork() {
      if (EdDataConstant.enableLog) {
        Timber.e("There is no internet connection");
      }
    }

    @Override
    public void onUserClicked(User user) {
      showUserPreviewDialog(user);
    }
  };

  @Override
  public void showUserInfo(User user, boolean updateAuthor) {
    // Result of a presenter profile load, shown in the open preview.
    showUserPreview(user);
  }

  private void addWatchingUser(User user) {
    if (watchingUsersAdapter != null) {
      // The joined-count label always mirrors the adapter's item count after the add.
      watchingUsersAdapter.addUser(user);

      if (mCurrentJoinedRadioView != null) {
        String usersWatchingCount = String.valueOf(watchingUsersAdapter.getItemCount());
        mCurrentJoinedRadioView.setText(usersWatchingCount);
      }
    }
  }

  private void postUserToUi(User user) {
    try {
      // Marshals the like onto the UI thread; any exception is logged only.
      activity.runOnUiThread(() -> showUserLikeComment(user));
    } catch (Exception e) {
      try {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception Caught ==>> " + e.getMessage());
        }
      } catch (Exception e1) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception Caught ==>> " + e1.getMessage());
        }
      }
    }
  }

  private void showUserLikeComment(User user) {
    if (EdDataConstant.enableLog) {
      Timber.d("Called User Like Pubnub event");
    }
    // A like_stream row is added only for a known user, but the like count and the floating icon
    // update for every call.
    if (user != null) {
      Comment comment = new Comment();
      comment.user = user;
      comment.type = "like_stream";
      comment.message = user.handle + " " + mViewerLikeStreamMsg;
      commentAdapter.appendComment(comment);
      mNoCommentView.setVisibility(View.GONE);
    }
    likeCount++;
    animateLike(likeAnimationHelper);
    mLikeCountView.setText(String.valueOf(likeCount));
  }

  private void postCommentToUi(Comment comment) {
    try {
      // Marshals the comment onto the UI thread; any exception is logged only.
      activity.runOnUiThread(() -> addCommentToList(comment));
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught ==>> " + e.getMessage());
      }
    }
  }

  private void addCommentToList(Comment comment) {
    if (EdDataConstant.enableLog) {
      Timber.d("called pubnubs setOnCommentedListener()");
    }
    try {
      if (commentAdapter != null) {
        // commentsCount starts from the card's count when resuming, so the tab shows the running
        // total. The list scrolls to the new last row.
        commentsCount++;
        if (mCommentRadioView != null) {
          mCommentRadioView.setText(String.valueOf(commentsCount));
        }
        comment.type = "Comment";
        comment.message = comment.comment;
        commentAdapter.appendComment(comment);
        mNoCommentView.setVisibility(View.GONE);
        if (mCommentsRecyclerView != null) {
          mCommentsRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught ==>> " + e.getMessage());
      }
    }
  }


  /**
   * Most comment actions are no-ops on the broadcaster screen. Like toggles go to the create
   * presenter, load-more shows the no-internet snackbar, mention search shows the text as a
   * message, and user taps open the preview dialog.
   */
  private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
    @Override
    public void onCommentClicked(Comment comment) {

    }

    @Override
    public void onCommentLikeToggled(Comment comment, boolean isLiked) {

    }

    @Override
    public void onReplyClicked(int orgId, String url) {

    }

    @Override
    public void onCommentMenuClicked(int position, int commentId) {

    }

    @Override
    public void onCommentDeleteRequested(Comment comment, int parentCommentId) {

    }

    @Override
    public Single likeOrUnlikeComment(String commentId, String contentType, boolean isLiked) {
      return mCreateVideoStreamPresenter.likeOrUnlikeComment(commentId, contentType, isLiked);
    }

    @Override
    public void onLoadMore() {
      SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public void onMentionSearch(String text) {
      showMessage(text);
    }

    @Override
    public void onReplySubmitted(int replyId, String message) {

    }

    @Override
    public SessionManagerService getSessionManagerService() {
      return listener.getSessionManager();
    }

    @Override
    public User getCurrentUser() {
      return currentUser;
    }

    @Override
    public void onUserClicked(User user) {
      showUserPreviewDialog(user);
    }
  };
}
