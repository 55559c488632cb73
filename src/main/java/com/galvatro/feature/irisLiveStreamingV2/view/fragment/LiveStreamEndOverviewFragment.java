/*
 * Shows the summary screen after a live stream ends, in one of two layouts chosen by a screen-type
 * string. The broadcaster layout shows stream totals and the list of joined users. The viewer
 * layout shows totals, the broadcaster's profile, channel and group chips and a share action.
 * Stream id, totals, screen type and joined users are read from the host activity through the
 * listener interface when the view is created. After injection the presenter loads the card for
 * that stream and calls back into showCard, which stores the card and fills the views. Follow taps
 * from the broadcaster row, the user preview dialog and the joined-users adapter flip local state
 * first, send the request through the shared adapter listener and revert if it fails.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements EndScreenOverviewView so the presenter, once given this fragment through
 * setEndScreenView, can hand the loaded card back through showCard.
 */
public class LiveStreamEndOverviewFragment extends LoadDataFragment implements EndScreenOverviewView {

    @BindView(R.id.continue_button)
    AppCompatButton mContinueButton;

    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;

    @BindView(R.id.message_view)
    AppCompatTextView mMessageView;

    @BindView(R.id.viewer_count_view)
    AppCompatTextView mViewerCountView;

    @BindView(R.id.braodcaster_live_icon)
    AppCompatImageView mBraodCasterLiveIconView;

    @BindView(R.id.broadcaster_profile_icon)
    AppCompatImageView mBraodCasterIconView;

    @BindView(R.id.broadcaster_live_view)
    AppCompatTextView mBraodCasterLiveView;

    @BindView(R.id.braodcaster_name_view)
    AppCompatTextView mBroadCasterNameView;

    @BindView(R.id.braodcaster_followers_count_view)
    AppCompatTextView mBroadCasterFollowerCountView;

    @BindView(R.id.broadcaster_followers_view)
    AppCompatTextView mBraodCasterFollowersView;

    @BindView(R.id.follow_unfollow_button)
    AppCompatButton mBraodCasterFollowUnfollowButton;

    /**
     * Root of the viewer layout; populateView shows it only for the viewer screen type and hides
     * it for the broadcaster one.
     */
    @BindView(R.id.viewer_end_layout)
    LinearLayout mViewerEndLayout;

    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;

    /**
     * Root of the broadcaster layout, toggled opposite to mViewerEndLayout by populateView.
     */
    @BindView(R.id.braodcaster_end_layout)
    RelativeLayout mBraodCasterEndLayout;

    @BindView(R.id.viewer_live_stream_total_like_button)
    AppCompatButton mViewerLiveStreamTotalLikeButton;

    @BindView(R.id.viewer_live_stream_total_time_button)
    AppCompatButton mViewerLiveStreamTotalTimeButton;

    @BindView(R.id.viewer_live_stream_total_comment_button)
    AppCompatButton mViewerLiveStreamTotalCommentButton;

    @BindView(R.id.viewer_live_stream_total_user_button)
    AppCompatButton mViewerLiveStreamTotalUserButton;

    @BindView(R.id.live_stream_total_comment_button)
    AppCompatButton mLiveStreamTotalCommentButton;

    @BindView(R.id.live_stream_total_user_button)
    AppCompatButton mLiveStreamTotalUserButton;

    @BindView(R.id.live_stream_total_like_button)
    AppCompatButton mLiveStreamTotalLikeButton;

    @BindView(R.id.live_stream_total_time_button)
    AppCompatButton mLiveStreamTotalTimeButton;

    @BindView(R.id.end_stream_title)
    AppCompatTextView mEndStreamTitleView;

    @BindView(R.id.end_stream_message)
    AppCompatTextView mEndStreamMessageDescriptionView;

    @BindView(R.id.share_text_view)
    AppCompatTextView mShareTextView;

    /**
     * Filled only on the broadcaster screen, through setupJoinedUsers.
     */
    @BindView(R.id.joined_user_rv)
    RecyclerView mJoinedUserRv;

    private Unbinder unbinder;

    /**
     * Stream whose card is loaded in onActivityCreated; when null, no load starts and the views
     * keep their inflated state.
     */
    private String streamId;
    private String totalTime;
    /**
     * Compared case-insensitively in populateView against the broadcaster and viewer screen names;
     * any other value leaves both layouts untouched.
     */
    private String screenType;
    private String totalComments;
    private List<User> joinedUsers;

    /**
     * Null until showCard receives a non-null card; populateView and the share action read it.
     */
    private Card card;
    /**
     * Decimal string of the joinedUsers size, recomputed on each populateView call; stays null
     * while joinedUsers is null.
     */
    private String viewerCount;

    /**
     * Both this and activity point to the host activity from onCreateView on, and other methods
     * use it for inflating, drawables and starting the share chooser.
     */
    private Context context;

    LiveStreamEndOverviewActivity activity;

    private LiveStreamEndOverviewFragmentListener listener;
    /**
     * Taken from currentUser in onCreateView, or 0 when there is none; used for the primary-color
     * lookup and the group chips.
     */
    private int organizationId;

    /**
     * Package-visible rather than private because the members injector assigns these presenter
     * fields directly; this one also receives the fragment as its end-screen view.
     */
    @Inject
    LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;

    @Inject
    FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    @BindView(R.id.channel_list_container)
    ConstraintLayout mChannelListContainer;

    @BindView(R.id.channel_layout)
    LinearLayout mChannelLayout;

    @BindView(R.id.group_list_container)
    ConstraintLayout mGroupListContainer;

    @BindView(R.id.group_layout)
    LinearLayout mGroupLayout;

    @BindString(R.string.screen_label_channel)
    String mChannelLabel;

    @BindView(R.id.channel_label_view)
    AppCompatTextView mChannelLabelView;

    @BindString(R.string.screen_label_group)
    String mGroupLabel;

    @BindView(R.id.group_label_view)
    AppCompatTextView mGroupLabelView;

    @BindView(R.id.stream_title)
    AppCompatTextView mBottomStreamTitle;

    @BindColor(R.color.black)
    int mBlackColor;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindString(R.string.streaming_status_live)
    String mLiveLabel;

    @BindString(R.string.share_text)
    String mShareText;

    @BindString(R.string.live_stream_end_message_title)
    String mLiveStreamEndMessageTitleText;

    @BindString(R.string.live_stream_end_message_description)
    String mLiveStreamMessageDescriptionText;

    @BindString(R.string.live_stream_end_overview_message)
    String mLiveStreamEndOverViewMessageText;

    @BindString(R.string.publishvideostream_label_now_watching)
    String mViewerText;

    @BindString(R.string.continue_button_text)
    String mContinueButtonText;

    @BindString(R.string.exception_message_no_connection)
    String mNoInternetMessage;

    @BindString(R.string.profile_screen_followers)
    String mFollowersText;

    @BindString(R.string.follow_button_text)
    String mFollowButtonText;

    @BindString(R.string.following_button_text)
    String mFollowingButtonText;

    @BindString(R.string.stream_share_message_cantshare)
    String mStreamShareMessageCantshare;

    @BindString(R.string.something_went_wrong)
    String mSomethingWrong;

    /**
     * Starts as an empty subscription so it is never null; each toggleFollow replaces it with the
     * latest request.
     */
    private Subscription followSubscription = Subscriptions.empty();
    /**
     * Collects every follow request so onDestroyView can cancel any still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set only through newInstance; when null, toggleFollow does nothing after the network check
     * and the organization id falls back to 0.
     */
    private User currentUser;

    /**
     * Created in setupJoinedUsers, which runs only on the broadcaster screen, so on the viewer
     * screen it stays null and updateFollowButton skips the row refresh.
     */
    private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;

    /**
     * Shared by the joined-users adapter and this fragment's own toggleFollow, so row taps open
     * the preview dialog and every follow request goes through the same presenter.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener usersAdapterListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
        @Override
        public void onUserClicked(User user) {
            showUserPreviewDialog(user);
        }

        @Override
        public Single requestFollow(int userId, int uid, String screenType, boolean following) {
            // following is the desired new state: true sends a follow, false an unfollow; for
            // example toggleFollow flips a false flag to true and so reaches followUser.
            if (following) {
                return mFollowUnfollowUserPresenter.followUser(userId, uid, screenType);
            } else {
                return mFollowUnfollowUserPresenter.unFollowUser(userId, uid, screenType);
            }
        }

        @Override
        public void onNoNetwork() {
            showError(mNoInternetMessage);
            if (EdDataConstant.enableLog) {
                Timber.e("There is no internet connection");
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // currentUser is non-null only when the fragment was built through newInstance, so a
        // fragment created any other way gets organization id 0.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.end_stream_overview_fragment_v2, container, false);
        // The cast throws ClassCastException unless the host is LiveStreamEndOverviewActivity.
        activity = (LiveStreamEndOverviewActivity) context;
        // Binding fills the BindView, BindString and BindColor fields that populateView uses later
        // when the card arrives.
        unbinder = ButterKnife.bind(this, root);
        // Replaces the stream values passed through newInstance with the ones the host reports.
        readListenerData();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before the next line, which would otherwise call into a null
        // presenter.
        getComponent(VideoPlayerComponent.class).inject(this);
        mLiveStreamingPlayerPresenter.setEndScreenView(this);
        // The loading indicator stays up until showCard calls hideLoading.
        if (streamId != null) {
            showLoading();
            mLiveStreamingPlayerPresenter.loadCardDetails(streamId);
        }
    }

    private void readListenerData() {
        // The cast throws ClassCastException if the host does not implement the listener; the null
        // check only covers a missing context.
        listener = (LiveStreamEndOverviewFragmentListener) context;
        if (listener != null) {
            streamId = listener.getStreamId();
            totalTime = listener.getTotalTime();
            screenType = listener.getScreenType();
            joinedUsers = listener.getJoinedUsers();
            totalComments = listener.getTotalComments();
        }
    }

    @OnClick(R.id.continue_button)
    public void continueButtonClicked() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Implemented by the host activity; its values are read once, in onCreateView.
     */
    public interface LiveStreamEndOverviewFragmentListener {
        String getStreamId();

        String getTotalTime();

        String getScreenType();

        String getTotalComments();

        List<User> getJoinedUsers();
    }

    /**
     * Called on an existing instance but returns a fresh fragment with its fields set directly;
     * readListenerData later replaces all of them except currentUser whenever the host activity is
     * present.
     */
    public LiveStreamEndOverviewFragment newInstance(String streamId, String totalTime, String screenType, String totalComments, List<User> joinedUsers, User currentUser) {
        LiveStreamEndOverviewFragment fragment = new LiveStreamEndOverviewFragment();
        fragment.streamId = streamId;
        fragment.totalTime = totalTime;
        fragment.screenType = screenType;
        fragment.totalComments = totalComments;
        fragment.joinedUsers = joinedUsers;
        fragment.currentUser = currentUser;
        return fragment;
    }

    private void populateView() {
        if (joinedUsers != null) {
            viewerCount = String.valueOf(joinedUsers.size());
        }
        // Broadcaster screen: totals, viewer count and the joined-user list.
        if ("live_stream_braodcaster_end_overview_screen".equalsIgnoreCase(screenType)) {
            mBraodCasterEndLayout.setVisibility(View.VISIBLE);
            mViewerEndLayout.setVisibility(View.GONE);
            mContinueButton.setText(mContinueButtonText);
            mMessageView.setText(mLiveStreamEndOverViewMessageText);
            // Without a card message the title view is hidden instead of left empty.
            if (card != null && card.message != null) {
                mTitleView.setText(card.message);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
            // With 3 joined users this reads "3 " followed by the now-watching label.
            mViewerCountView.setText(viewerCount + " " + mViewerText);
            if (card != null) {
                mLiveStreamTotalLikeButton.setText(String.valueOf(card.votesCount));
            }
            // A null total time hides the time stat instead of showing blank text.
            if (totalTime != null) {
                mLiveStreamTotalTimeButton.setText(totalTime);
            } else {
                mLiveStreamTotalTimeButton.setVisibility(View.GONE);
            }
            if (totalComments != null) {
                mLiveStreamTotalCommentButton.setText(totalComments);
            }
            mLiveStreamTotalUserButton.setText(viewerCount);
            setupJoinedUsers();
        } else if ("live_stream_viewer_end_overview_screen".equalsIgnoreCase(screenType)) {
            mBraodCasterEndLayout.setVisibility(View.GONE);
            mViewerEndLayout.setVisibility(View.VISIBLE);
            mLiveStreamTotalTimeButton.setVisibility(View.GONE);
            mEndStreamTitleView.setText(mLiveStreamEndMessageTitleText);
            mEndStreamMessageDescriptionView.setText(mLiveStreamMessageDescriptionText);
            mShareTextView.setText(mShareText);
            mViewerLiveStreamTotalUserButton.setText(viewerCount);
            if (card != null) {
                mViewerLiveStreamTotalLikeButton.setText(String.valueOf(card.votesCount));
            }
            if (totalComments != null) {
                mViewerLiveStreamTotalCommentButton.setText(totalComments);
            }
            if (totalTime != null) {
                mViewerLiveStreamTotalTimeButton.setText(totalTime);
            } else {
                mViewerLiveStreamTotalTimeButton.setVisibility(View.GONE);
            }
            // Title, chips and broadcaster profile are filled only for a card that carries a video
            // stream; otherwise those views keep their inflated state.
            if (card != null && card.videoStream != null) {
                if (card.message != null) {
                    mBottomStreamTitle.setText(card.message);
                }
                /* Channels */
                if (card.channels != null && card.channels.size() > 0) {
                    mChannelListContainer.setVisibility(View.VISIBLE);
                    mChannelLabelView.setText(mChannelLabel);
                    ChannelChipView.getInstance().setChannelChips(getActivity(), card, mChannelLayout, "new_pathway_details_screnn", currentUser != null ? currentUser.organizationId : 0);
                } else {
                    mChannelListContainer.setVisibility(View.GONE);
                }
                /* Groups */
                if (card.teams != null && card.teams.size() > 0) {
                    mGroupListContainer.setVisibility(View.VISIBLE);
                    mGroupLabelView.setText(mGroupLabel);
                    ChannelChipView.getInstance().setGroupChips(getActivity(), card, mGroupLayout, "new_pathway_details_screnn", organizationId);
                } else {
                    mGroupListContainer.setVisibility(View.GONE);
                }
                // The profile reuses the broadcaster row views but hides the live label and live
                // icon, since the stream has ended.
                if (card.author != null) {
                    String broadCasterImageUrl = ImageUtil.getUserMediumImageUrl(card.author);
                    ImageUtil.getInstance().loadImage(context, broadCasterImageUrl, mBraodCasterIconView, true);
                    if (card.author.name != null) {
                        mBroadCasterNameView.setText(card.author.name);
                    }
                    mBroadCasterFollowerCountView.setText(String.valueOf(card.author.followersCount));
                    mBraodCasterLiveView.setVisibility(View.GONE);
                    mBraodCasterLiveIconView.setVisibility(View.GONE);
                    mBraodCasterFollowersView.setText(mFollowersText);
                    // Default text; updateFollowButton below replaces it whenever the button is
                    // shown.
                    mBraodCasterFollowUnfollowButton.setText(mFollowingButtonText);
                    // The button is hidden when canActOnUser returns true for the author and
                    // current user, and styled from the author's follow state otherwise.
                    if (UserPermissionUtil.canActOnUser(card.author, currentUser)) {
                        mBraodCasterFollowUnfollowButton.setVisibility(View.GONE);
                    } else {
                        // Passing true keeps the joined-users adapter out of this update, since
                        // the author is not a row in that list.
                        updateFollowButton(card.author, mBraodCasterFollowUnfollowButton, true);
                        mBraodCasterFollowUnfollowButton.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached even when the button is hidden; a tap toggles the
                    // author's follow state and restyles this same button.
                    mBraodCasterFollowUnfollowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleFollow(card.author, mBraodCasterFollowUnfollowButton, true);
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.close_button)
    public void clickStreamCloseButton() {
        continueButtonClicked();
    }

    /**
     * Shows a dialog with the tapped user's picture, name, follower count, expertise or handle,
     * bio and a follow button; it needs both a context and a user.
     */
    private void showUserPreviewDialog(final User user) {
        if (context != null && user != null) {
            // Any exception while building or showing the dialog is logged when logging is on and
            // then swallowed, so the user simply sees no dialog.
            try {
                View promptsView = LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                AppCompatImageView appCompatImageView = (AppCompatImageView) promptsView.findViewById(R.id.joined_profile_icon);
                AppCompatTextView nameTv = (AppCompatTextView) promptsView.findViewById(R.id.joined_name);
                AppCompatTextView followersCountTV = (AppCompatTextView) promptsView.findViewById(R.id.followers_count_view);
                AppCompatTextView handleTv = (AppCompatTextView) promptsView.findViewById(R.id.expertise_view);
                AppCompatTextView followersTv = (AppCompatTextView) promptsView.findViewById(R.id.followers_view);
                AppCompatTextView bioDescriptionTv = (AppCompatTextView) promptsView.findViewById(R.id.bio_view);
                final AppCompatButton followUnfollowButton = (AppCompatButton) promptsView.findViewById(R.id.follow_unfollow_button);
                String imageUrl = ImageUtil.getUserMediumImageUrl(user);
                ImageUtil.getInstance().loadImage(context, imageUrl, appCompatImageView, true);
                // The name is set only when both parts are present; otherwise the view keeps its
                // layout text.
                if (user.firstName != null && user.lastName != null) {
                    nameTv.setText(user.firstName + " " + user.lastName);
                }
                followersCountTV.setText(String.valueOf(user.followersCount));
                followersTv.setText(mFollowersText);
                // Expertise takes precedence over the handle, and with neither the line is hidden.
                String expertiseString = PresentationUtility.joinExpertSkills(user);
                if (expertiseString != null) {
                    handleTv.setText(expertiseString);
                } else if (user.handle != null) {
                    handleTv.setText(user.handle);
                } else {
                    handleTv.setVisibility(View.GONE);
                }
                if (user.bio != null) {
                    bioDescriptionTv.setText(user.bio);
                } else {
                    bioDescriptionTv.setVisibility(View.GONE);
                }
                if (UserPermissionUtil.canActOnUser(user, currentUser)) {
                    followUnfollowButton.setVisibility(View.GONE);
                } else {
                    // Passing false lets updateFollowButton also refresh this user's row in the
                    // joined-users list.
                    updateFollowButton(user, followUnfollowButton, false);
                    followUnfollowButton.setVisibility(View.VISIBLE);
                }
                followUnfollowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFollow(user, followUnfollowButton, false);
                    }
                });
                alertDialogBuilder.setView(promptsView);
                AlertDialog alertDialog = alertDialogBuilder.show();
                if (alertDialog.getWindow() != null) {
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in LiveStreamingFragment showDialog method ==>> " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Styles a follow button from user.following: following shows the following label on its own
     * background in black, otherwise the follow label in white on a background tinted with the
     * organization's primary color.
     */
    private void updateFollowButton(User user, final AppCompatButton buttonTxt, boolean isBroadcaster) {
        try {
            if (user.following) {
                buttonTxt.setText(mFollowingButtonText);
                buttonTxt.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background));
                buttonTxt.setTextColor(mBlackColor);
            } else {
                buttonTxt.setText(mFollowButtonText);
                Drawable background = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                // SRC_IN keeps the drawable's shape and replaces its colors with the stored
                // primary color.
                background.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)), PorterDuff.Mode.SRC_IN);
                buttonTxt.setBackgroundDrawable(background);
                buttonTxt.setTextColor(mWhiteColor);
            }
            // Only dialog follows refresh the adapter row; broadcaster-row changes pass
            // isBroadcaster true and skip it.
            if (watchingUsersAdapter != null && !isBroadcaster) {
                watchingUsersAdapter.updateUser(user, true);
            }
        } catch (NullPointerException exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + exception.getMessage());
            }
        }
    }

    @OnClick(R.id.share_layout)
    public void shareLayout() {
        // A null share URL means the stream cannot be shared, so a message is shown instead of the
        // chooser.
        String baseUrl = PresentationUtility.buildShareUrl(context, card, currentUser, false);
        if (baseUrl != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, baseUrl);
            context.startActivity(Intent.createChooser(shareIntent, mShareText));
        } else {
            showMessage(mStreamShareMessageCantshare);
            if (EdDataConstant.enableLog) {
                Timber.d("This stream cannot be shared");
            }
        }
    }

    /**
     * Optimistic follow toggle: flips user.following, restyles and disables the button, then sends
     * the request, re-enabling on success and flipping back on error.
     */
    private void toggleFollow(final User user, final AppCompatButton buttonText, final boolean isBroadcaster) {
        // Without a connection the shared listener shows the no-connection error and the follow
        // state stays as it was.
        if (SystemUtil.isInternetAvailable(context) == false) {
            usersAdapterListener.onNoNetwork();
        } else if (currentUser != null) {
            user.following = !user.following;
            // Disabling the button keeps a second tap from starting another request before this
            // one finishes.
            buttonText.setEnabled(false);
            updateFollowButton(user, buttonText, isBroadcaster);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the button can be touched; the screen type argument is a fixed string, not the
            // screenType field.
            followSubscription = usersAdapterListener.requestFollow(user.id, currentUser.uid, "livestream_viewer_screen_type_follow", user.following)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult value) {
                            buttonText.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Revert the optimistic toggle
                            user.following = !user.following;
                            // Restyling with the restored flag undoes both the button change and
                            // any adapter row change made before the request.
                            updateFollowButton(user, buttonText, isBroadcaster);
                            buttonText.setEnabled(true);
                        }
                    });
            // Records the request in subscriptions so onDestroyView's clear cancels it if the view
            // goes away first.
            unsubscribeFollow();
        }
    }

    private void unsubscribeFollow() {
        if (subscriptions != null && followSubscription != null) {
            subscriptions.add(followSubscription);
        }
    }


    /**
     * Fills id, names and picture from uid, fn, ln and p only when all four are present, plus
     * handle when h is present; otherwise it returns an empty User, never null. Integer.valueOf
     * throws NumberFormatException for a non-numeric uid.
     */
    private User userFromPubNub(PubNubMessage message) {
        User user = new User();
        if (message != null && message.uid != null && message.fn != null && message.ln != null && message.p != null) {
            if (message.h != null) {
                user.handle = message.h;
            }
            user.id = Integer.valueOf(message.uid);
            user.firstName = message.fn;
            user.lastName = message.ln;
            user.picture = message.p;
        }
        return user;
    }

    /**
     * Builds the joined-user list with a vertical wrap-content layout manager; the adapter is kept
     * in watchingUsersAdapter so follow changes from the preview dialog can refresh its rows.
     */
    private void setupJoinedUsers() {
        mJoinedUserRv.setVisibility(View.VISIBLE);
        WrapContentLinearLayoutManager verticalLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mJoinedUserRv.setLayoutManager(verticalLayoutManager);
        watchingUsersAdapter = new PublishVideoStreamingWatchingUsersAdapter(context, "live_stream_end_overview_screen", mJoinedUserRv, currentUser);
        // The listener is set before the users so row taps and follow requests work as soon as
        // rows appear.
        watchingUsersAdapter.setListener(usersAdapterListener);
        mJoinedUserRv.setAdapter(watchingUsersAdapter);
        watchingUsersAdapter.setUsers(joinedUsers);
    }

    /**
     * Stops the presenters, cancels pending follow requests and releases view bindings; clear,
     * unlike unsubscribe, leaves the composite usable if the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    }

    /**
     * Presenter callback for loadCardDetails; a null card shows the generic error and leaves the
     * views unfilled.
     */
    @Override
    public void showCard(Card liveCard) {
        hideLoading();
        if (liveCard != null) {
            card = liveCard;
            populateView();
        } else {
            showError(mSomethingWrong);
        }
    }
}
