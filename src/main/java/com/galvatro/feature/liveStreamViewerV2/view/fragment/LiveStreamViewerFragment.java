/*
 * Runs the viewer side of a live video stream. A download speed test gates playback; after it, the
 * player starts on a surface, the chat channel is joined, and the comment, like and watching-users
 * panels are built. onActivityCreated injects the presenters and starts the test with a
 * one-second-tick timeout, and a good result, a Throwable in showError or the timeout each
 * normally lead to onSpeedTestSuccess and resumeStreaming, the bad cases also showing the
 * interruption overlay. Presenter callbacks and EventBus events carrying PubNub messages then
 * update shared state such as card, commentsCount, likeCount, usersById and the adapters on the
 * main thread. Lifecycle methods pause, close and restart the player and resend leave and join
 * events, and each Rx request subscribed here goes into one CompositeSubscription that
 * onDestroyView clears.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galdalio.broadcaster.BroadcastPlayer;
import com.galdalio.broadcaster.PlayerState;
import com.galdalio.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.ShowChannelDialogEvent;
import com.galvatro.domain.model.ShowGroupDialogEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.media.controller.Utils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LiveStreamViewerFragment extends LoadDataFragment implements LiveStreamView, VideoStreamingPlayerView {

    /**
     * Number of one-second ticks the speed-test timeout runnable counts before it gives up; the
     * first tick is posted one second after startSpeedTest, so the tenth runs about ten seconds
     * in.
     */
    private static final int MAX_SPEED_TEST_TICKS = 10;
    private Unbinder unbinder;
    /**
     * The host activity, cast in onCreate; it stays null when the host does not implement the
     * interface, and then card, currentUser and sessionManager are never filled from it.
     */
    LiveStreamViewerFragmentV2Listener viewerListener;
    /**
     * Starts as the card supplied by the host and is replaced in showCard by the one loaded
     * through loadCardDetails; follows, likes, the stop message and the info sheet all read and
     * change this one object.
     */
    private Card card;

    @BindView(R.id.current_live_radio_view)
    AppCompatTextView mCurrentJoinedRadioView;
    @BindView(R.id.comment_radio_view)
    AppCompatTextView mCommentRadioView;
    @BindView(R.id.comment_rv)
    RecyclerView mCommentsRecyclerView;
    @BindView(R.id.timer_live_view)
    AppCompatTextView mTimerLiveView;
    @BindView(R.id.like_main_layout)
    RelativeLayout mLikeMainLayout;
    @BindView(R.id.like_button_view)
    AppCompatImageButton mLikeButton;
    @BindView(R.id.timer_live_count_view)
    AppCompatTextView mTimerLiveCountView;
    @BindView(R.id.live_icon)
    AppCompatImageView mLikeIconView;
    @BindView(R.id.like_count_view)
    AppCompatTextView mLikeCoutView;
    @BindView(R.id.joined_rv)
    RecyclerView mWatchingUsersRecyclerView;
    @BindView(R.id.previewSurfaceView)
    SurfaceViewWithAutoAR mSurfaceView;
    @BindView(R.id.slow_sync_network_text_view)
    AppCompatTextView mSlowSyncNetworkView;
    @BindView(R.id.slow_sync_network_interruption_view)
    AppCompatTextView mSlowSyncNetworkInterruptionView;
    @BindView(R.id.sync_slow_network_view)
    LottieAnimationView mSlowSyncNetworkAnnimationView;
    @BindView(R.id.like_icon)
    AppCompatImageView mAnimationLikeLayout;
    @BindView(R.id.info_like_layout)
    RelativeLayout mInfoLikeLayout;
    @BindView(R.id.comment_container)
    RelativeLayout mCommentContainer;
    @BindView(R.id.slide_toggle)
    LinearLayout mSlidderRadioLayout;
    @BindView(R.id.rl_comments)
    RelativeLayout mCommentsToggle;
    @BindView(R.id.rl_users)
    RelativeLayout mUsersToggle;
    @BindView(R.id.main_container)
    RelativeLayout mMainContainer;
    @BindView(R.id.surfaceViewLayout)
    RelativeLayout mSurfaceViewLayout;
    @BindView(R.id.no_comment_message)
    AppCompatTextView mNoCommentView;
    @BindView(R.id.post_comment_view)
    AppCompatAutoCompleteTextView mPostComment;
    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRv;
    @BindView(R.id.post_comment_text)
    AppCompatTextView mPostCommentButton;
    @BindView(R.id.post_comment_layout)
    RelativeLayout mPostCommentLayout;
    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    RelativeLayout mLiveStreamInterruptionLayoutView;
    @BindView(R.id.live_stream_timer_layout)
    RelativeLayout mLiveStreamTimerLayout;
    @BindView(R.id.iris_toolbar_layout)
    RelativeLayout mIrisToolBarLayoutView;
    @BindView(R.id.live_stream_setting_image)
    AppCompatImageView mLiveStreamSettingImageView;
    @BindView(R.id.live_stream_close_image)
    AppCompatImageView mLiveStreamCloseImageView;
    @BindView(R.id.viewer_comment_info_layout)
    RelativeLayout mViewerCommentInfoLayout;
    @BindView(R.id.end_stream_layout)
    RelativeLayout mEndStreamLayout;
    @BindView(R.id.broadcaster_info_view)
    AppCompatImageView mBroadCasterInfoView;
    @BindView(R.id.live_stream_viewer_v2)
    CoordinatorLayout mCoordinatorLayout;

    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.light_gray)
    int mColorLightGray;
    @BindColor(R.color.text_primary)
    int mColorLightBlack;
    /**
     * Both fields are bound to the same drawable resource and tinted differently in
     * applyIconTints: the light copy marks the inactive tab and the other marks the active one.
     */
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    Drawable mDrawableCommentLightColor;
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    Drawable mDrawableCommentOrgColor;
    /**
     * Same pairing as the comment icons: one light copy and one dark copy of the user-group icon
     * for the two tab states.
     */
    @BindDrawable(R.drawable.ic_user_group)
    Drawable mDrawableUserLightColor;
    @BindDrawable(R.drawable.ic_user_group)
    Drawable mDrawableUserOrgColor;

    @BindString(R.string.videostream_interrupted_message)
    String mStreamInterruptedMessage;
    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message)
    String mStreamInteruptedSpeedTEstFailurTryAgainMessage;
    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback)
    String mStreamIrisErrorCallbackErrorMessage;
    @BindString(R.string.videostreamingplayer_share_recording_message)
    String mVideoStreamingPlayerEndedMessage;
    @BindString(R.string.videostreamingplayer_stream_ended_message1)
    String mVideoStreamingPlayerEndedMessage1;
    @BindString(R.string.videostreamingplayer_stream_ended_message2)
    String mVideoStreamingPlayerEndedMessage2;
    @BindString(R.string.publishvideostream_slow_network_title)
    String mPublishStreamSlowNetworkTitle;
    @BindString(R.string.publishvideostream_slow_network_msg)
    String mPublishStreamSlowNetworkMsg;
    @BindString(R.string.live_stream_video_streaming_end_title)
    String mLiveStreamEndDialogTitle;
    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    String mViewerJoinStreamMsg;
    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    String mViewerLikeStreamMsg;
    @BindString(R.string.stream_share_message_cantshare)
    String mStreamShareMessageCantshare;
    @BindString(R.string.live_stream_interruption_message)
    String mInterruptionMessageText;
    @BindString(R.string.intercom_close)
    String mCloseStr;
    @BindString(R.string.ok)
    String mOk;
    @BindString(R.string.leave)
    String mStringLeave;
    @BindString(R.string.no_comment_message)
    String mNoCommentMessage;
    @BindString(R.string.no_user_found_message)
    String mNoUsersMessage;
    @BindString(R.string.signup_button_title)
    String mJoinStr;
    @BindString(R.string.label_zero)
    String mLabelZero;
    @BindString(R.string.publishvideostream_slow_network_title)
    String mSlowNetworkText;
    @BindString(R.string.profile_screen_followers)
    String mFollowersText;
    @BindString(R.string.following_button_text)
    String mFollowingButtonText;
    @BindString(R.string.follow_button_text)
    String mFollowButtonText;
    @BindString(R.string.streaming_status_live)
    String mLiveLabel;
    @BindString(R.string.screen_label_channel)
    String mChannelLabel;
    @BindString(R.string.screen_label_group)
    String mGroupLabel;
    @BindString(R.string.something_went_wrong_error_message)
    String mSomethingWentWrongMessage;
    @BindString(R.string.write_a_comment)
    String mWriteCommentHintText;
    @BindString(R.string.create_forum_post_post)
    String mPostText;

    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.gray)
    public int mLikeGrayColor;
    @BindDrawable(R.drawable.live_stream)
    Drawable mLiveStreamStatusImage;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.past_stream)
    Drawable mPastStreamStatusImage;
    Handler resumeHandler;
    Runnable resumeRunnable;
    @Inject
    EventBus mEventBus;
    @Inject
    IrisMediaPlayerService mIrisMediaPlayerService;
    @Inject
    LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;
    @Inject
    FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;
    SessionManagerService sessionManager;
    /**
     * Taken from currentUser in onCreate, or 0 without a user; it is used to look up the stored
     * primary color that tints follow and join buttons, and to build group chips.
     */
    private int organizationId;
    /**
     * Set only by updateJoinButton, as the opposite of its argument, and passed to
     * joinOrLeaveGroup when the group button is tapped.
     */
    private boolean notMember;
    private CommentListAdapter commentAdapter;
    private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;
    private UserSuggestionListAdapter userSuggestionAdapter;
    /**
     * The user and channel preview dialogs each reuse one inflated view and one builder, both
     * created in onActivityCreated; the channel dialog's views also serve the group preview.
     */
    private AlertDialog.Builder userPreviewBuilder;
    private View userPreviewView;
    private RelativeLayout userPreviewLoader;
    private AppCompatImageView userPreviewImage;
    private AppCompatTextView userPreviewName;
    private AppCompatTextView userPreviewFollowersCount;
    private AppCompatTextView userPreviewExpertise;
    private AppCompatTextView userPreviewFollowersLabel;
    private AppCompatTextView userPreviewBio;
    private AppCompatButton userPreviewFollowButton;
    private RelativeLayout userPreviewContent;
    private RelativeLayout channelPreviewLoader;
    private AlertDialog.Builder channelPreviewBuilder;
    private RelativeLayout channelPreviewContent;

    AppCompatImageView channelImageView;
    AppCompatTextView channelNameView;
    AppCompatTextView channelDescriptionView;
    AppCompatButton channelFollowButton;
    private View channelPreviewView;
    /**
     * Read from the environment properties in onCreateView; while it is null, startPlayer returns
     * without playing.
     */
    private String irisAppId = null;
    long delayMillis = 30 * 1000;
    private PubNubMessagingService pubNubService;
    /**
     * True once playback has been allowed to start, either after a quality result or after
     * showInterruptionState; onPause, onStop and onResume branch on it.
     */
    private boolean speedTestPassed = false;
    /**
     * Set only by showError(Throwable); together with speedTestPassed, it lets the timeout tell
     * whether a result has already arrived.
     */
    private boolean speedTestFailed = false;
    private Handler speedTestHandler = null;
    private Runnable speedTestTimeout = null;
    /**
     * Counts timeout runs; it is reset to 0 only when a paused test restarts in onResume.
     */
    private int speedTestTicks = 0;
    /**
     * Marks that onPause cancelled an unfinished test, so onResume has to start the test again.
     */
    private boolean speedTestPaused = false;
    /**
     * Seeded from card.commentsCount in setupViews and raised once per received comment.
     * resumeStreaming resets it to 0 when the adapter exists, and sendViewerList reports it.
     */
    private int commentsCount = 0;
    private LiveStreamViewerActivity activity = null;
    /**
     * Set by pausePlayback and cleared by resumeStreaming, which then resends the join event so
     * the channel sees the viewer again.
     */
    private boolean resumeRequested;
    /**
     * Number of like messages received on the channel since the last reset in resumeStreaming; it
     * is shown in mLikeCoutView.
     */
    private int likeCount = 0;
    private Context mContext;
    private Animation blinkAnimation;
    /**
     * Viewers recorded from join messages, keyed by user id, so a repeated join replaces the
     * earlier entry. Leave messages do not remove entries, and sendViewerList reports all values.
     */
    HashMap<Integer, User> usersById = new HashMap<>();
    /**
     * The first page of comments requested in fetchComments is offset 0 with 10 items; neither
     * value changes in this class.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    private User currentUser;
    /**
     * Guards startTimer so only the first PLAYING state starts the clock; later PLAYING states
     * after buffering leave the running timer alone.
     */
    private boolean liveStarted;
    /**
     * Milliseconds shown by the live timer. It is set from the player's current position on the
     * first PLAYING state and advanced by 1000 per tick.
     */
    private long elapsedMillis = 0L;
    /**
     * Holds the most recent Rx request; each request site assigns it and calls addSubscription
     * right after, so onDestroyView can cancel it. It starts as an empty subscription rather than
     * null.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Handler timerTickHandler;
    private boolean stopped;
    /**
     * Set in onStop, which closes the player, when playback had started with a playback URL;
     * resumeStreaming then calls startPlayer before load.
     */
    private boolean restartPlayer;
    /**
     * Cursor index and the index of the last '@' before the edit, both captured by the comment
     * TextWatcher; -1 means no pending mention and is restored after a suggestion is picked.
     */
    private int cursorPosition = -1;
    private int mentionStartIndex = -1;
    private LikeAnimationHelper likeAnimationHelper;
    /**
     * Follower count view in the most recently built info bottom sheet; toggleUserFollow updates
     * it when the follow came from that sheet.
     */
    private AppCompatTextView followersCountView;

    /**
     * Shows elapsedMillis, then adds one second and reposts itself every 1000 ms. For example,
     * starting at 65000 it shows formatTime(65000), and 66000 a second later. The null check
     * covers ticks that arrive after ButterKnife unbinding has cleared the view field.
     */
    public Runnable timerTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimerLiveCountView != null) {
                mTimerLiveCountView.setText(Utils.formatTime(elapsedMillis));
            }
            elapsedMillis += 1000;
            if (timerTickHandler != null) {
                timerTickHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Handed to the comment adapter in setupViews. The like, delete, menu and reply callbacks do
     * nothing on this screen, while user clicks open the shared preview dialog.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void onCommentClicked(Comment comment) {

        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {

        }

        @Override
        public void onCommentDeleteRequested(Comment comment, int parentCommentId) {

        }

        @Override
        public Single likeOrUnlikeComment(String commentId, String entityType, boolean isLiked) {
            return null;
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean added) {

        }

        @Override
        public void onReplyClicked(int orgId, String url) {

        }

        @Override
        public void onReplySubmitted(int commentPosition, String comment) {

        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return viewerListener.getSessionManager();
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public void onLoadMore() {
            // A load-more request from the comment list only shows the no-internet snackbar,
            // passing the organization id or 0 without a user; no further comment page is
            // requested here.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, currentUser != null ? currentUser.organizationId : 0);
        }

        @Override
        public void onUserClicked(User user) {
            showUserPreviewDialog(user);
        }

        @Override
        public void onMentionSearch(String mentionQuery) {
            showError(mentionQuery);
        }
    };

    /**
     * Connects the watching-users adapter to the follow presenter. toggleUserFollow also calls
     * requestFollow and onNoNetwork through this listener, so every user follow on this screen
     * takes the same path.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener watchingUsersListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
        @Override
        public Single requestFollow(int userId, int uid, String screenType, boolean followed) {
            // followed is the new state: true sends a follow request and false sends an unfollow.
            if (followed) {
                return mFollowUnfollowUserPresenter.followUser(userId, uid, screenType);
            } else {
                return mFollowUnfollowUserPresenter.unFollowUser(userId, uid, screenType);
            }
        }

        @Override
        public void onUserClicked(User user) {
            showUserPreviewDialog(user);
        }

        @Override
        public void onNoNetwork() {
            if (EdDataConstant.enableLog) {
                Timber.e("There is no internet connection");
            }
        }
    };

    private UserSuggestionListAdapter.OnItemClickListener userSuggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User mUser) {
            try {
                mUserSuggestionRv.setVisibility(View.GONE);
                String mOldText = mPostComment.getText().toString();
                String mNewText = "";
                // If mentionStartIndex lies outside the text, the prefix stays empty, so the
                // result holds at most the part after the cursor.
                if (mentionStartIndex > -1 && mentionStartIndex < mOldText.length()) {
                    mNewText = mOldText.substring(0, mentionStartIndex) + mUser.handle + " ";
                }
                // A cursor at the very end fails this check, which is the usual case, and leaves
                // nothing to append.
                if (cursorPosition > -1 && cursorPosition < mOldText.length()) {
                    mNewText = mNewText + mOldText.substring(cursorPosition);
                    mPostComment.setText(mNewText);
                } else {
                    mPostComment.setText(mNewText);
                }
                // Both indices return to -1, so a later selection needs a fresh '@' match from the
                // TextWatcher.
                mentionStartIndex = -1;
                cursorPosition = -1;
                mPostComment.setSelection(mPostComment.getText().length());
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("LiveStreamViewerFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }
    };

    /**
     * Receives player callbacks. It drives the buffering overlay, starts the live clock on the
     * first PLAYING state and shows an error dialog on ERROR.
     */
    private BroadcastPlayer.Observer playerObserver = new BroadcastPlayer.Observer() {

        @Override
        public void onBroadcastLoaded(final boolean live, int width, int height) {
            mIrisMediaPlayerService.getCurrentPosition();
            if (EdDataConstant.enableLog) {
                Timber.d("onBroadcastLoaded => " + "Live: " + live + ", width : " + width + ", height : " + height);
            }
        }

        @Override
        public void onStateChange(PlayerState state) {
            if (EdDataConstant.enableLog) {
                Timber.d("onStateChange() => Status: " + state);
            }
            // Only logged; the branches below use nothing but the state argument.
            boolean isStreamingLive = mIrisMediaPlayerService.isPrepared()
                    && mIrisMediaPlayerService.isTypeLive()
                    && mIrisMediaPlayerService.isPlaying();

            if (EdDataConstant.enableLog) {
                Timber.d("streaming is live ? " + isStreamingLive);
            }

            if (state == PlayerState.ERROR) {
                DialogBuilderUtil.createAlertDialog(
                        mContext,
                        mStreamInterruptedMessage,
                        mStreamIrisErrorCallbackErrorMessage,
                        mOk,
                        null,
                        (dialog, which) -> onErrorDismissed(dialog, which),
                        null,
                        true,
                        currentUser != null ? currentUser.organizationId : 0
                );
            } else if (state == PlayerState.PLAYING) {
                if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                    mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                    mSlowSyncNetworkAnnimationView.pauseAnimation();
                }
                // Without this guard, each PLAYING state after buffering would post the tick
                // runnable on another handler, and the clock would advance more than one second
                // per second.
                if (!liveStarted) {
                    // The clock starts from the position the player reports rather than from 0.
                    elapsedMillis = mIrisMediaPlayerService.getCurrentPosition();
                    liveStarted = true;
                    startTimer();
                }
            } else if (state == PlayerState.BUFFERING) {
                // Buffering shows the interruption overlay and its looping animation; the next
                // PLAYING state hides it again.
                if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                    mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                    mSlowSyncNetworkAnnimationView.playAnimation();
                }
            }
        }

        // Closes the player only if it is prepared, then finishes the host activity, which was set
        // in onActivityCreated.
        private void onErrorDismissed(DialogInterface dialog, int which) {
            Timber.e("Positive button clicked !");
            if (mIrisMediaPlayerService.isPrepared()) {
                mIrisMediaPlayerService.close();
            }
            activity.finish();
            dialog.dismiss();
        }
    };

    /**
     * Takes no arguments; the card and the user come from the host listener in onCreate.
     */
    public static LiveStreamViewerFragment newInstance() {
        return new LiveStreamViewerFragment();
    }

    /**
     * Reads the card, current user and session manager from the host before any view exists, so
     * later methods can use them; organizationId falls back to 0 without a user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (mContext instanceof LiveStreamViewerFragmentV2Listener) {
            viewerListener = (LiveStreamViewerFragmentV2Listener) mContext;
        }
        if (viewerListener != null) {
            card = viewerListener.getCard();
            currentUser = viewerListener.getCurrentUser();
            organizationId = currentUser != null ? currentUser.organizationId : 0;
            sessionManager = viewerListener.getSessionManager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (EdDataConstant.enableLog) {
            Timber.d("called onCreateView !");
        }
        // The app id comes from the environment properties file; a missing key leaves it null, and
        // startPlayer then returns without playing.
        irisAppId = (String) EdDomainUtility.loadProperties(mContext, EdDomainUtility.getEnvironmentPropertiesFile(mContext)).get("iris.application.id");
        View rootView = inflater.inflate(R.layout.live_stream_viewer_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The main container stays hidden until resumeStreaming shows it after the speed test.
        mMainContainer.setVisibility(View.GONE);
        pubNubService = PubNubMessagingService.getInstance(mContext.getApplicationContext());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be LiveStreamViewerActivity, or this cast throws; activity is later used
        // to finish the screen and to post work to the UI thread.
        activity = (LiveStreamViewerActivity) getActivity();
        // Injection has to come before any use of mEventBus, mIrisMediaPlayerService or the
        // presenters below.
        getComponent(VideoPlayerComponent.class).inject(this);

        if (card == null || card.videoStream == null || card.videoStream.playbackUrl == null) {
            if (EdDataConstant.enableLog) {
                Timber.e("either PLAY BACK URL is null or mVideoStream object have null object reference");
            }
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("PLAY BACK URL: " + card.videoStream.playbackUrl);
            }
        }

        // The chat channel is set to the stream uuid; resumeStreaming fetches history only when a
        // channel is set.
        if (card != null && card.videoStream != null && card.videoStream.uuid != null) {
            pubNubService.setChannel(card.videoStream.uuid);
        }

        mLiveStreamingPlayerPresenter.setPlayerView(this);
        mFollowUnfollowUserPresenter.setView(this);
        // The loading state stays until startPlayer calls hideLoading after the speed test.
        showLoading();

        // Playback and chat wait for the test result, its failure or its timeout; see
        // showQualityStatus, showError and startSpeedTest.
        startSpeedTest();

        // The helper must exist before setupLikeAnimationView adds it to the surface layout and
        // before any like animation runs.
        likeAnimationHelper = new LikeAnimationHelper(mContext);

        setupLikeAnimationView();
        setupSlowSyncAnimation();
        observeLayoutChanges();
        applyIconTints();
        // The preview dialog views are inflated once here and reused for every user, channel and
        // group preview.
        initUserPreviewDialog();
        initChannelPreviewDialog();

        updateCommentVisibility();
        updateLikeVisibility();
        // The loaded card comes back through showCard, which replaces card and loads its author.
        if(card != null && card.id != null) {
            mLiveStreamingPlayerPresenter.loadCardDetails(card.id);
        }
    }

    /**
     * Shows the comment input area only to users allowed to comment; a null currentUser goes
     * straight to the permission check.
     */
    private void updateCommentVisibility() {
        if (UserPermissionUtil.canComment(currentUser)) {
            mCommentContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Like button visibility follows the like permission; onRootLayoutChanged reapplies it
     * whenever the keyboard closes.
     */
    private void updateLikeVisibility() {
        if (UserPermissionUtil.canLikeContent(currentUser)) {
            mLikeButton.setVisibility(View.VISIBLE);
        } else {
            mLikeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the looping interruption animation and its texts, then hides the overlay until
     * buffering or a bad network shows it.
     */
    private void setupSlowSyncAnimation() {
        mSlowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation);
        mSlowSyncNetworkAnnimationView.loop(true);
        mSlowSyncNetworkView.setText(mSlowNetworkText);
        mSlowSyncNetworkInterruptionView.setText(mInterruptionMessageText);
        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
    }

    /**
     * Every layout pass of the root runs onRootLayoutChanged, which is how the screen reacts to
     * the soft keyboard opening and closing.
     */
    private void observeLayoutChanges() {
        mCoordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onRootLayoutChanged());
    }

    // A large height difference between root and layout means the soft keyboard is shown.
    private void onRootLayoutChanged() {
        // For example, a root of 1920 px over a layout of 1100 px gives a difference of 820 px,
        // which is compared against 200 dp converted to pixels for this screen.
        int heightDiff = mCoordinatorLayout.getRootView().getHeight() - mCoordinatorLayout.getHeight();
        if (heightDiff > SystemUtil.dpToPx(mContext, 200.0F)) {
            // While the keyboard is up, the post button takes the place of the like button and the
            // tab toggles are hidden; closing the keyboard restores them and hides any open
            // mention suggestions.
            mLikeButton.setVisibility(View.GONE);
            mPostCommentButton.setVisibility(View.VISIBLE);
            mSlidderRadioLayout.setVisibility(View.GONE);
        } else {
            updateLikeVisibility();
            mUserSuggestionRv.setVisibility(View.GONE);
            mPostCommentButton.setVisibility(View.GONE);
            mSlidderRadioLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The helper view fills the surface layout so like icons can float over the video; the blink
     * animation loaded here is reused by the live icons.
     */
    private void setupLikeAnimationView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        likeAnimationHelper.setLayoutParams(layoutParams);
        mSurfaceViewLayout.addView(likeAnimationHelper);
        blinkAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blinking_animatation);
    }

    /**
     * Adds one like icon of random size to the helper and moves it along the helper's path,
     * measured as closed, for getRandomDuration() + 4000 ms. The icon is removed once the fraction
     * passes 0.5, so it is visible only for the first half of the run, and the end listener
     * removes it as well. If getRandomDuration returned 1000, the run would last 5000 ms and the
     * icon would disappear after about 2500 ms.
     */
    @SuppressLint("ResourceType")
    private void startLikeAnimation(LikeAnimationHelper animationHelper) {

        final ImageView likeView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(likeAnimationHelper.getRandomNumer(), likeAnimationHelper.getRandomNumer());
        likeView.setLayoutParams(layoutParams);
        likeView.setImageResource(R.drawable.ic_animation_like);

        animationHelper.addView(likeView);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);

        final PathMeasure pathM = new PathMeasure(likeAnimationHelper.getPath(), true);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                valueAnimator.getDuration();
                // getPosTan turns the fraction into a distance along the path: at fraction 0.25 on
                // a path 800 px long, the icon sits 200 px from the start.
                float value = valueAnimator.getAnimatedFraction();
                pathM.getPosTan(pathM.getLength() * value, position, null);

                likeView.setX(position[0]);
                likeView.setY(position[1]);

                if (value > 0.5) {
                    animationHelper.removeView(likeView);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationHelper != null) {
                    animationHelper.removeView(likeView);
                }
            }
        });

        valueAnimator.setDuration(likeAnimationHelper.getRandomDuration() + 4000);
        valueAnimator.start();

    }

    //START SPEED TEST 
    private void startSpeedTest() {
        // Starts a download through the presenter, whose outcome comes back as showQualityStatus
        // or showError(Throwable), then schedules a timeout that ticks once a second.
        mLiveStreamingPlayerPresenter.downloadSpeedTest("https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip");

        speedTestHandler = new Handler();

        // Each run counts one tick. On tick MAX_SPEED_TEST_TICKS it stops the download and shows
        // the interruption state, unless a result has already arrived, and it stops reposting
        // after that tick in either case.
        speedTestTimeout = new Runnable() {
            @Override
            public void run() {
                speedTestTicks++;
                if (speedTestTicks == MAX_SPEED_TEST_TICKS) {
                    if (!speedTestPassed && !speedTestFailed) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Showing Dialog box as DownLoadSpeedTest failed. " +
                                    "Speed test not executed withing " + (MAX_SPEED_TEST_TICKS / 2) + " seconds");
                        }
                        stopStreamPresenter();
                        showInterruptionState();
                        cancelSpeedTimeout();
                    }
                } else {
                    speedTestHandler.postDelayed(this, 1000);
                }
            }
        };
        speedTestHandler.postDelayed(speedTestTimeout, 1000);
    }

    /**
     * Result of the download test, and any result marks the test passed. BAD goes through
     * showInterruptionState, which also starts playback but keeps the overlay visible; any other
     * result hides the overlay and starts playback directly.
     */
    @Override
    public void showQualityStatus(NetworkUtil.QualityStatus qualityStatus) {
        if (EdDataConstant.enableLog) {
            Timber.d("called  onDownLoadSpeedTestSuccess ===> " + qualityStatus.toString());
        }
        speedTestPassed = true;
        if (NetworkUtil.QualityStatus.BAD == qualityStatus) {
            if (EdDataConstant.enableLog) {
                Timber.e("Showing Dialog box as Network speed is BAD");
            }
            showInterruptionState();
        } else {
            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
            onSpeedTestSuccess();
            resumeStreaming();
        }
    }

    /**
     * Called from onPause once playback has started. It pauses the player and lets the screen turn
     * off again. It also flags resumeRequested so resumeStreaming rejoins, and sends a leave event
     * once the service reports a received message.
     */
    void pausePlayback() {
        if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
            mIrisMediaPlayerService.pause();
        }
        if (mContext != null && ((Activity) mContext).getWindow() != null) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        resumeRequested = true;
        if (pubNubService.isMessageReceived()) {
            pubNubService.sendLeaveEvent();
        }
    }

    /**
     * Reports the card id, the comment count and a new list built from all recorded viewers to the
     * host; the total stream time argument is passed as null here.
     */
    private void sendViewerList() {
        if (viewerListener != null && card != null && card.id != null && usersById != null) {
            viewerListener.reportStreamViewers(String.valueOf(card.id), null, String.valueOf(commentsCount), Collections.list(Collections.enumeration(usersById.values())));
        }
    }

    /**
     * Tints the light tab icons gray and the active ones dark, then marks the comments tab active
     * and the users tab light, matching the initial tab state in setupViews.
     */
    private void applyIconTints() {
        mDrawableCommentLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableCommentOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);

        mDrawableUserLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableUserOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);

        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);


    }

    /**
     * Releases everything tied to the view: presenters, pending Rx requests, ButterKnife bindings
     * and the timer. Removing the timer callbacks stops the runnable from reposting once the views
     * are gone, and clear on the CompositeSubscription unsubscribes each request while keeping the
     * container reusable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EdDataConstant.enableLog) {
            Timber.d("called onDestroyView !");
        }
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.destroy();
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
        if (timerTickHandler != null) {
            timerTickHandler.removeCallbacks(timerTickRunnable);
        }
    }

    /**
     * Stops EventBus delivery to this fragment, then posts the final card on the default bus under
     * the player screen name, so subscribers receive changes such as likes or a stream marked
     * past.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EdDataConstant.enableLog) {
            Timber.d("called onDestroy !");
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        VideoStreamUpdateEvent videoStreamUpdateEvent = new VideoStreamUpdateEvent();
        videoStreamUpdateEvent.screenName = "videostream_player_screen";
        videoStreamUpdateEvent.card = card;
        EventBus.getDefault().post(videoStreamUpdateEvent);
    }

    /**
     * Sends non-blank text to the chat channel and clears the input. The comment list does not
     * change here; it changes only when a comment message arrives through onEventMainThread.
     */
    @OnClick(R.id.post_comment_text)
    public void postVideoStreamComment() {
        if (!mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(activity, mPostComment);
            if (EdDataConstant.enableLog) {
                Timber.d("Posting a comment on videoStream==>" + mPostComment.getText().toString());
            }
            pubNubService.sendComment(mPostComment.getText().toString());
            mPostComment.setText("");
            mPostComment.clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EdDataConstant.enableLog) {
            Timber.d("called onPause !");
        }
        // If the test has not passed yet, the test and its timeout are cancelled. speedTestPassed
        // stays false, so onResume starts the test again instead of streaming.
        if (speedTestPassed) {
            pausePlayback();
        } else {
            stopStreamPresenter();
            cancelSpeedTimeout();
            speedTestPaused = true;
        }
    }

    /**
     * Shows the timer row, blinks the live icon and posts the tick runnable at once; the handler
     * is kept so onDestroyView can remove its callbacks.
     */
    private void startTimer() {
        mLiveStreamTimerLayout.setVisibility(View.VISIBLE);
        mLikeIconView.startAnimation(blinkAnimation);
        timerTickHandler = new Handler();
        if (timerTickHandler != null) {
            timerTickHandler.postDelayed(timerTickRunnable, 0);
        }
    }

    /**
     * Replaces the card's channel that has the same id with the loaded one, marked
     * channelInfoAvailable, so getAlreadyLoadedChannel can return it later without another
     * request. Only the first match is replaced, and no match leaves the list unchanged.
     */
    public void updateChannel(Channel channel) {
        if (card != null && card.channels != null && channel != null) {
            try {
                int index = -1;
                for (Channel currentChannel : card.channels) {
                    index++;
                    if (channel.id == currentChannel.id) {
                        channel.channelInfoAvailable = true;
                        card.channels.set(index, channel);
                        return;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in  updateChannelList method ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the card's channel with the same id only if its details were loaded. The search
     * stops at the first id match, so an unloaded first match returns null.
     */
    public Channel getAlreadyLoadedChannel(Channel channel) {
        Channel channelLoaded = null;
        if (card != null && card.channels != null && channel != null) {
            try {
                for (Channel currentChannel : card.channels) {
                    if (channel.id == currentChannel.id) {
                        if (currentChannel.channelInfoAvailable) {
                            channelLoaded = currentChannel;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in  getAlreadyLoadedChannel method ==>> " + e.getMessage());
                }
            }
        }
        return channelLoaded;
    }

    @OnClick(R.id.broadcaster_info_view)
    public void braodCasterInfoClick() {
        showInfoBottomSheet();
    }

    /**
     * Builds a fresh bottom sheet on each call, with the stream title, channel and group chips,
     * and the broadcaster's picture, follower count and follow button. Nothing shows without a
     * card and video stream, and if any exception occurs while building, it is logged and the
     * sheet is not shown.
     */
    private void showInfoBottomSheet() {
        try {
            if (card != null && card.videoStream != null) {
                View view = getLayoutInflater().inflate(R.layout.live_stream_info_bottomsheet_dialog, null);

                AppCompatTextView streamTitle = (AppCompatTextView) view.findViewById(R.id.stream_title);
                ConstraintLayout channelListContainer = (ConstraintLayout) view.findViewById(R.id.channel_list_container);
                ConstraintLayout groupListContainer = (ConstraintLayout) view.findViewById(R.id.group_list_container);
                AppCompatTextView channelLabel = (AppCompatTextView) view.findViewById(R.id.channel_label_view);
                AppCompatTextView groupLabel = (AppCompatTextView) view.findViewById(R.id.group_label_view);
                LinearLayout channelLayout = (LinearLayout) view.findViewById(R.id.channel_layout);
                LinearLayout groupLayout = (LinearLayout) view.findViewById(R.id.group_layout);
                AppCompatImageView braodCasterImage = (AppCompatImageView) view.findViewById(R.id.broadcaster_profile_icon);
                AppCompatTextView braodCasterName = (AppCompatTextView) view.findViewById(R.id.braodcaster_name_view);
                // Kept in a field so toggleUserFollow can update this sheet's count after a follow
                // started here.
                followersCountView = (AppCompatTextView) view.findViewById(R.id.braodcaster_followers_count_view);
                AppCompatImageView braodCasterLiveImage = (AppCompatImageView) view.findViewById(R.id.braodcaster_live_icon);
                AppCompatTextView braodCasterLiveText = (AppCompatTextView) view.findViewById(R.id.broadcaster_live_view);
                AppCompatTextView followerText = (AppCompatTextView) view.findViewById(R.id.broadcaster_followers_view);
                AppCompatButton followUnFollowButton = (AppCompatButton) view.findViewById(R.id.follow_unfollow_button);

                if (card.message != null) {
                    streamTitle.setText(card.message);
                } else {
                    streamTitle.setVisibility(View.GONE);
                }

                if (card.channels != null && card.channels.size() > 0) {
                    channelListContainer.setVisibility(View.VISIBLE);
                    channelLabel.setText(mChannelLabel);
                    ChannelChipView.getInstance().setChannelChips(getActivity(), card, channelLayout, "live_stream_viewer_end_overview_screen", currentUser != null ? currentUser.organizationId : 0);
                } else {
                    channelListContainer.setVisibility(View.GONE);
                }

                if (card.teams != null && card.teams.size() > 0) {
                    groupListContainer.setVisibility(View.VISIBLE);
                    groupLabel.setText(mGroupLabel);
                    ChannelChipView.getInstance().setGroupChips(getActivity(), card, groupLayout, "live_stream_viewer_end_overview_screen", organizationId);
                } else {
                    groupListContainer.setVisibility(View.GONE);
                }

                if (card.author != null) {
                    String url = ImageUtil.getUserMediumImageUrl(card.author);
                    ImageUtil.getInstance().loadImage(mContext, url, braodCasterImage, true);

                    if (card.author.name != null) {
                        braodCasterName.setText(card.author.name);
                    }
                    followersCountView.setText(String.valueOf(card.author.followersCount));
                    braodCasterLiveImage.startAnimation(blinkAnimation);
                    braodCasterLiveText.setText(mLiveLabel);
                    followerText.setText(mFollowersText);
                    followUnFollowButton.setText(mFollowingButtonText);

                    // When canActOnUser is true the follow button is hidden; otherwise its text
                    // and colors follow card.author.following, replacing the placeholder text set
                    // above.
                    if (UserPermissionUtil.canActOnUser(card.author, currentUser)) {
                        followUnFollowButton.setVisibility(View.GONE);
                    } else {
                        // Passing true skips the watching-users adapter update for this redraw.
                        updateUserFollowButton(card.author, followUnFollowButton, true);
                        followUnFollowButton.setVisibility(View.VISIBLE);
                    }

                    followUnFollowButton.setOnClickListener(v -> onBroadcasterFollowClick(followUnFollowButton, v));
                }

                BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                dialog.setContentView(view);
                dialog.show();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in createUserInfoBottomSheet ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Toggles the follow on card.author; the true flag makes a successful request update
     * followersCountView in this sheet.
     */
    private void onBroadcasterFollowClick(AppCompatButton followUnFollowButton, View v) {
        toggleUserFollow(card.author, followUnFollowButton, true);
    }

    /**
     * Brings the screen back to the live state after the speed test or onResume. It keeps the
     * screen on, shows the main container, clears old comments and both counters, refetches chat
     * history and, after a pause, resends the join event. It then restarts the player if onStop
     * closed it and loads the stream; without a playback URL, an error message is shown instead.
     */
    void resumeStreaming() {
        if (mContext != null && ((Activity) mContext).getWindow() != null) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (EdDataConstant.enableLog) {
            Timber.d("called  afterOnResume");
        }
        mMainContainer.setVisibility(View.VISIBLE);
        // The counters are reset together with the list, so both count only what arrives from here
        // on.
        if (commentAdapter != null) {
            commentAdapter.clearComments();
            commentsCount = 0;
            likeCount = 0;
        }
        // History is fetched only when a chat channel has been set from the stream uuid.
        if (pubNubService.hasChannel()) {
            pubNubService.fetchHistory();
        }
        if (resumeRequested) {
            resumeRequested = false;
            if (pubNubService.isMessageReceived()) {
                pubNubService.sendJoinEvent();
            }
        }
        if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
            // onStop closed the player, so it has to be started again before load.
            if (restartPlayer) {
                restartPlayer = false;
                startPlayer();
            }
            mIrisMediaPlayerService.load();
            if (resumeHandler != null && resumeRunnable != null) {
                if (!stopped) {
                    resumeHandler.postDelayed(resumeRunnable, delayMillis);
                }
            }
        } else {
            showError(mContext.getResources().getString(R.string.videostream_error_empty_playbackurl));
        }
    }

    /**
     * Starts the player, builds the comment and viewer views, subscribes to chat and announces the
     * join, then registers the viewer with the stream through the presenter. setupViews has to run
     * before joinChat, because message handling uses the adapters that setupViews creates.
     */
    void onSpeedTestSuccess() {
        if (EdDataConstant.enableLog) {
            Timber.d("called  DownLoadSpeedTestSuccess");
        }
        startPlayer();
        setupViews();
        joinChat();
        if (card != null && mLiveStreamingPlayerPresenter != null && card.videoStream != null) {
            // The channel is set again from the current card, which showCard may have replaced
            // since onActivityCreated.
            if (card.videoStream.uuid != null) {
                pubNubService.setChannel(card.videoStream.uuid);
            }
            mLiveStreamingPlayerPresenter.joinVideoStream(card.videoStream.id);
        }
    }

    /**
     * Redraws the group join button; true draws the Leave state.
     */
    @Override
    public void setChatEnabled(boolean chatEnabled) {
        updateJoinButton(chatEnabled);
    }

    /**
     * Draws Following as dark text on the neutral background, or Follow as white text on a
     * background tinted with the organization's stored primary color. Unless the change came from
     * the watching-users path, the user is also passed to that adapter so its row matches. A
     * NullPointerException, for example from a null user, is only logged.
     */
    private void updateUserFollowButton(User user, AppCompatButton followUnFollowButton, boolean isComingFromWatchingUsersAdapter) {
        try {
            if (user.following) {
                followUnFollowButton.setText(mFollowingButtonText);
                followUnFollowButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_stream_following_button_background));
                followUnFollowButton.setTextColor(mBlackColor);
            } else {
                followUnFollowButton.setText(mFollowButtonText);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_follow_button_background);
                drawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, organizationId)), PorterDuff.Mode.SRC_IN);
                followUnFollowButton.setBackgroundDrawable(drawable);
                followUnFollowButton.setTextColor(mWhiteColor);
            }

            if (watchingUsersAdapter != null && !isComingFromWatchingUsersAdapter) {
                watchingUsersAdapter.updateUser(user, true);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
            }
        }
    }

    /**
     * Same drawing rules as updateUserFollowButton, driven by channel.following, with no adapter
     * update.
     */
    private void updateChannelFollowButton(Channel channel, AppCompatButton followUnFollowButton) {
        try {
            if (channel.following) {
                followUnFollowButton.setText(mFollowingButtonText);
                followUnFollowButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_stream_following_button_background));
                followUnFollowButton.setTextColor(mBlackColor);
            } else {
                followUnFollowButton.setText(mFollowButtonText);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_follow_button_background);
                drawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, organizationId)), PorterDuff.Mode.SRC_IN);
                followUnFollowButton.setBackgroundDrawable(drawable);
                followUnFollowButton.setTextColor(mWhiteColor);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
            }
        }
    }

    /**
     * Follows or unfollows a user optimistically: the button is disabled and the flag is flipped
     * and redrawn, then the request runs on the io scheduler and its result arrives on the main
     * thread. Without network only onNoNetwork runs, and without a current user nothing happens.
     */
    private void toggleUserFollow(User user, AppCompatButton followUnFollowButton, boolean isComingFromWatchingUsersAdapter) {
        if (!SystemUtil.isInternetAvailable(mContext)) {
            watchingUsersListener.onNoNetwork();
            return;
        }

        if (currentUser == null) {
            return;
        }

        // Keeping the button disabled until the request ends stops a second tap from sending a
        // second, opposite request.
        followUnFollowButton.setEnabled(false);
        boolean followAction = !user.following;

        //to present expected result.
        user.following = followAction;
        updateUserFollowButton(user, followUnFollowButton, isComingFromWatchingUsersAdapter);

        pendingSubscription = watchingUsersListener.requestFollow(user.id, currentUser.uid, "livestream_viewer_screen_type_follow", user.following)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        followUnFollowButton.setEnabled(true);
                        updateUserFollowButton(user, followUnFollowButton, false);
                        // The flag picks which count to update: true for the broadcaster bottom
                        // sheet, false for the user preview dialog.
                        AppCompatTextView countView = isComingFromWatchingUsersAdapter ? followersCountView : userPreviewFollowersCount;
                        if (countView != null) {
                            // The follower count changes only while the matching count view
                            // exists. For example, 41 becomes 42 on follow and 40 on
                            // unfollow.
                            user.followersCount = user.following ? user.followersCount + 1 : user.followersCount - 1;
                            countView.setText(String.valueOf(user.followersCount));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure, the previous follow state is restored, and the button is
                        // redrawn to match.
                        user.following = !followAction;
                        updateUserFollowButton(user, followUnFollowButton, isComingFromWatchingUsersAdapter);
                        followUnFollowButton.setEnabled(true);
                    }
                });
        // Collects the request so onDestroyView can cancel it.
        addSubscription();
    }

    /**
     * Sends the server leave request only while the stream status is live, so after a stop message
     * has marked it past, no leave request is sent. It then sends the chat leave event and
     * unsubscribes, closes the player and finishes the activity.
     */
    @OnClick(R.id.end_stream_layout)
    public void endStreamViewing() {
        if (card != null && card.videoStream != null && card.videoStream.status.equalsIgnoreCase("live")) {
            mLiveStreamingPlayerPresenter.leaveVideoStream(card.videoStream.id);
        }
        if (pubNubService.isMessageReceived()) {
            pubNubService.sendLeaveEvent();
            pubNubService.unsubscribe();
        }

        if (mIrisMediaPlayerService != null && mIrisMediaPlayerService.isPrepared()) {
            mIrisMediaPlayerService.close();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The user's picture is set to the medium image URL before the service receives the user, so
     * it is in place when the join event is sent. Subscribing comes before the join event, and
     * currentUser must be non-null here.
     */
    public void joinChat() {
        currentUser.picture = ImageUtil.getUserMediumImageUrl(currentUser);
        pubNubService.setUser(currentUser);
        pubNubService.subscribe();
        pubNubService.sendJoinEvent();
    }

    /**
     * With updateAuthor true, the loaded user becomes the card's author, as requested from
     * showCard; otherwise the user fills the open preview dialog.
     */
    @Override
    public void showUserInfo(User user, boolean updateAuthor) {
        if (updateAuthor && card != null) {
            card.author = user;
        } else {
            showUserPreview(user);
        }
    }

    /**
     * Moves the latest pendingSubscription into the composite. Callers must call it right after
     * assigning pendingSubscription, because the next request overwrites that field.
     */
    private void addSubscription() {
        if (subscriptions != null && pendingSubscription != null) {
            subscriptions.add(pendingSubscription);
        }
    }

    /**
     * speedTestHandler is created in startSpeedTest, so this must not run before the first test
     * has started.
     */
    void cancelSpeedTimeout() {
        speedTestHandler.removeCallbacks(speedTestTimeout);
    }

    void stopStreamPresenter() {
        mLiveStreamingPlayerPresenter.unsubscribeDownloadSpeedTest();
    }

    /**
     * Registers for EventBus delivery with priority 10 unless already registered; onDestroy
     * unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (EdDataConstant.enableLog) {
            Timber.d("called onStart !");
        }
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Once playback has started with a playback URL, sets restartPlayer so resumeStreaming starts
     * a new player. A prepared player is closed in every case.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EdDataConstant.enableLog) {
            Timber.d("called onStop !");
        }
        if (speedTestPassed) {
            if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
                restartPlayer = true;
            }
            if (resumeHandler != null) {
                stopped = false;
                resumeHandler.removeCallbacks(resumeRunnable);
            }
        }

        if (mIrisMediaPlayerService.isPrepared()) {
            mIrisMediaPlayerService.close();
        }
    }

    /**
     * After the test has passed, this resumes streaming. If onPause cancelled an unfinished test,
     * the tick count resets and the test starts over. On the first resume neither holds, and the
     * test started in onActivityCreated keeps running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (EdDataConstant.enableLog) {
            Timber.d("called onResume !");
        }
        if (speedTestPassed) {
            resumeStreaming();
        } else if (speedTestPaused) {
            speedTestPaused = false;
            speedTestTicks = 0;
            startSpeedTest();
        }
    }

    /**
     * Runs once playback is allowed. It shows the viewer controls and creates the comment,
     * mention-suggestion and watching-users lists. It also wires the comment TextWatcher and the
     * like button, and loads the first page of comments.
     */
    private void setupViews() {
        mPostCommentButton.setText(mPostText);
        mBroadCasterInfoView.setVisibility(View.VISIBLE);
        mInfoLikeLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.bringToFront();
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mPostCommentLayout.setVisibility(View.VISIBLE);
        mEndStreamLayout.setVisibility(View.GONE);
        mIrisToolBarLayoutView.setVisibility(View.VISIBLE);
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
        mLikeButton.setVisibility(View.VISIBLE);
        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
        mPostComment.setHint(mWriteCommentHintText);

        if (mCommentsRecyclerView != null) {
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // Stacking from the end keeps the newest comments at the bottom, where appended items
            // appear.
            linearLayoutManager.setStackFromEnd(true);
            mCommentsRecyclerView.setLayoutManager(linearLayoutManager);
            commentAdapter = new CommentListAdapter(mContext, mCommentsRecyclerView, new ArrayList<>(), "live_stream_screen");
            mCommentsRecyclerView.setAdapter(commentAdapter);
            commentAdapter.setActionListener(commentActionListener);
            fetchComments();
        }

        //RECYCLER VIEW INITIAZATION FOR USER-SUGGESTION
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // Suggestions may take at most a third of the screen height, for example 640 px on a 1920
        // px display.
        mUserSuggestionRv.setMaxHeight(height / 3);
        mUserSuggestionRv.setLayoutManager(linearLayoutManager);
        userSuggestionAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<>());
        userSuggestionAdapter.setOnItemClickListener(userSuggestionClickListener);
        mUserSuggestionRv.setAdapter(userSuggestionAdapter);

        // Detects a mention being typed. The '@' must start the text or follow a space, and the
        // query between it and the cursor must contain no space and be longer than one character.
        // For example, typing the 'o' in 'hi @jo' gives start 5, cursor 6 and '@' at index 3, so
        // the query 'jo' goes to loadUserSuggestions.
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    cursorPosition = mPostComment.getSelectionStart();
                    // Only the text before the edit point is searched for '@', so
                    // mentionStartIndex does not include an '@' that is being typed right now.
                    String newString = s.toString().substring(0, start);
                    mentionStartIndex = newString.lastIndexOf("@");
                    if (s.toString().contains("@")) {
                        String str = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        if (str.length() == 0 || str.charAt(str.length() - 1) == ' ') {
                            //Check there is a pending mention
                            String[] data = s.toString().split("@");
                            // split drops a trailing empty part, so 'hi @' yields a single part
                            // and the list stays hidden until a character follows the '@'.
                            if (data.length >= 2) {
                                String mentionQuery = s.toString().substring(mentionStartIndex + 1, cursorPosition);
                                // A one-letter query sends no request, and the list keeps whatever
                                // it showed before.
                                if (!mentionQuery.contains(" ") && mentionQuery.length() > 1) {
                                    mLiveStreamingPlayerPresenter.loadUserSuggestions(mentionQuery);
                                }
                            } else {
                                mUserSuggestionRv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mUserSuggestionRv.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /*no impl*/
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The post button is black and enabled only for non-blank text, matching the blank
                // check in postVideoStreamComment.
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setTextColor(Color.BLACK);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setTextColor(Color.GRAY);
                    mPostCommentButton.setEnabled(false);
                }
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mWatchingUsersRecyclerView.setLayoutManager(layoutManager);
        watchingUsersAdapter = new PublishVideoStreamingWatchingUsersAdapter(activity, "live_stream_version_two", mWatchingUsersRecyclerView, currentUser);
        watchingUsersAdapter.setListener(watchingUsersListener);
        mWatchingUsersRecyclerView.setAdapter(watchingUsersAdapter);
        // commentsCount starts from the card's server count.
        if (card != null) {
            commentsCount = card.commentsCount;
        }
        mCommentRadioView.setText(String.valueOf(commentsCount));

        // setupCommentToggles sets both tab labels to mLabelZero, replacing the count set just
        // above; addComment and the join and leave handlers write real numbers later.
        setupCommentToggles();
        if (card != null) {
            OnSpringUpdate onSpringUpdate = scaleValue -> setLikeScale(scaleValue);
            mLikeButton.setOnClickListener(v -> onLikeClicked(v));
        }
    }

    private void setLikeScale(double value) {
        mLikeButton.setScaleX((float) value);
        mLikeButton.setScaleY((float) value);
    }

    /**
     * A card that is already liked only plays a local animation. Otherwise the card is marked
     * liked and votesCount is raised before the request. On success a like event goes to the chat
     * channel, and on error both changes are undone, so for example 12 votes become 13 at once and
     * go back to 12 if the request fails.
     */
    private void onLikeClicked(View view) {
        if (card != null && card.upVoted) {
            startLikeAnimation(likeAnimationHelper);
        } else if (card != null && mLiveStreamingPlayerPresenter != null && !card.upVoted) {
            //update user ui immediately for the action.
            card.votesCount++;
            card.upVoted = true;

            pendingSubscription = mLiveStreamingPlayerPresenter.likeCard(String.valueOf(card.id), "Card")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            try {
                                pubNubService.sendLikeEvent();
                            } catch (Exception e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==>" + e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            try {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Like VideoStreamCardRequest failed ==>onError() ");
                                }
                                mLikeButton.setEnabled(true);
                                //updated user ui on error state.
                                card.votesCount--;
                                card.upVoted = false;
                                if (EdDataConstant.enableLog) {
                                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                    Timber.d(!(gson instanceof Gson) ? gson.toJson(error) : GsonInstrumentation.toJson(gson, error));
                                }
                            } catch (Exception e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> " + e.getMessage());
                                }
                            }
                        }
                    });
            addSubscription();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (EdDataConstant.enableLog) {
            Timber.d("called onActivityResult !");
            Timber.d("requestCode ===> " + requestCode);
            Timber.d("resultCode ===> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Resets both tab labels and routes taps to showCommentsTab and showUsersTab.
     */
    private void setupCommentToggles() {
        mCurrentJoinedRadioView.setText(mLabelZero);
        mCommentRadioView.setText(mLabelZero);

        mCommentsToggle.setOnClickListener(v -> showCommentsTab(v));
        mUsersToggle.setOnClickListener(v -> showUsersTab(v));
    }

    /**
     * Makes comments the active tab. The shared empty-state view shows the no-comment message only
     * when the adapter has no items, and the comment list replaces the viewers list. Colors and
     * icons then swap to mark comments as active.
     */
    private void showCommentsTab(View v) {
        int count = 0;

        if (commentAdapter != null) {
            count = commentAdapter.getItemCount();
        }

        mNoCommentView.setText(mNoCommentMessage);
        mNoCommentView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);

        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));

        mCommentsRecyclerView.setVisibility(View.VISIBLE);
        mWatchingUsersRecyclerView.setVisibility(View.GONE);

        mCommentRadioView.setTextColor(mColorLightBlack);
        mCurrentJoinedRadioView.setTextColor(mColorLightGray);

        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);
    }


    /**
     * Mirror of showCommentsTab for the watching-users list, showing the no-users message when
     * that list is empty.
     */
    private void showUsersTab(View v) {
        int count = 0;

        if (watchingUsersAdapter != null) {
            count = watchingUsersAdapter.getItemCount();
        }

        mNoCommentView.setText(mNoUsersMessage);
        mNoCommentView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);

        mCommentsRecyclerView.setVisibility(View.GONE);
        mWatchingUsersRecyclerView.setVisibility(View.VISIBLE);


        mCommentsToggle.setBackground(null);
        mUsersToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));

        mCommentRadioView.setTextColor(mColorLightGray);
        mCurrentJoinedRadioView.setTextColor(mColorLightBlack);

        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentLightColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserOrgColor, null, null, null);
    }

    /**
     * Returns the follow or unfollow request for a channel, using uid 0 when there is no current
     * user; the caller subscribes to it.
     */
    public Single buildChannelFollowSingle(Channel channel, boolean follow) {
        int uid = currentUser != null ? currentUser.uid : 0;
        if (follow) {
            return mLiveStreamingPlayerPresenter.followChannel(channel.id, uid);
        }
        return mLiveStreamingPlayerPresenter.unFollowChannel(channel.id, uid);
    }

    /**
     * Requests the first page of card comments for the current user; nothing is requested without
     * a user, and card must be set by this point.
     */
    private void fetchComments() {
        if (currentUser != null) {
            mLiveStreamingPlayerPresenter.loadCardComments(card.id, pageOffset, pageSize, currentUser.uid, true);
        }
    }

    /**
     * Inflates the user preview once and keeps references to its parts; showUserPreviewDialog
     * reuses this view for every user.
     */
    private void initUserPreviewDialog() {
        userPreviewView = LayoutInflater.from(mContext).inflate(R.layout.live_stream_user_preview_dialog, null);
        userPreviewBuilder = new AlertDialog.Builder(mContext);

        userPreviewImage = (AppCompatImageView) userPreviewView.findViewById(R.id.joined_profile_icon);
        userPreviewName = (AppCompatTextView) userPreviewView.findViewById(R.id.joined_name);
        userPreviewFollowersCount = (AppCompatTextView) userPreviewView.findViewById(R.id.followers_count_view);
        userPreviewExpertise = (AppCompatTextView) userPreviewView.findViewById(R.id.expertise_view);
        userPreviewFollowersLabel = (AppCompatTextView) userPreviewView.findViewById(R.id.followers_view);
        userPreviewBio = (AppCompatTextView) userPreviewView.findViewById(R.id.bio_view);
        userPreviewFollowButton = (AppCompatButton) userPreviewView.findViewById(R.id.follow_unfollow_button);
        userPreviewLoader = (RelativeLayout) userPreviewView.findViewById(R.id.user_info_loader);
        userPreviewContent = (RelativeLayout) userPreviewView.findViewById(R.id.user_info_child_layout);
    }

    /**
     * Inflates the channel preview once; the group preview reuses the same view and fields.
     */
    private void initChannelPreviewDialog() {
        channelPreviewView = LayoutInflater.from(mContext).inflate(R.layout.live_stream_channel_preview_dialog, null);
        channelPreviewBuilder = new AlertDialog.Builder(mContext);

        channelImageView = (AppCompatImageView) channelPreviewView.findViewById(R.id.channel_image);
        channelNameView = (AppCompatTextView) channelPreviewView.findViewById(R.id.channel_name);
        channelDescriptionView = (AppCompatTextView) channelPreviewView.findViewById(R.id.channel_description);
        channelFollowButton = (AppCompatButton) channelPreviewView.findViewById(R.id.channel_follow_unfollow_button);
        channelPreviewLoader = (RelativeLayout) channelPreviewView.findViewById(R.id.channel_info_loader);
        channelPreviewContent = (RelativeLayout) channelPreviewView.findViewById(R.id.channel_info_parent);
    }

    /**
     * While loading, the content is INVISIBLE rather than GONE, so it keeps its space in the
     * dialog behind the loader.
     */
    private void showUserPreviewLoader(boolean show) {
        if (userPreviewLoader != null && userPreviewContent != null) {
            if (show) {
                userPreviewLoader.setVisibility(View.VISIBLE);
                userPreviewContent.setVisibility(View.INVISIBLE);
            } else {
                userPreviewLoader.setVisibility(View.GONE);
                userPreviewContent.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChannelPreviewLoader(boolean show) {
        if (channelPreviewLoader != null && channelPreviewContent != null) {
            if (show) {
                channelPreviewLoader.setVisibility(View.VISIBLE);
                channelPreviewContent.setVisibility(View.INVISIBLE);
            } else {
                channelPreviewLoader.setVisibility(View.GONE);
                channelPreviewContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the reused preview dialog with the loader shown. It then fills the dialog from the
     * watching-users adapter's cached copy if one exists, or asks the presenter for the user,
     * whose answer arrives through showUserInfo. Users without a positive id are ignored, as are
     * calls made before the dialog and the adapter exist.
     */
    private void showUserPreviewDialog(User user) {
        if (user == null || user.id <= 0 || mFollowUnfollowUserPresenter == null || userPreviewBuilder == null) {
            return;
        }

        if (userPreviewView == null || watchingUsersAdapter == null) {
            return;
        }

        // A View can have only one parent, so the shared view is detached from the previous dialog
        // before setView; without this step, showing a second preview would throw.
        if (userPreviewView.getParent() != null) {
            ((ViewGroup) userPreviewView.getParent()).removeView(userPreviewView);
        }

        userPreviewBuilder.setView(userPreviewView);
        AlertDialog alertDialog = userPreviewBuilder.show();
        // Cancelling the dialog drops any load still in progress, so its result does not arrive
        // for a closed dialog.
        alertDialog.setOnCancelListener(dialog -> onUserPreviewCancelled(dialog));

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        showUserPreviewLoader(true);

        User alreadyVisitedUser = watchingUsersAdapter.getAlreadyLoadedUser(user);
        if (alreadyVisitedUser != null) {
            showUserPreview(alreadyVisitedUser);
        } else {
            mFollowUnfollowUserPresenter.loadUserInfo(user, false);
        }
    }

    private void onUserPreviewCancelled(DialogInterface dialog) {
        if (mFollowUnfollowUserPresenter != null) {
            mFollowUnfollowUserPresenter.unsubscribeUser();
        }
    }

    /**
     * Same flow as the user preview: detach and reuse the shared view, show the loader, then use a
     * channel already cached in card.channels or load it through the presenter, whose result
     * arrives in showChannel.
     */
    private void showChannelPreviewDialog(Channel channel) {
        if (channel == null || mLiveStreamingPlayerPresenter == null || channelPreviewBuilder == null) {
            return;
        }

        if (channelPreviewView == null) {
            return;
        }

        if (channelPreviewView.getParent() != null) {
            ((ViewGroup) channelPreviewView.getParent()).removeView(channelPreviewView);
        }

        channelPreviewBuilder.setView(channelPreviewView);
        AlertDialog alertDialog = channelPreviewBuilder.show();
        alertDialog.setOnCancelListener(dialog -> onChannelPreviewCancelled(dialog));

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        showChannelPreviewLoader(true);

        Channel alreadyLoadedChannel = getAlreadyLoadedChannel(channel);
        if (alreadyLoadedChannel != null) {
            showChannelPreview(alreadyLoadedChannel);
        } else {
            mLiveStreamingPlayerPresenter.loadChannelInfo(channel.id);
        }
    }

    private void onChannelPreviewCancelled(DialogInterface dialog) {
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.unsubscribeChannelInfo();
        }
    }

    /**
     * Fills the preview from the user and passes the user, marked userInfoAvailable, to the
     * watching-users adapter, where showUserPreviewDialog looks for cached users. It returns
     * without change when the context, the user, a view field or the adapter is missing.
     */
    private void showUserPreview(User user) {
        if (mContext == null || user == null || userPreviewImage == null || userPreviewName == null || userPreviewFollowersCount == null || userPreviewFollowersLabel == null || userPreviewExpertise == null || userPreviewBio == null || userPreviewFollowButton == null) {
            return;
        }
        if (userPreviewView == null) {
            return;
        }
        if (watchingUsersAdapter == null) {
            return;
        }
        try {
            user.userInfoAvailable = true;
            watchingUsersAdapter.updateUser(user, false);
            showUserPreviewLoader(false);
            String url = ImageUtil.getUserMediumImageUrl(user);
            ImageUtil.getInstance().loadImage(mContext, url, userPreviewImage, true);

            if (user.name != null) {
                userPreviewName.setText(user.name);
            }
            userPreviewFollowersCount.setText(String.valueOf(user.followersCount));
            userPreviewFollowersLabel.setText(mFollowersText);

            // Expertise falls back in order: the joined skill names, then the handle, then the
            // line is hidden.
            String description = null;
            if (user.expertSkills != null) {
                description = PresentationUtility.joinTopicNames(user.expertSkills);
            }
            if (description != null) {
                userPreviewExpertise.setText(description);
            } else {
                if (user.handle != null) {
                    userPreviewExpertise.setText(user.handle);
                } else {
                    userPreviewExpertise.setVisibility(View.GONE);
                }
            }
            if (user.bio != null) {
                userPreviewBio.setText(user.bio);
            } else {
                userPreviewBio.setVisibility(View.GONE);
            }

            // When canActOnUser is true the follow button is hidden; otherwise it is drawn from
            // the user's follow state.
            if (UserPermissionUtil.canActOnUser(user, currentUser)) {
                userPreviewFollowButton.setVisibility(View.GONE);
            } else {
                updateUserFollowButton(user, userPreviewFollowButton, false);
                userPreviewFollowButton.setVisibility(View.VISIBLE);
            }
            userPreviewFollowButton.setOnClickListener(v -> onUserPreviewFollowClick(user, v));
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in LiveStreamingFragment " +
                        "showDialog method ==>> " + e.getMessage());
            }
        }
    }

    private void onUserPreviewFollowClick(User user, View v) {
        toggleUserFollow(user, userPreviewFollowButton, false);
    }

    /**
     * Mention suggestions from the presenter. A null or empty list hides the panel; otherwise a
     * copy of the list goes to updateUsers.
     */
    @Override
    public void showUsers(List<User> users) {
        if (userSuggestionAdapter == null || users == null || users.size() <= 0) {
            mUserSuggestionRv.setVisibility(View.GONE);
            return;
        }
        mUserSuggestionRv.setVisibility(View.VISIBLE);
        userSuggestionAdapter.updateUsers(new ArrayList<>(users));
    }

    @Override
    public void showEndScreen() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Replaces the card with the loaded one and requests its author with updateAuthor true, so
     * showUserInfo stores the author on this card instead of opening a preview.
     */
    @Override
    public void showCard(Card card) {
        if (card != null) {
            this.card = null;
            this.card = card;
            mFollowUnfollowUserPresenter.loadUserInfo(this.card.author, true);
        }
    }

    /**
     * Caches the loaded channel in card.channels before showing it, so the next preview of the
     * same channel skips the request.
     */
    @Override
    public void showChannel(Channel channel) {
        if (channel != null) {
            updateChannel(channel);
            showChannelPreview(channel);
        }
    }

    /**
     * Hides the loader and fills the image, label, description and follow button; a null
     * description hides that line. It returns without change when the context, the channel or a
     * view is missing, and exceptions are logged.
     */
    private void showChannelPreview(Channel channel) {
        if (mContext == null || channel == null || channelImageView == null || channelNameView == null || channelDescriptionView == null || channelFollowButton == null) {
            return;
        }
        try {
            showChannelPreviewLoader(false);
            String url = ImageUtil.getChannelImageUrl(channel);
            ImageUtil.getInstance().loadImage(mContext, url, channelImageView, false);

            if (channel.label != null) {
                channelNameView.setText(channel.label);
            }
            if (channel.description != null) {
                channelDescriptionView.setText(channel.description);
            } else {
                channelDescriptionView.setVisibility(View.GONE);
            }

            updateChannelFollowButton(channel, channelFollowButton);

            channelFollowButton.setOnClickListener(v -> onChannelPreviewFollowClick(channel, v));
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in LiveStreamingFragment showChannelPreviewDialog method ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Requests the opposite of the channel's follow state. Unlike user follows, nothing changes
     * before the answer arrives. On success the flag is set, analytics are logged, an
     * UpdateChannel event is posted and the button is redrawn. The two refusal statuses only show
     * the message and re-enable the button, and an error sets the flag back to its old value.
     */
    private void onChannelPreviewFollowClick(Channel channel, View v) {
        channelFollowButton.setEnabled(false);
        boolean followAction = !channel.following;

        pendingSubscription = buildChannelFollowSingle(channel, followAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult response) {
                        // These two messages mean the unfollow was refused because a group the
                        // user belongs to follows the channel; the follow state stays as it was.
                        if (response != null && ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(response.status) ||
                                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(response.status))) {
                            channelFollowButton.setEnabled(true);
                            showError(response.status);
                        } else {
                            channel.following = followAction;
                            logFollowAction(channel.following, channel.id);
                            postChannelUpdate(channel);
                            channelFollowButton.setEnabled(true);
                            updateChannelFollowButton(channel, channelFollowButton);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        channel.following = !followAction;
                        channelFollowButton.setEnabled(true);
                        updateChannelFollowButton(channel, channelFollowButton);
                    }
                });
        addSubscription();

        // Runs right after the request is subscribed, without waiting for its result.
        mLiveStreamingPlayerPresenter.updateChannelFollow(channel, currentUser.uid);
    }

    /**
     * Posts the updated channel on the default EventBus for any subscriber that shows it.
     */
    private void postChannelUpdate(Channel channel) {
        UpdateChannel updateChannel = new UpdateChannel();
        updateChannel.channel = channel;
        EventBus.getDefault().post(updateChannel);
    }

    /**
     * Logs the follow or unfollow through Amplitude with the livestream page class and the channel
     * id.
     */
    private void logFollowAction(boolean follow, int channelId) {
        AmplitudeEventParameters parameters = new AmplitudeEventParameters();
        parameters.wherePageClass = "livestream";
        parameters.objectId = channelId;
        parameters.isFollowRequest = follow;
        AmplitudeUtil.logFollowUnfollowChannel(parameters);
    }

    /**
     * Redraws the shared channel button for a group: true shows Leave in white on the
     * primary-color background, and false shows Join in black on the neutral background. It also
     * stores notMember as the opposite of join, which onGroupJoinClick passes on. It does nothing
     * before initChannelPreviewDialog has created the button.
     */
    private void updateJoinButton(boolean join) {
        try {
            if (channelFollowButton != null) {
                channelFollowButton.setText(join ? mStringLeave : mJoinStr);
                channelFollowButton.setTextColor(join ? mWhiteColor : mBlackColor);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_following_button_background);
                Drawable join_drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_follow_button_background);
                join_drawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, organizationId)), PorterDuff.Mode.SRC_IN);
                channelFollowButton.setBackgroundDrawable((join ? join_drawable : drawable));
                notMember = !join;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught when trying to set Join/Leave Button" + ex.getMessage());
            }
        }
    }

    @Override
    public void showTeam(TeamListItem team) {
        if (team != null) {
            showGroupPreview(team);
        }
    }

    /**
     * eligibleForLeave needs a non-pending membership in any role and a non-mandatory group; for
     * example, a member of a mandatory group gets the Join label and notMember true. The rest
     * fills the shared channel views from the team, preferring the medium image over the small
     * one.
     */
    private void showGroupPreview(TeamListItem team) {
        try {
            boolean eligibleForLeave = !team.isPending && (team.isMember || team.isTeamSubAdmin || team.isTeamAdmin) && !team.isMandatory;
            updateJoinButton(eligibleForLeave);

            showChannelPreviewLoader(false);

            String url = null;
            if (team.imageUrls != null) {
                url = team.imageUrls.medium != null ? team.imageUrls.medium : team.imageUrls.small;
                url = PresentationUtility.addHttpsScheme(url);
            }
            ImageUtil.getInstance().loadImage(mContext, url, channelImageView, false);

            if (team.name != null) {
                channelNameView.setVisibility(View.VISIBLE);
                channelNameView.setText(team.name);
            } else {
                channelNameView.setVisibility(View.GONE);
            }

            if (team.description != null) {
                channelDescriptionView.setVisibility(View.VISIBLE);
                channelDescriptionView.setText(team.description);
            } else {
                channelDescriptionView.setVisibility(View.GONE);
            }

            if (channelFollowButton != null) {
                channelFollowButton.setOnClickListener(v -> onGroupJoinClick(team, v));
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Passes the notMember value set by the last updateJoinButton call, so the request matches the
     * label on the button.
     */
    private void onGroupJoinClick(TeamListItem team, View v) {
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.joinOrLeaveGroup(team.id, notMember);
        }
    }

    @Override
    public void showViewer(VideoStreamViewer videoStreamViewer) {

    }

    @Override
    public void setStreamLive(boolean isLive) {

    }

    @Override
    public void showComments(List<Comment> comments) {

    }

    /**
     * Starts playback on the surface with playerObserver receiving state changes, then ends the
     * initial loading state. A missing context, card, stream, playback URL, app id or surface
     * makes it return without playing, and startup exceptions are logged.
     */
    public void startPlayer() {
        try {
            if ((mContext == null) || (card == null) || (card.videoStream == null) ||
                    (card.videoStream.playbackUrl == null) || (irisAppId == null) || (mSurfaceView == null)
                    || (playerObserver == null)) {
                return;
            }

            if (EdDataConstant.enableLog) {
                Timber.d("PLAY BACK URL: " + card.videoStream.playbackUrl);
            }
            mIrisMediaPlayerService.startPlayback(mContext, card.videoStream.playbackUrl, irisAppId, mSurfaceView, playerObserver);
            if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                mSlowSyncNetworkAnnimationView.playAnimation();
            }
            hideLoading();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception occured while initializing IRIS Player: " + e);
            }
        }
    }

    /**
     * Treated as a failed speed test. It sets speedTestFailed so the timeout will not act, then
     * shows the interruption state, which still starts playback.
     */
    @Override
    public void showError(Throwable e) {
        if (EdDataConstant.enableLog) {
            Timber.d("called  onDownLoadSpeedTestSuccess ===> " + e.getMessage());
            Timber.e("SpeedTest failed ");
        }
        speedTestFailed = true;
        if (EdDataConstant.enableLog) {
            Timber.e("Showing Dialog box as DownLoadSpeedTest failed.");
        }
        showInterruptionState();
    }

    /**
     * Shared end point for every outcome other than a good test result. It shows the looping
     * overlay, marks the test passed, stops the download and its timeout, and starts playback as
     * in the good case. If the activity is finishing, or the activity and views are not set yet,
     * nothing happens and playback does not start.
     */
    private void showInterruptionState() {
        if (mContext != null && activity != null && getActivity() != null && !getActivity().isFinishing()) {
            if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                mSlowSyncNetworkAnnimationView.playAnimation();
                speedTestPassed = true;
                stopStreamPresenter();
                cancelSpeedTimeout();
                onSpeedTestSuccess();
                resumeStreaming();
            }
        }
    }

    /**
     * Reports viewer stats only while the fragment has a context; the stop message calls it.
     */
    public void sendStreamStats() {
        if (mContext != null) {
            sendViewerList();
        }
    }


    //EVENTBUS METHODS 

    public void onEventMainThread(ShowChannelDialogEvent event) {
        // EventBus delivers onEventMainThread methods on the main thread; this one opens the
        // channel preview the event asks for.
        if (event != null) {
            showChannelPreviewDialog(event.channel);
        }
    }

    /**
     * Opens the group preview for the team carried by the event.
     */
    public void onEventMainThread(ShowGroupDialogEvent event) {
        if (event != null) {
            showGroupPreviewDialog(event.team);
        }
    }

    /**
     * Shows the shared channel dialog with its loader and always loads the group details through
     * the presenter, since groups have no cache like the one for channels; the result arrives in
     * showTeam.
     */
    private void showGroupPreviewDialog(TeamListItem team) {
        if (mLiveStreamingPlayerPresenter == null || channelPreviewBuilder == null) {
            return;
        }

        if (channelPreviewView == null) {
            return;
        }

        if (channelPreviewView.getParent() != null) {
            ((ViewGroup) channelPreviewView.getParent()).removeView(channelPreviewView);
        }

        channelPreviewBuilder.setView(channelPreviewView);
        AlertDialog alertDialog = channelPreviewBuilder.show();
        alertDialog.setOnCancelListener(dialog -> onGroupPreviewCancelled(dialog));

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        showChannelPreviewLoader(true);

        mLiveStreamingPlayerPresenter.loadGroupDetails(team.id);
    }

    private void onGroupPreviewCancelled(DialogInterface dialog) {
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.unsubscribeGroupDetails();
        }
    }

    /**
     * Dispatches one chat message by its a value. stop reports stats and marks the stream past,
     * comment and like add list entries, join records and fetches the viewer, and leave removes
     * the user from the viewers list. Any exception, including one from a non-numeric uid or from
     * a message that arrives before setupViews created the adapters, is logged and the message is
     * dropped.
     */
    public void onEventMainThread(PubNubMessageEvent event) {
        try {
            final PubNubMessage message = event.message;
            switch (message.a) {
                case "stop":
                    try {
                        sendStreamStats();
                        if (card != null && card.videoStream != null) {
                            // Marking the status past makes endStreamViewing skip the server leave
                            // request.
                            card.videoStream.status = "past";
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;
                case "comment":
                    Comment comment = new Comment();
                    if (message != null) {
                        comment.comment = message.m.trim();
                        comment.user = new User();
                        if (message.h != null) {
                            comment.user.handle = message.h;
                        } else {
                            // Without h, a handle is built from fn and ln in lower case; for
                            // example, fn 'A' and ln 'B' give '@a_b'.
                            comment.user.handle = String.format("@%s_%s", message.fn.toLowerCase(Locale.getDefault()), message.ln.toLowerCase(Locale.getDefault()));
                        }
                        comment.user.id = Integer.valueOf(message.uid);
                        comment.user.name = message.fn + " " + message.ln;
                        comment.user.picture = message.p;
                        postComment(comment);
                    }
                    break;

                case "like":
                    onLikeMessage(message);
                    break;

                case "join":
                    try {
                        // The join entry and the usersById record are added only when the card has
                        // a stream, and commentAdapter must exist by then.
                        final User joinedUser = buildUser(message);
                        if (card != null && card.videoStream != null) {
                            Comment msgComment = new Comment();
                            msgComment.user = joinedUser;
                            msgComment.type = "join_stream";
                            msgComment.message = joinedUser.handle + " " + mViewerJoinStreamMsg;
                            commentAdapter.appendComment(msgComment);
                            usersById.put(joinedUser.id, joinedUser);
                        }

                        // Viewers with a positive id are fetched for their follow state and
                        // follower count, and only after that fetch succeeds are they added to the
                        // viewers list, so a failed fetch leaves them out.
                        if (joinedUser.id > 0 && mFollowUnfollowUserPresenter != null) {
                            pendingSubscription = mFollowUnfollowUserPresenter.getUser(joinedUser.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<User>() {
                                        @Override
                                        public void onSuccess(User responseUser) {
                                            joinedUser.following = responseUser.following;
                                            joinedUser.followersCount = responseUser.followersCount;
                                            Runnable runnable = () -> onUserJoined(joinedUser);
                                            activity.runOnUiThread(runnable);
                                        }

                                        private void onUserJoined(final User joinedUser) {
                                            if (EdDataConstant.enableLog) {
                                                Timber.d("Called User Join Pubnub event");
                                            }
                                            mNoCommentView.setVisibility(View.GONE);
                                            addWatchingUser(joinedUser);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            joinedUser.following = false;
                                        }
                                    });
                            addSubscription();
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;

                case "leave":
                    final User leaveUser = buildUser(message);
                    try {
                        Runnable runnable = () -> removeWatchingUser(leaveUser);
                        activity.runOnUiThread(runnable);
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removes the leaving user from the adapter and shows the new adapter count; usersById keeps
     * the entry.
     */
    private void removeWatchingUser(User user) {
        if (watchingUsersAdapter != null && mCurrentJoinedRadioView != null) {
            if (EdDataConstant.enableLog) {
                Timber.d("Called User Left Pubnub event");
            }
            watchingUsersAdapter.removeUser(user);
            mCurrentJoinedRadioView.setText(String.valueOf(watchingUsersAdapter.getItemCount()));
        }
    }

    /**
     * Builds the liking user from the message and handles it on the UI thread.
     */
    private void onLikeMessage(PubNubMessage message) {
        try {
            final User user = buildUser(message);
            Runnable runnable = () -> onLikeReceived(user);
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Each like message raises likeCount by one, for example from 4 to 5. It also plays one
     * floating icon and appends a like entry naming the user.
     */
    private void onLikeReceived(User user) {
        if (EdDataConstant.enableLog) {
            Timber.d("Called User Like Pubnub event");
        }
        likeCount++;
        mLikeCoutView.setText(String.valueOf(likeCount));
        startLikeAnimation(likeAnimationHelper);
        if (user != null) {
            Comment msgComment = new Comment();
            msgComment.user = user;
            msgComment.type = "like_stream";
            msgComment.message = user.handle + " " + mViewerLikeStreamMsg;
            commentAdapter.appendComment(msgComment);
            mNoCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs addComment through runOnUiThread, which runs it at once when already on the UI thread,
     * as with EventBus main-thread delivery.
     */
    private void postComment(Comment comment) {
        try {
            Runnable runnable = () -> addComment(comment);
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Counts the comment, labels it as a normal comment with its text copied to message for the
     * adapter, appends it and scrolls to the last item; with five items, the scroll goes to index
     * 4.
     */
    private void addComment(Comment comment) {
        if (comment == null) {
            return;
        }
        try {
            commentsCount++;
            if (mCommentRadioView != null) {
                mCommentRadioView.setText(String.valueOf(commentsCount));
            }
            comment.type = "Comment";
            comment.message = comment.comment;
            commentAdapter.appendComment(comment);
            mNoCommentView.setVisibility(View.GONE);
            mCommentsRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Adds the viewer and sets the users tab label to the adapter's item count.
     */
    private void addWatchingUser(User viewer) {
        if (watchingUsersAdapter != null) {
            watchingUsersAdapter.addUser(viewer);
            if (mCurrentJoinedRadioView != null) {
                int joinedUsersCount = watchingUsersAdapter.getItemCount();
                mCurrentJoinedRadioView.setText(String.valueOf(joinedUsersCount));
            }
        }
    }

    private Comment buildComment(final PubNubMessage message) {
        Comment comment = null;
        if (message != null) {
            comment = new Comment();
            comment.comment = message.m.trim();
            comment.user = buildUser(message);
        }
        return comment;
    }

    /**
     * Creates a User from a message, or an empty User for a null message. Integer.valueOf throws
     * NumberFormatException for a non-numeric uid, and the callers catch it.
     */
    private User buildUser(final PubNubMessage message) {
        User user = new User();
        if (message != null) {
            if (message.h != null) {
                user.handle = message.h;
            } else {
                user.handle = String.format("@%s_%s", message.fn.toLowerCase(Locale.getDefault()), message.ln.toLowerCase(Locale.getDefault()));
            }
            user.id = Integer.valueOf(message.uid);
            user.name = message.fn + " " + message.ln;
            user.picture = message.p;
        }
        return user;
    }

    /**
     * Implemented by the host activity, which onCreate detects by checking the context; it
     * supplies the card, the user and the session manager, and receives viewer reports.
     */
    public interface LiveStreamViewerFragmentV2Listener {
        void reportStreamViewers(String cardId, String totalStreamTime, String commentCount, List<User> users);

        User getCurrentUser();

        Card getCard();

        SessionManagerService getSessionManager();
    }
}
