/*
 * Shows one channel's screen: a collapsing header with the channel image, title, description,
 * curators and per-type carousel counts, a follow or curate button, and a vertical list of card
 * carousels. onCreate takes the user, organization and session from the host activity's
 * ChannelCardListener, and onCreateView binds views and builds the list from the channel passed
 * in. onActivityCreated then injects the presenters. After that, the presenter calls back into
 * showChannel, showCards and showInnerCard as each response arrives. Three listener objects handed
 * to the adapter forward card actions to the presenter, the host or navigation helpers. An
 * EventBus registration, held from onStart to onDestroyView, keeps displayed cards in step with
 * updates posted elsewhere.
 */
package com.galvatro.feature.channelCard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCard.presenter.ChannelCardPresenter;
import com.galvatro.feature.channelCard.view.ChannelCardView;
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener;
import com.galvatro.feature.channelCard.view.activity.ChannelCardActivity;
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter;
import com.galvatro.feature.channelCard.view.adapter.ChannelCuratorAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.GetStringIdForDefaultLabel;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.facebook.rebound.Spring;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts both as the presenter's view and as the app bar's offset listener. The host must be an
 * AppCompatActivity, because onCreateView casts it to one. Many paths call cardListener without a
 * null check, so the host is also expected to implement ChannelCardListener.
 */
public class ChannelCardFragment extends LoadDataFragment implements AppBarLayout.OnOffsetChangedListener, ChannelCardView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.profile_icon_container)
    RelativeLayout mProfileIconContainer;
    @SuppressWarnings("FieldCanBeLocal")
    public int pageSize = 10, loadOffset = 0;
    @BindView(R.id.channel_recycler_view)
    RecyclerView mChannelCardsRV;
    @BindView(R.id.channel_empty_container)
    NestedScrollView mChannelEmptyContainer;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.tv_curator_text)
    AppCompatTextView mTvCuratorText;
    @BindView(R.id.cl_curator_container)
    ConstraintLayout mClCuratorContainer;
    @BindView(R.id.profile_bar_title)
    AppCompatTextView mProfileBarTitle;
    @BindView(R.id.profile_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.follow_button)
    AppCompatButton mFollowBtn;
    @BindView(R.id.curator_profile_RV)
    RecyclerView mCuratorProfileRV;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.channel_description)
    ReadMoreTextView mChannelDescription;
    @BindView(R.id.blur_thumbnail)
    AppCompatImageView mChannelBlurImageThumbnail;
    @BindView(R.id.divider)
    View mDividerView;
    @BindView(R.id.channel_title)
    AppCompatTextView mTvChannelTitle;
    @BindString(R.string.discover_trending_content)
    String mTredingContentStr;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonStr;
    @BindString(R.string.smartcards)
    String mSmartCardsStr;
    @BindString(R.string.screen_label_streams)
    String mLiveStreamStr;
    @BindString(R.string.courses_header)
    String mCoursesStr;
    @BindString(R.string.pathways)
    String mPathwayStr;
    @BindString(R.string.curated_label)
    String mCurateBtnLabel;


    @Inject
    EventBus mEventBus;

    @Inject
    ChannelCardPresenter mChannelCardPresenter;

    @BindString(R.string.follow_button_text)
    String mFollowButtonText;

    @BindString(R.string.curator_static_text)
    String mCuratorStaticText;

    @BindString(R.string.following_button_text)
    String mFollowingButtonText;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindDrawable(R.drawable.ic_overlay_back)
    Drawable mOverlayBackDrawable;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;

    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.new_channel_gray_color)
    int mGrayColor;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    /**
     * Static, so every instance of the fragment shares the same value. openSeeMore resets it to -1
     * before opening a carousel screen.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static int carouselPosition = -1;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    private ChannelCardAdapter cardAdapter;

    /**
     * Starts as IDLE. onOffsetChanged compares each new state against it, so toolbar and host
     * updates run once per state change rather than on every scroll pixel.
     */
    private State scrollState = State.IDLE;
    /**
     * Drives the press animation of the follow button. setupFollowTouch wires its spring to
     * setFollowButtonScale, which applies each spring value to both axes of the button.
     */
    ReboundAnimationUtil reboundAnimation = new ReboundAnimationUtil();
    private Unbinder unbinder;
    /**
     * Comes from newDeepLinkInstance and is replaced by showChannel when the server copy allows
     * following. Nearly every method reads it, and it is passed by reference to the adapter and to
     * the host activity.
     */
    private Channel channel;
    private int accentColor;
    private String sourceScreen;
    private ChannelCuratorAdapter curatorAdapter;
    private ActionBar actionBar;
    private Organization organization;
    private User currentUser;
    private Context context;
    private DeepLinkExtraPayload deepLinkPayload;
    /**
     * Stays null unless the activity implements ChannelCardListener. onCreate reads the session,
     * user and organization from it, and most card actions are forwarded to it.
     */
    private ChannelCardListener cardListener;
    /**
     * Holds the instance most recently built by newDeepLinkInstance on this object.
     */
    private ChannelCardFragment pendingFragment;
    @BindView(R.id.ctl_carousel_label_count_container)
    CloudTagLayout mCtlCarouselLabelCountContainer;
    /**
     * Carousel placeholders, rebuilt from scratch by buildCarousels on every bindChannel.
     * loadCarouselCards sends one request per entry, updateCardCount fills in counts for custom
     * carousels, and renderCarouselLabels draws the header chips from them. The field is null
     * until bindChannel has run with a non-null channel.
     */
    private List<ChannelCard> channelCards;

    /**
     * Counts the requests that loadCarouselCards expects back and the responses that showCards and
     * showInnerCard have received. updateEmptyState shows the empty view only when the two match
     * and the adapter holds no carousels. For example, two carousels plus the featured request
     * give 3, and the third response can reveal the empty view.
     */
    private int expectedLoads, loadedCount = 0;
    /**
     * Holds the most recent follow or rating subscription. cancelSubscriptions adds it to the
     * composite, so onDestroyView can clear it together with the rest.
     */
    private Subscription followSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    SessionManagerService sessionManager;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    String mDeleteSmartCardMsg;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindString(R.string.ok)
    public String mOkText;
    @BindString(R.string.channel_success_title)
    public String mChannelSuccessTitle;
    @BindString(R.string.channel_following_success_message)
    public String mChannelFollowingMessage;
    @BindString(R.string.channel_viewing_coming_soon_error_message)
    public String mChannelComingSoonErrorMessage;
    @BindString(R.string.channel_coming_soon_message)
    public String mChannelComingSoonMessage;
    @BindString(R.string.channel_unfollowed_success_message)
    public String mChannelUnFollowedMessage;

    /**
     * Builds a separate fragment rather than configuring this one. It writes the channel, source
     * and payload into fields of the new fragment. It also sets the type of the passed channel
     * object to "deeplink", and initPresenters checks that value before asking the server for
     * channel info. The channel must not be null, because its type is set without a check.
     */
    public ChannelCardFragment newDeepLinkInstance(Channel channel, String sourceScreen, DeepLinkExtraPayload payload) {
        pendingFragment = new ChannelCardFragment();
        pendingFragment.channel = channel;
        pendingFragment.sourceScreen = sourceScreen;
        pendingFragment.deepLinkPayload = payload;
        pendingFragment.channel.type = "deeplink";
        return pendingFragment;
    }

    /**
     * Runs before any view exists. It only gathers collaborators from the host, so everything that
     * needs a user must cope with currentUser being null when the activity does not implement the
     * listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context instanceof ChannelCardListener) {
            cardListener = (ChannelCardListener) context;
        }

        if (cardListener != null) {
            sessionManager = cardListener.getSessionManager();
            currentUser = cardListener.getCurrentUser();
            organization = cardListener.getOrganization();
        }

        // Falls back to organization id 0 when there is no user, as the other calls in the
        // fragment do.
        setOrganizationId(currentUser != null ? currentUser.organizationId : 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. Views are bound first, and setupCardList then calls bindChannel,
        // which builds channelCards and fills the header from the passed channel. The presenters
        // are not injected until onActivityCreated, so nothing here may call
        // mChannelCardPresenter.
        View view = inflater.inflate(R.layout.fragment_channel_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        showShimmer();
        ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null, currentUser != null ? currentUser.organizationId : 0);
        setupCardList(channel);

        // Color.parseColor throws IllegalArgumentException when the stored primary color string
        // cannot be parsed. updateFollowButton uses accentColor for filled buttons.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0));

        // The cast throws when the host is not an AppCompatActivity. The action bar may still be
        // null, and every later use of actionBar is guarded.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
        }
        // A single space leaves the collapsing toolbar's own title blank. mProfileBarTitle shows
        // the channel name instead, and setToolbarState makes it visible only when the bar is
        // collapsed.
        mCollapsingToolbarLayout.setTitle(" ");
        //set a default color for the header so that it won't appear white
        mCollapsingToolbarLayout.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mAppBarLayout.addOnOffsetChangedListener(this);


        mSwipeRefreshView.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        // Pull to refresh goes through refreshChannel, which checks connectivity before clearing
        // and refetching anything.
        mSwipeRefreshView.setOnRefreshListener(this::refreshChannel);

        // Shows the description that came with the passed channel. bindChannel has already applied
        // the same rule during setupCardList, and it applies it again after showChannel delivers
        // the server copy.
        if (channel != null && channel.description != null && PresentationUtility.hasText(channel.description)) {
            mChannelDescription.setText(channel.description);
        } else {
            mChannelDescription.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * When offline, only the no-internet snackbar appears and nothing is cleared. Otherwise
     * reloadCards empties the list and requests the channel again.
     */
    private void refreshChannel() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        } else {
            reloadCards();
        }
    }

    /**
     * Clears the carousels and asks the presenter for fresh channel info; showChannel then
     * rebuilds everything. The request needs a positive channel id, a user and connectivity. The
     * refresh spinner is stopped here only when there is no channel or adapter; otherwise the
     * first showCards response stops it. A channel view is tracked again on every online refresh.
     */
    private void reloadCards() {
        if (channel != null && cardAdapter != null) {
            cardAdapter.clearCards();
            if (channel != null && channel.id > 0 && currentUser != null && SystemUtil.isInternetAvailable(context)) {
                mChannelCardPresenter.getChannelInfo(channel.id);
            }
        } else if (mSwipeRefreshView != null && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }
        if(SystemUtil.isInternetAvailable(context)) {
            trackChannelView(channel);
        }
    }

    /**
     * initPresenters performs injection, so the presenters exist only from this point onward. The
     * Amplitude view event is logged once per activity creation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenters();
        logAmplitudeEvent();
    }

    /**
     * Rebuilt on every updateFollowButton, and each mode clears the other mode's listener. A
     * curator gets a plain click that opens the curate screen. Anyone else gets a touch listener
     * that animates the press and follows or unfollows on release.
     */
    private void setupFollowTouch() {
        if (isCurator()) {
            mFollowBtn.setOnTouchListener(null);
            mFollowBtn.setOnClickListener(this::onFollowClicked);
        } else {

            mFollowBtn.setOnClickListener(null);
            OnSpringUpdate onSpringUpdate = this::setFollowButtonScale;

            //Define the range for the spring system
            reboundAnimation.mapSpringValue(0d, 1d, 1d, 0.2d, onSpringUpdate);

            mFollowBtn.setOnTouchListener(new View.OnTouchListener() {
                // The spring is captured once per listener. The callback that mapSpringValue
                // registered turns its values into the button scale.
                Spring spring = reboundAnimation.getSpring();

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    int action = motionEvent.getAction();

                    switch (action) {

                        // Pressing sets the spring target to 1. Releasing or cancelling sets it
                        // back to 0, so the scale animates back as soon as the finger leaves.
                        case MotionEvent.ACTION_DOWN: {


                            //Tapping
                            spring.setEndValue(1d);
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {

                            //Cancel the tapping
                            spring.setEndValue(0d);
                            break;
                        }
                        // The button is disabled first so that repeated taps cannot send
                        // overlapping follow requests. Offline, it is re-enabled at once.
                        // Otherwise the toggleFollow callbacks re-enable it when the response
                        // arrives. performClick still fires the standard click and accessibility
                        // events, but the click listener was cleared above, so the follow action
                        // itself runs only through toggleFollow.
                        case MotionEvent.ACTION_UP: {
                            //Stop Tapping
                            spring.setEndValue(0d);
                            setViewEnabled(mFollowBtn, false);
                            if (!SystemUtil.isInternetAvailable(context)) {
                                showSnackBar();
                                setViewEnabled(mFollowBtn, true);
                            } else {
                                view.performClick();
                                toggleFollow();
                            }

                            break;
                        }
                    }
                    // Every event is consumed, including moves, so the button's default touch
                    // handling never runs in this mode.
                    return true;
                }
            });

        }
    }

    /**
     * Opens the curate screen for the current channel id, and only in curator mode.
     */
    private void onFollowClicked(View view) {
        CardNavigator.openCurateChannel(context, channel.id);
    }

    private void setFollowButtonScale(double value) {
        mFollowBtn.setScaleX((float) value);
        mFollowBtn.setScaleY((float) value);
    }

    /**
     * Requests the opposite of the current following state; for example, a channel with following
     * false sends follow=true. Nothing is sent without a channel, a user, or allowFollow.
     */
    public void toggleFollow() {

        if (channel == null || currentUser == null || !channel.allowFollow)
            return;

        final boolean follow = !channel.following;

        followSubscription = mChannelCardPresenter
                .followOrUnfollowChannel(channel.id, follow, currentUser.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        // The server reports a refusal to unfollow, caused by group membership, as
                        // one of these two exact status texts (case ignored). In that case the
                        // text is shown and the following state is left unchanged.
                        if (null != responseResult
                                && ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(responseResult.status) ||
                                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(responseResult.status))) {
                            showToast(responseResult.status);
                            setViewEnabled(mFollowBtn, true);

                        } else {
                            // Any other success commits the new state. It updates the button, the
                            // host and other EventBus subscribers. It also passes the updated
                            // channel to the presenter's followChannel, re-enables the button and
                            // confirms with a dialog.
                            channel.following = follow;
                            updateFollowButton();
                            cardListener.setFollowing(channel.following);
                            postChannelUpdate(channel);
                            mChannelCardPresenter.followChannel(channel, currentUser.uid);
                            setViewEnabled(mFollowBtn, true);
                            showFollowDialog(channel);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception Caught in FollowChannelRequest ==>> " + error.getMessage());
                        }
                        // Sets following back to its value before the request, and then redraws
                        // the button to match.
                        channel.following = !follow;
                        updateFollowButton();
                        cardListener.setFollowing(channel.following);
                        setViewEnabled(mFollowBtn, true);
                    }
                });
        // Despite its name, cancelSubscriptions only adds the new subscription to the composite,
        // so onDestroyView can cancel it later.
        cancelSubscriptions();
    }

    /**
     * Chooses the followed or unfollowed message from the state already stored on the channel.
     * When the channel has no label, the label slot is formatted with an empty string.
     */
    private void showFollowDialog(Channel channel) {
        String label = "";
        if (PresentationUtility.hasText(channel.label))
            label = channel.label;
        DialogBuilderUtil.createAlertDialog(context, mChannelSuccessTitle, channel.following ? String.format(mChannelFollowingMessage, label) : String.format(mChannelUnFollowedMessage, label), mOkText, null, ChannelCardFragment::dismissDialog, null, true, 0);
    }

    /**
     * Static so it can be passed as a method reference for the OK button, which only closes the
     * dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Registration is guarded because the fragment is unregistered only in onDestroyView. A stop
     * and start cycle without a view teardown would otherwise register twice. Priority 10 is
     * passed to greenrobot EventBus, which delivers events to higher-priority subscribers first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }
        }

    }

    /**
     * Accepts a null view and logs any exception instead of throwing. Callers use it from async
     * callbacks that may run after the views are gone.
     */
    private void setViewEnabled(View view, boolean isEnabled) {
        try {
            if (null != view) {

                view.setEnabled(isEnabled);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleViewEnable " + e.getMessage());
            }
        }
    }

    private void cancelSubscriptions() {
        if (subscriptions != null && followSubscription != null) {
            subscriptions.add(followSubscription);
        }

    }

    /**
     * Fills the header from a channel. It also rebuilds channelCards through buildCarousels, which
     * means the carousel chips and placeholders always reflect the channel most recently bound.
     * setupCardList calls it with the passed channel, and showChannel calls it with the server
     * copy. A null channel leaves the views untouched.
     */
    private void bindChannel(Channel channel) {
        if (channel != null) {
            updateCuratorSection(channel);
            ActionBarUtil.setTextWithContrast(context, mProfileBarTitle, channel.label, currentUser != null ? currentUser.organizationId : 0);
            mTvChannelTitle.setText(channel.label);
            mFollowBtn.setVisibility(View.VISIBLE);
            if (PresentationUtility.hasText(channel.description)) {
                mChannelDescription.setVisibility(View.VISIBLE);
                mChannelDescription.setText(channel.description);
            } else {
                mChannelDescription.setVisibility(View.GONE);
            }
            String thumbnailUrl = ImageUtil.getChannelImageUrl(channel);

            // Passes both the round icon and the blurred background view, so one image load serves
            // both. setCollapsedScrim later reads the icon's drawable.
            ImageUtil.getInstance().loadAvatarImages(getActivity(), thumbnailUrl, mProfileIcon, false, mChannelBlurImageThumbnail, true, currentUser);

            buildCarousels(channel);

        }
    }

    @BindView(R.id.profile_icon)
    AppCompatImageView mProfileIcon;

    /**
     * Handed to the adapter for the featured carousel. Each method forwards to the host listener,
     * the presenter or a navigation helper. Several methods call cardListener without checking it.
     */
    private ChannelFeaturedCardCommonListener featuredCardListener = new ChannelFeaturedCardCommonListener() {

        @Override
        public void openContentAnalytics(String cardId) {
            cardListener.openContentAnalytics(cardId);
        }

        @Override
        public void showError(String s) {
            ChannelCardFragment.this.showMessage(s);
        }

        @Override
        public void openUrl(String url) {
            // A null or blank URL opens nothing.
            if (url != null && !url.trim().isEmpty()) {
                BaseNavigator.navigateToSearch(context, url, null);
            }
        }

        @Override
        public void openCardOptions(Card card, String source) {
            cardListener.openCardOptions(card, source);
        }

        // Maps the carousel type key to its localized title before asking the host to open the
        // full carousel. For example, "pathways" opens with the pathways string. Types outside the
        // listed ones open nothing.
        @Override
        public void openSeeMore(int entityId, ArrayList<String> list, String type, String title) {
            carouselPosition = -1;
            if (type.equalsIgnoreCase("videos")) {
                cardListener.openCarousel(entityId, list, mLiveStreamStr);
            } else if (type.equalsIgnoreCase("pathways")) {
                cardListener.openCarousel(entityId, list, mPathwayStr);
            } else if (type.equalsIgnoreCase("smartbite")) {
                cardListener.openCarousel(entityId, list, mSmartCardsStr);
            } else if (type.equalsIgnoreCase("courses")) {
                cardListener.openCarousel(entityId, list, mCoursesStr);
            } else if (type.equalsIgnoreCase("journey")) {
                cardListener.openCarousel(entityId, list, mJourneyLabel);
            }else if("custom_carousel_entity_type".equalsIgnoreCase(type)) {
                // Custom carousels pass their carousel id in entityId, so entityId 42 is sent as
                // the insights id "42".
                String id=String.valueOf(entityId);
                BaseNavigator.navigateToInsights(context, false, id, title,
                        "me", "carouselcard",
                        currentUser!=null?currentUser.id:0, title, false);
            }
        }

        @Override
        public void openComments(Card card) {
            if (cardListener != null) {
                cardListener.onCardSelected(card);
            }
        }

        @Override
        public void openCardLink(String url, String title, boolean isSharePoint, String cardId) {
            cardListener.openCardLink(url, title, isSharePoint,cardId);
        }

        @Override
        public void openCard(Card card, String screenType) {
            cardListener.onCardAction(card, screenType);
        }

        @Override
        public void playCardVideo(Card card, int position) {
            cardListener.playCardVideo(card, position);
        }

        // A poll response here carries exactly one selection at index 0. For example, option 2 is
        // sent as selections [2].
        @Override
        public Single<Card> postPollOption(String cardId, int selectedOption) {
            PollOptionResponse pollOptionResponse = new PollOptionResponse();
            pollOptionResponse.selections = new ArrayList<>();
            pollOptionResponse.selections.add(0, selectedOption);
            return mChannelCardPresenter.postPollOption(cardId, pollOptionResponse);
        }

        @Override
        public void showNoInternetSnackBar() {
            showSnackBar();
        }

        // The type argument is ignored. The like and unlike requests are sent with the entity type
        // "Card" and the flags true and false.
        @Override
        public Single likeCard(Card card, String type) {
            return mChannelCardPresenter.toggleLike(card.id, "Card", true);
        }

        @Override
        public Single unlikeCard(Card card, String type) {
            return mChannelCardPresenter.toggleLike(card.id, "Card", false);
        }

        // Both bookmark calls likewise send the entity type "Card".
        @Override
        public Single bookmarkCard(Card card) {
            return mChannelCardPresenter.bookmarkCard(card.id, "Card");
        }

        @Override
        public Single unbookmarkCard(Card card){
            return mChannelCardPresenter.unbookmarkCard(card.id, "Card");
        }

        // Forwards to the host's onCardRemoved, the same call that playVideoStream makes for live
        // and recorded streams.
        @Override
        public void openVideoStreamPlayer(Card card) {
            cardListener.onCardRemoved(card);
        }

        @Override
        public void trackLikeEvent(Card card, boolean isLikeRequest) {
            logLikeEvent(card, isLikeRequest);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // Uses the host's user click listener, not the fragment's own createUserClickListener,
        // which attaches analytics parameters.
        @Override
        public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User user, String entityId) {
            return cardListener.createUserClickListener(context, sessionManager, user, entityId);
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }
    };


    /**
     * Must run after ButterKnife.bind, since it configures the bound RecyclerViews. The card
     * adapter starts with an empty list and receives three listeners; carousels are added later by
     * refreshCardAdapter and the show callbacks. The method ends with bindChannel, so the header
     * and channelCards are ready before any request is made.
     */
    private void setupCardList(Channel channel) {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.canScrollVertically();
        mChannelCardsRV.setLayoutManager(layoutManager);
        cardAdapter = new ChannelCardAdapter(context, new ArrayList<>(), this.currentUser, channel, sourceScreen, organization);
        cardAdapter.setFeaturedCardListener(featuredCardListener);
        // Listener for mini cards. Clicks either open a channel screen or go to the host's card
        // action. Likes and follows return the presenter's Single for the adapter to subscribe to.
        MiniCardListener miniCardListener = new MiniCardListener() {
            @Override
            public void updateCachedCard(Card card) {
                updateCardSession(card);
            }

            @Override
            public void onCardClicked(Card card) {
                // Cards of type Channel or SearchChannel (case ignored) are converted back to a
                // Channel and opened as a channel screen. Every other card goes through the host's
                // card action with the fragment's source screen.
                if ("Channel".equalsIgnoreCase(card.type) || "SearchChannel".equalsIgnoreCase(card.type)) {
                    Channel channel = ChannelEntityDataMapper.mapCardToChannel(card);
                    cardListener.openChannel(channel, sourceScreen);
                } else {
                    cardListener.onCardAction(card, sourceScreen);
                }
            }

            @Override
            public void shareCard(Card card) {
                cardListener.onCardSelected(card);
            }

            @Override
            public void setCardFavorite(Card card, boolean isLiked) {

            }

            @Override
            public void updateCardAtPosition(Card card, int position) {
            }

            @Override
            public void joinOrLeaveGroup(final int groupId, boolean join) {

            }

            @Override
            public Single likeOrUnlikeCard(Card card, boolean isLiked) {

                return mChannelCardPresenter.toggleLike(card.id, "Card", isLiked);

            }

            // Converts the card to a channel to get its id. Without a user, uid 0 is sent.
            @Override
            public Single followOrUnfollow(Card card, boolean follow) {
                Channel channel = ChannelEntityDataMapper.mapCardToChannel(card);
                if (follow) {
                    return mChannelCardPresenter.followChannel(channel.id, currentUser != null ? currentUser.uid : 0);
                } else {
                    return mChannelCardPresenter.unfollowChannel(channel.id, currentUser != null ? currentUser.uid : 0);
                }


            }

            @Override
            public void openCardUrl(String message) {
                showToast(message);

            }

            @Override
            public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
                mChannelCardPresenter.getOfflineContentStatus(cardId, uid, apiCallback);
            }

            @Override
            public Card getCurrentCard() {
                return null;
            }

            @Override
            public void openLink(String url, String title) {
                PresentationUtility.openLink(context, url, title, currentUser != null ? currentUser.organizationId : 0);
            }

            @Override
            public void openUserProfile(View view, Context context, User user, String cardId) {
                UserOnClickListener clickListener = cardListener.createUserClickListener(context, sessionManager, user, cardId);
                clickListener.onClick(view);
            }

            // Both offline helpers read currentUser.uid without a check, so a user must be
            // present.
            @Override
            public Single fetchOfflineStatus(Card card) {
                return PresentationUtility.fetchOfflineStatus(context, currentUser.uid, card.id);

            }

            @Override
            public String getOfflineFilePath(Card card) {
                return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
            }

            // The from argument is not used; the card options always open with the source
            // "channel_screen_type".
            @Override
            public void navigateToCard(Card card, String from) {
                cardListener.openCardOptions(card, "channel_screen_type");
            }

            // Analytics is skipped when the service was not injected.
            @Override
            public void trackCards(Context mActivityContext, String viewType, ArrayList<Card> mCardList) {

                if (mGalvaTroAnalyticsService != null) {
                    mGalvaTroAnalyticsService.trackCards(mActivityContext, viewType, mCardList);
                }

            }

            @Override
            public void requestCardUnlock(Card mCard, boolean isLike, ApiRequestCallback mRequestCallback) {
                if (mCard != null && mChannelCardPresenter != null) {
                    mChannelCardPresenter.executeBookmark(mCard.id, "Card", isLike, mRequestCallback);
                }
            }

            // Without a user, uid 0 is sent, and the result goes to the given callback.
            @Override
            public void requestChannelUnlock(Channel mChannel, boolean follow, ApiRequestCallback mRequestCallback) {
                mChannelCardPresenter.executeFollowChannel(mChannel.id, currentUser != null ? currentUser.uid : 0, follow, mRequestCallback);
            }
        };
        cardAdapter.setMiniCardListener(miniCardListener);

        // Listener for big cards. It covers opening, rating, completion, files, media, polls,
        // likes and bookmarks. Updates to displayed cards go to the adapter and are also saved
        // through updateCardSession.
        BigCardListener mBigCardListener = new BigCardListener() {

            // Opens the card first and then logs a smart bite view with this channel's id as the
            // location.
            @Override
            public void onCardClicked(Card card) {
                cardListener.onCardAction(card, "channel_screen_type");

                logSmartBiteView(card);
            }

            // The position argument is not used, and the adapter finds the card itself. The card
            // is then also persisted through the session manager.
            @Override
            public void updateCardAtPosition(Card card, int position) {
                if (cardAdapter != null) {
                    cardAdapter.updateCard(card);
                }
                updateCardSession(card);

            }

            @Override
            public void openDetailedJourneyAtSection(Card card, boolean scrollToSection) {
                // The boolean is forwarded unchanged to openDetailedJourneyAtSection. The journey
                // opens only after saveCard succeeds, and errors are only logged.
                if (card != null && sessionManager != null) {
                    sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean updated) {

                            CardNavigator.openDetailedJourneyAtSection(context, card.id, "home_today_learning_screen_type", scrollToSection);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked : " + error.getMessage());
                            }
                        }
                    }, card);
                }
            }

            // The float rating is truncated to an int, so 3.7 is sent as 3. The first rateContent
            // call only tests for null, and the Single that is subscribed comes from the second
            // call. On success, the adapter gets the card returned by the server. On error, it is
            // reset to lastCard and an error message is shown.
            @Override
            public void rateContent(Card lastCard, String level, float rating) {

                UserContentCompletion userContentCompletion = new UserContentCompletion();
                userContentCompletion.completableId = lastCard.id;
                ContentRatingItem contentRatingItem = new ContentRatingItem();
                contentRatingItem.level = level;
                contentRatingItem.rating = (int) rating;
                userContentCompletion.contentRatingItem = contentRatingItem;
                if (null != mChannelCardPresenter.rateContent(userContentCompletion)) {
                    followSubscription = mChannelCardPresenter
                            .rateContent(userContentCompletion)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleSubscriber<Card>() {
                                @Override
                                public void onSuccess(Card updatedCard) {
                                    cardAdapter.updateCard(updatedCard);
                                    ChannelCardFragment.this.showMessage(mCardRatingSuccessLabel);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    cardAdapter.updateCard(lastCard);
                                    ChannelCardFragment.this.showMessage(mCardRatingErrorLabel);
                                }
                            });
                    cancelSubscriptions();
                }
            }

            @Override
            public void loadMore() {

            }

            // Only persists the changed card; the adapter is not touched.
            @Override
            public void onCardUpdated(Card card) {
                updateCardSession(card);
            }

            // Unlike the mini-card path, this builds the listener with the fragment's own
            // createUserClickListener, which attaches "view_user" analytics parameters.
            @Override
            public void openUserProfile(View view, Context context, User user, String cardId) {
               ChannelCardFragment.this.createUserClickListener(context, sessionManager, user, cardId).onClick(view);
            }

            @Override
            public Single<Integer> fetchOfflineStatus(Card card) {
                return PresentationUtility.fetchOfflineStatus(context, currentUser.uid, card.id);

            }


            @Override
            public String getOfflineFilePath(Card card) {
                return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
            }

            @Override
            public void navigateToCard(Card card, String from) {
                cardListener.openCardOptions(card, from);
            }

            // Skipped when no host listener is set.
            @Override
            public void shareCard(Card card) {
                if (cardListener != null) {
                    cardListener.onCardSelected(card);
                }
            }

            @Override
            public Single likeOrUnlikeCard(Card card, boolean isLiked) {
                // A like goes through likeCard, which sends toggleLike with true; an unlike
                // goes through unlikeCard, which sends false.
                if (isLiked) {
                    return featuredCardListener.likeCard(card, card.type);
                }
                return featuredCardListener.unlikeCard(card, card.type);
            }

            // Only logs the like event; no request is sent here.
            @Override
            public void setCardFavorite(Card lastMarkedCard, boolean isLiked) {
                logLikeEvent(lastMarkedCard, isLiked);
            }

            // Does nothing when the completion presenter is missing.
            @Override
            public void markCardComplete(Card card) {
                if (mMarkAsCompletePresenter != null) {
                    mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
                }
            }

            // Routes one attachment by its MIME type. Videos go to the host player, documents open
            // as files, and images open in the image viewer. Any other type shows the unsupported
            // message. An index out of range, a null attachment list or a null MIME type throws,
            // and the exception is caught and logged.
            @Override
            public void openFileStackItem(int itemIndex, Card lastCard) {
                try {

                    if (CardTypeUtil.isVideoMimeType(lastCard.filestack.get(itemIndex).mimetype)) {
                        cardListener.playCardVideo(lastCard,itemIndex);

                    } else if (CardTypeUtil.isDocumentMimeType(lastCard.filestack.get(itemIndex).mimetype)) {
                        PresentationUtility.openCardFile(context, lastCard, itemIndex, currentUser != null ? currentUser.organizationId : 0,currentUser!=null?currentUser.uid:0);
                    } else if (CardTypeUtil.isImageMimeType(lastCard.filestack.get(itemIndex).mimetype)) {
                        // The viewer title is the card title when it is not blank, else the card
                        // message. When both are null, the viewer is not opened.
                        String title = null;
                        if (lastCard.title != null && !lastCard.title.trim().isEmpty()) {
                            title = lastCard.title;
                        } else {
                            title = lastCard.message;
                        }

                        if (title != null) {
                            // The last argument is true only for "image/gif" (case ignored).
                            ImageUtil.getInstance().showProfileImage(context, lastCard.filestack.get(itemIndex).url, title, lastCard.author, false, ((lastCard.filestack.get(itemIndex).mimetype.equalsIgnoreCase("image/gif")) ? true : false));
                        }

                    } else {
                        showToast(mFileStackFileTypeNotSupportedMessage);
                    }
                } catch (Exception exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in navigateToFileStackItemClick " + exception.getMessage());
                    }
                }
            }

            @Override
            public void showMessage(String message) {
                showToast(message);
            }

            @Override
            public void trackCards(Context mActivityContext, String viewType, ArrayList<Card> mCardList) {
                if (mGalvaTroAnalyticsService != null) {
                    mGalvaTroAnalyticsService.trackCards(mActivityContext, viewType, mCardList);
                }
            }

            // Video stream cards go through playVideoStream, which checks the stream status. Other
            // cards go straight to the host player at the given position. Nothing happens without
            // a host listener or a card.
            @Override
            public void moveCard(Card card, int position) {
                if (cardListener != null && card != null) {
                    if ("video_stream".equalsIgnoreCase(card.cardType)) {
                        playVideoStream(card);
                    } else {
                        cardListener.playCardVideo(card, position);
                    }
                }
            }

            @Override
            public Card resolveCardMedia(Card card) {
                return PresentationUtility.resolveCardMedia(context, card);
            }

            @Override
            public void openLink(String url, String title) {
                PresentationUtility.openLink(context, url, title, currentUser != null ? currentUser.organizationId : 0);
            }

            // Builds the completion payload from the card and returns the presenter's Single for
            // the caller to subscribe to.
            @Override
            public Single markContentComplete(Card card) {

                return mChannelCardPresenter.markCompletions(PresentationUtility.createCardCompletion(context, card));
            }

            @Override
            public Single markContentIncomplete(String cardId) {
                return mChannelCardPresenter.markInCompletions(cardId);
            }

            @Override
            public SessionManagerService getSessionManager() {
                return sessionManager;
            }

            @Override
            public Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse) {

                return mChannelCardPresenter.postPollOption(cardId, pollOptionResponse);
            }

            // Sends the entity type "Card" with the desired bookmark state.
            @Override
            public Single bookmarkOrUnbookmarkCard(Card lastMarkedCard, boolean isBookmarked) {
                return mChannelCardPresenter.toggleBookmark(lastMarkedCard.id, "Card", isBookmarked);
            }

            @Override
            public Single<Card> fetchCard(String id) {
                return mChannelCardPresenter.getCard(id);
            }

            @Override
            public Single followOrUnfollowChannel(String channelId, boolean follow) {
                return null;
            }

            // The result goes to the callback, not a return value.
            @Override
            public void fetchPathwayInfo(String pathwayId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
                mChannelCardPresenter.getPathwayDetail(pathwayId, pathwayCardInfoViewCallback);
            }

            @Override
            public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback requestCallback) {
                // The outcome goes to requestCallback. A null card sends nothing.
                if(card!=null)
                mChannelCardPresenter.executeLike(String.valueOf(card.id), "Card", isLiked,requestCallback);
            }

            @Override
            public void refreshCard(@Nullable Card card) {
                updateCardSession(card);
            }

            @Override
            public void executeBookmark(@Nullable Card card, boolean isBookmarked, @NotNull ApiRequestCallback requestCallback) {
                // As in executeLike, a null card sends nothing.
                if(card!=null)
                mChannelCardPresenter.executeBookmark(String.valueOf(card.id), "Card", isBookmarked,requestCallback);
            }

            // Opens the target only when both channels are known, it is a different channel, and
            // it allows following. Any other case, including tapping the channel already shown,
            // shows the coming-soon toast. For example, with channel 5 on screen, tapping channel
            // 5 shows the toast.
            @Override
            public void openChannel(Channel channel, String type) {
                if(ChannelCardFragment.this.channel!=null
                        && channel!=null
                        && ChannelCardFragment.this.channel.id!=channel.id
                        && channel.allowFollow
                    ){
                    CardNavigator.openChannel(context, channel, type, currentUser != null ? currentUser.organizationId : 0);
                }else{
                    showToast(mComingSoonLabel);
                }
            }
        };

        cardAdapter.setBigCardListener(mBigCardListener);

        // The curator container is shown by default and hidden below when the passed channel has
        // no curators. bindChannel then applies updateCuratorSection, which also requires curators
        // to be enabled for the organization.
        mClCuratorContainer.setVisibility(View.VISIBLE);
        mChannelCardsRV.setAdapter(cardAdapter);

        WrapContentLinearLayoutManager curatorLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        curatorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        curatorLayoutManager.canScrollHorizontally();
        mCuratorProfileRV.setLayoutManager(curatorLayoutManager);
        curatorAdapter = new ChannelCuratorAdapter(getActivity(), new ArrayList<>());
        curatorAdapter.setListener(curatorListener);
        mCuratorProfileRV.setAdapter(curatorAdapter);
        // The heading is formatted with the number of curators now in the adapter; three curators
        // format the static text with 3.
        if (channel != null && channel.curators != null && channel.curators.size() > 0) {
            curatorAdapter.setCurators(channel.curators);
            mTvCuratorText.setText(String.format(mCuratorStaticText, curatorAdapter.getItemCount()));
        } else {
            mClCuratorContainer.setVisibility(View.GONE);
        }

        bindChannel(channel);
    }

    /**
     * Records a view of the channel as entity type "Channel". It is skipped without a channel or
     * presenter. initPresenters calls it once after injection, and reloadCards calls it on each
     * online refresh.
     */
    private void trackChannelView(Channel channel) {
        if(channel!=null){
            if( mChannelCardPresenter!=null){
                mChannelCardPresenter.trackCardView(channel.id,"Channel");
            }
        }
    }

    /**
     * Tapping a curator's image shows the medium avatar in the image viewer. Tapping the curator
     * opens their profile through the host, with the channel id as the entity id. Without a
     * session manager, that tap does nothing.
     */
    private ChannelCuratorAdapter.ChannelCuratorAdapterListener curatorListener = new ChannelCuratorAdapter.ChannelCuratorAdapterListener() {
        @Override
        public void onClickItem(User user) {
            ImageUtil.getInstance().showProfileImage(context, user.avatarimages.medium, user.name, user, false, false);
        }

        @Override
        public void onCuratorClick(View view, User user) {
            if (sessionManager != null) {
                UserOnClickListener clickListener = cardListener.createUserClickListener(context, sessionManager, user, String.valueOf(channel.id));
                if (clickListener != null)
                    clickListener.onClick(view);
            }
        }
    };

    /**
     * Stricter than the check in setupCardList. The organization must have curators enabled, and
     * the channel must list at least one curator.
     */
    private void updateCuratorSection(Channel channel) {
        if (OrganizationUtil.isCuratorsEnabled(organization) && channel != null && channel.curators != null && channel.curators.size() > 0) {
            mClCuratorContainer.setVisibility(View.VISIBLE);
            curatorAdapter.setCurators(channel.curators);
            mTvCuratorText.setText(String.format(mCuratorStaticText, curatorAdapter.getItemCount()));
        } else {
            mClCuratorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a carousel key into the card type and status filters for the stream request. "media"
     * expands to the poll card types without a status filter. Video streams, journeys and packs
     * (both pack_draft and pack) are limited to published cards. Anything else, such as "course",
     * is sent as its own type with no status filter. "journey" is matched with case, and the other
     * keys ignore case.
     */
    private void loadCardsForType(Channel channel, String cardType) {
        if (channel != null) {
            ArrayList<String> cardTypeList = new ArrayList<>();
            ArrayList<String> cardStatusList = new ArrayList<>();
            if (cardType.equalsIgnoreCase("media")) {
                cardTypeList.addAll(CardTypeUtil.getPollCardTypes());
            } else if ("video_stream".equalsIgnoreCase(cardType)) {
                cardTypeList.add("video_stream");
                cardStatusList.add("published");
            } else if ("journey".equals(cardType)) {
                cardTypeList.add("journey");
                cardStatusList.add("published");
            } else if ("pack".equalsIgnoreCase(cardType)) {
                cardTypeList.add("pack_draft");
                cardTypeList.add("pack");
                cardStatusList.add("published");
            } else {
                cardTypeList.add(cardType);
            }

            // Only the first page is requested: 10 cards from offset 0 (the presenter takes the
            // offset first). The last argument is one of the type names that showCards matches on.
            mChannelCardPresenter.getChannelStreamCards(channel.id, cardTypeList, cardStatusList, 0, 10, cardType);
        }
    }

    /**
     * Creates a placeholder carousel in loading state and appends it, so the order of calls is the
     * display order. Built-in carousels use id -1, and custom carousels carry their config id,
     * which is later sent as the request id.
     */
    private void addCarouselCard(List<ChannelCard> cards, String label, String type, boolean isCustomCarousel, int iconId, int count, int customCarouselId) {
        ChannelCard card = new ChannelCard();
        card.id=customCarouselId;
        card.type = type;
        card.isCustomCarousel = isCustomCarousel;
        card.isLoading = true;
        card.drawableResourceId = iconId;
        card.count = count;
        card.label = label;
        cards.add(card);
    }

    /**
     * Presenter callback with the server copy of the channel. Offline, the snackbar is shown and
     * the shimmer stopped, but a delivered channel is still processed. A channel that allows
     * following is adopted here and shared with a ChannelCardActivity host. It is then rebound,
     * and its cards are requested. A channel that does not allow following gets the coming-soon
     * dialog, which closes the screen. Exceptions are logged, not thrown.
     */
    @Override
    public void showChannel(Channel channel) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showSnackBar();
            hideShimmer();
        }
        if (channel != null) {
            try {
                if (channel.allowFollow) {
                    this.channel = channel;
                    if (getActivity() instanceof ChannelCardActivity) {
                        ((ChannelCardActivity) getActivity()).channel = channel;
                    }
                    if (null != cardAdapter) {
                        cardAdapter.setChannel(channel);
                    }
                    bindChannel(channel);

                    updateFollowButton();
                    this.hideShimmer();
                    loadChannelData(channel);
                    // Runs after bindChannel has started the image load, so the scrim uses
                    // whatever drawable the icon holds at this moment.
                    setCollapsedScrim();
                } else {
                    showComingSoonDialog(channel);
                }
            } catch (Exception e) {
                Timber.e("Exception in setChannelInfo : " + e);
            }
        }
    }

    /**
     * The channel label is formatted into HTML text for the message. Pressing OK dismisses the
     * dialog and finishes the activity.
     */
    private void showComingSoonDialog(Channel channel) {
        if (channel != null && !channel.allowFollow) {
            DialogBuilderUtil.createSpannedAlertDialog(context, mChannelComingSoonMessage, Html.fromHtml(String.format(mChannelComingSoonErrorMessage, channel.label)), mOkText, null, (dialog, which) -> onComingSoonDismissed(dialog, which), null, false, currentUser != null ? currentUser.organizationId : 0);
        }
    }

    private void onComingSoonDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishActivity();
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /*Uses the channel icon as the content scrim of the collapsing toolbar.*/
    private void setCollapsedScrim() {
        // A non-bitmap drawable makes the cast throw ClassCastException, which is caught and
        // logged. The scrim gets a new BitmapDrawable object around the same bitmap, not the
        // icon's own drawable.
        try {
            if (null != mProfileIcon && null != mProfileIcon.getDrawable()) {
                Bitmap bitmap = ((BitmapDrawable) mProfileIcon.getDrawable()).getBitmap();
                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    mCollapsingToolbarLayout.setContentScrim(drawable);
                }
            }
        } catch (Exception e) {
            Timber.e("Exception in setCollapsableToolbarScrim : " + e);
        }
    }

    /**
     * Does nothing offline. Otherwise it resets the response count, adds the carousel placeholders
     * to the adapter, and sends the featured request plus one request per carousel. The count must
     * be reset before any request goes out, because responses increment it.
     */
    private void loadChannelData(Channel channel) {
        if (SystemUtil.isInternetAvailable(context)) {
            loadedCount = 0;
            refreshCardAdapter();
            requestChannelCards(channel);
            loadCarouselCards(channel);
        }
    }

    /*Load FeaturedCards Cards*/
    private void requestChannelCards(Channel channel) {
        if (channel != null) {
            // Featured cards are requested with the type "Channel". showCards keeps that type for
            // the featured carousel, and its response is the extra load counted in expectedLoads.
            mChannelCardPresenter.getChannelFeaturedCards(channel.id, "Channel", 10, 0);
        }
    }

    /*Load Carousel Cards*/
    private void loadCarouselCards(Channel channel) {
        try {

            /* '+1' is used for addition of featured cards */
            expectedLoads = channelCards.size() + 1;
            // Emits each placeholder on an io thread, so each presenter request is started off the
            // main thread. Errors and completion are ignored, so a placeholder that fails to start
            // its request is not counted and only shows up in the log.
            Observable.from(channelCards)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            loadCarousel((ChannelCard) o);
                        }

                        private void loadCarousel(ChannelCard model) {
                            if (model != null) {
                                // Custom carousels with a real config id fetch their own card list
                                // by id, using currentUser without a check. The response reaches
                                // showInnerCard with that id as a string.
                                if(model.isCustomCarousel && model.id!=-1){
                                    mChannelCardPresenter.getCarouselsChannelList(String.valueOf(model.id)
                                            ,currentUser.id
                                            ,currentUser.uid,
                                            10,
                                            0);
                                }else {
                                    // Maps the carousel key to the request type, which comes back
                                    // as the type in showCards. A key outside these five, such as
                                    // a custom carousel whose id is -1, sends no request, so no
                                    // response is counted for it.
                                    switch (model.type) {
                                        case "smartbite":
                                            loadCardsForType(channel, "media");
                                            break;
                                        case "pathways":
                                            loadCardsForType(channel, "pack");
                                            break;
                                        case "journey":
                                            loadCardsForType(channel, "journey");
                                            break;
                                        case "videos":
                                            loadCardsForType(channel, "video_stream");
                                            break;
                                        case "courses":
                                            loadCardsForType(channel, "course");
                                            break;
                                    }
                                }
                            }
                        }
                    });

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in loadChannelCards ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Hands the current placeholders to the adapter, so the carousels appear in loading state
     * before their responses arrive.
     */
    private void refreshCardAdapter() {
        if (null != cardAdapter)
            cardAdapter.addCards(channelCards);
    }

    private void showShimmer() {
        mShimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * Stops the shimmer and removes the backgrounds shown on the header views during loading,
     * leaving only their content.
     */
    private void hideShimmer() {
        mShimmerFrameLayout.stopShimmerAnimation();
        ViewCompat.setBackground(mProfileIconContainer, null);
        ViewCompat.setBackground(mProfileBarTitle, null);
        ViewCompat.setBackground(mProfileIcon, null);
        ViewCompat.setBackground(mTvChannelTitle, null);
        ViewCompat.setBackground(mChannelDescription, null);
        ViewCompat.setBackground(mCtlCarouselLabelCountContainer, null);
        ViewCompat.setBackground(mClCuratorContainer, null);
    }

    @BindString(R.string.journeys)
    String mJourneyLabel;

    /**
     * Turns the channel's carousel settings into placeholders. With settings, each built-in label
     * that is not flagged as custom becomes a typed carousel, but only if it is visible and its
     * count is above zero. A visible custom entry with a label becomes a custom carousel with
     * count 0. A built-in label flagged as custom also falls into the custom branch. Without
     * settings, the five default carousels are used. Example: a visible "pathways" entry with
     * publishedPathwaysCount 4 adds a "pathways" carousel with count 4.
     */
    private void buildCarousels(Channel channel) {
        channelCards = new ArrayList<>();
        if (channel.carousels != null && channel.carousels.size() > 0) {
            // The sorted list is written back onto the channel, so later reads see the sorted
            // order.
            channel.carousels = CustomTabConfigUtil.sortLabelMenuConfigs(channel.carousels);

            for (OrgLabelMenuConfig mCustomTabConfigs : channel.carousels) {
                String carouselTitle = mCustomTabConfigs.defaultLabel;
                if (carouselTitle != null) {
                    // Built-in carousels show this translated title, while custom carousels keep
                    // the raw label from the settings.
                    carouselTitle = GetStringIdForDefaultLabel.getInstance().getTranslatedLabel(context, carouselTitle);
                }

                if ((Channel.CARD_TYPE_SMARTCARD.equalsIgnoreCase(mCustomTabConfigs.defaultLabel) || Channel.CARD_TYPE_SMARTBITES.equalsIgnoreCase(mCustomTabConfigs.defaultLabel)) && !mCustomTabConfigs.customCarousel) {
                    if (channel.smartbitesCount > 0 && mCustomTabConfigs.visible) {
                        addCarouselCard(channelCards, carouselTitle, "smartbite", false, R.drawable.ic_carousel_smart_card, channel.smartbitesCount, -1);
                    }
                } else if ("pathways".equalsIgnoreCase(mCustomTabConfigs.defaultLabel) && !mCustomTabConfigs.customCarousel) {
                    if (channel.publishedPathwaysCount > 0 && mCustomTabConfigs.visible) {
                        addCarouselCard(channelCards, carouselTitle, "pathways", false, R.drawable.ic_carousel_pathway, channel.publishedPathwaysCount, -1);
                    }
                } else if ("journeys".equalsIgnoreCase(mCustomTabConfigs.defaultLabel) && !mCustomTabConfigs.customCarousel) {
                    if (channel.publishedJourneysCount > 0 && mCustomTabConfigs.visible) {
                        addCarouselCard(channelCards, carouselTitle, "journey", false, R.drawable.ic_carousel_journey, channel.publishedJourneysCount, -1);
                    }
                } else if (Channel.CARD_TYPE_STREAMS.equalsIgnoreCase(mCustomTabConfigs.defaultLabel) && !mCustomTabConfigs.customCarousel) {
                    if (channel.videoStreamsCount > 0 && mCustomTabConfigs.visible) {
                        addCarouselCard(channelCards, carouselTitle, "videos", false, R.drawable.ic_carousel_streaming, channel.videoStreamsCount, -1);
                    }
                } else if ("courses".equalsIgnoreCase(mCustomTabConfigs.defaultLabel) && !mCustomTabConfigs.customCarousel) {
                    if (channel.coursesCount > 0 && mCustomTabConfigs.visible) {
                        addCarouselCard(channelCards, carouselTitle, "courses", false, R.drawable.ic_carousel_course, channel.coursesCount, -1);
                    }
                } else {
                    if (mCustomTabConfigs.defaultLabel != null && mCustomTabConfigs.visible && mCustomTabConfigs.customCarousel) {
                        addCarouselCard(channelCards, mCustomTabConfigs.defaultLabel, "custom_carousel", true, R.drawable.ic_carousel_smart_card, 0, mCustomTabConfigs.id);
                    }
                }
            }
        } else {
            addDefaultCarousels(channel);
        }
        renderCarouselLabels(channelCards);
    }

    /**
     * Rebuilds the chip row under the title from scratch. Only carousels with a count above zero
     * get a chip, so a custom carousel appears only after updateCardCount stores its total. An
     * empty or null list hides the row. A failing chip is logged and skipped without affecting the
     * others.
     */
    private void renderCarouselLabels(List<ChannelCard> carouselList) {
        try {
            if (mCtlCarouselLabelCountContainer != null) {
                if (carouselList != null && carouselList.size() > 0) {
                    mCtlCarouselLabelCountContainer.removeAllViews();
                    mCtlCarouselLabelCountContainer.setVisibility(View.VISIBLE);
                    for (ChannelCard carousel : carouselList) {
                        try {
                            if (carousel.count > 0) {
                                // Each chip gets an 8dp right margin and wraps its content, and
                                // the cloud layout places chips one after another.
                                int dimen = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
                                CloudTagLayout.LayoutParams layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, 0, dimen, 0);
                                View view = getLayoutInflater().inflate(R.layout.item_carousel_display_count, null);
                                view.setLayoutParams(layoutParams);
                                AppCompatTextView txtName = (AppCompatTextView) view.findViewById(R.id.carousel_name);
                                AppCompatImageView imgThumb = (AppCompatImageView) view.findViewById(R.id.iv_carousel_image);
                                AppCompatTextView txtNum = (AppCompatTextView) view.findViewById(R.id.carousel_count);
                                txtName.setText(carousel.label);
                                imgThumb.setImageResource(carousel.drawableResourceId);
                                txtNum.setText(String.valueOf(carousel.count));
                                mCtlCarouselLabelCountContainer.addView(view);
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Exception inside addCarouselLabel : " + e.toString());
                            }
                        }
                    }
                } else {
                    mCtlCarouselLabelCountContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in addCarouselLabelTag ==>> " + e.getMessage());
            }
        }
    }

    @BindString(R.string.smartbites)
    String mSmartBitesStr;

    /**
     * Used when the channel has no carousel settings. It adds up to five carousels in a fixed
     * order: smart cards, pathways, journeys, streams, courses. Each appears only if its count is
     * above zero and is titled with the fragment's own strings.
     */
    private void addDefaultCarousels(Channel channel) {
        if (channel != null) {
            if (channel.smartbitesCount > 0) {
                addCarouselCard(channelCards, mSmartCardsStr, "smartbite", false, R.drawable.ic_carousel_smart_card, channel.smartbitesCount, -1);
            }
            if (channel.publishedPathwaysCount > 0) {
                addCarouselCard(channelCards, mPathwayStr, "pathways", false, R.drawable.ic_carousel_pathway, channel.publishedPathwaysCount, -1);
            }
            if (channel.publishedJourneysCount > 0) {
                addCarouselCard(channelCards, mJourneyLabel, "journey", false, R.drawable.ic_carousel_journey, channel.publishedJourneysCount, -1);
            }
            if (channel.videoStreamsCount > 0) {
                addCarouselCard(channelCards, mLiveStreamStr, "videos", false, R.drawable.ic_carousel_streaming, channel.videoStreamsCount, -1);
            }
            if (channel.coursesCount > 0) {
                addCarouselCard(channelCards, mCoursesStr, "courses", false, R.drawable.ic_carousel_course, channel.coursesCount, -1);
            }
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    /**
     * Presenter callback for the featured request and every typed carousel request. Each call
     * counts one response. The request type is mapped back to the carousel key, for example "pack"
     * to "pathways" and "course" to "courses". A non-empty result replaces that carousel's cards,
     * and an empty one removes the carousel. For a type outside the list, cardType stays null and
     * null is passed on for removal.
     */
    @Override
    public void showCards(List<Card> cards, String type) {
        if (mSwipeRefreshView != null && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }

        loadedCount++;
        ChannelCard channelCard = new ChannelCard();
        channelCard.cardList = cards;

        String cardType = null;
        if ("pack".equalsIgnoreCase(type)) {
            channelCard.type = "pathways";
            cardType = "pathways";
        } else if ("course".equalsIgnoreCase(type)) {
            channelCard.type = "courses";
            cardType = "courses";
        } else if ("video_stream".equalsIgnoreCase(type)) {
            channelCard.type = "videos";
            cardType = "videos";
        } else if ("media".equalsIgnoreCase(type)) {
            channelCard.type = "smartbite";
            cardType = "smartbite";
        } else if ("Channel".equalsIgnoreCase(type)) {
            channelCard.type = "Channel";
            cardType = "Channel";
        } else if ("journey".equalsIgnoreCase(type)) {
            channelCard.type = "journey";
            cardType = "journey";
        }

        if (cards != null && cards.size() > 0) {
            cardAdapter.updateChannelCard(channelCard);
        } else {
            cardAdapter.removeCardsOfType(cardType);
        }
        updateEmptyState();
    }

    /**
     * Presenter callback for a custom carousel. The type is the carousel id as a string, and
     * Integer.parseInt turns it back; "42" updates carousel 42. With cards, the adapter list is
     * replaced and the stored count set to the server total. Without cards, the carousel is
     * removed. The chips, empty state and deep-link check run afterwards. A null result is only
     * counted.
     */
    @Override
    public void showInnerCard(String type, CardInnerModel card) {
        loadedCount++;
        if (card != null) {
            if (null != type && null != card.cards) {
                if (cardAdapter != null) {
                    cardAdapter.updateCardList(card, Integer.parseInt(type));
                    updateCardCount(Integer.parseInt(type), card.total);
                }
            } else if (type != null) {
                cardAdapter.removeCardById(Integer.parseInt(type));
            }

            renderCarouselLabels(channelCards);
            updateEmptyState();
            openDeepLinkCarousel(type);
        }

    }

    /**
     * Presenter callback after promoting or unpromoting a card. The card's official flag is set
     * before the UpdateCardEvent is posted, so subscribers receive the new flag.
     */
    @Override
    public void showCard(Card card,boolean isOfficial) {
        card.isOfficial=isOfficial;
        postCardUpdate(card, isOfficial?UpdateCardEvent.CardUpdateState.PROMOTE:UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showToast(isOfficial?mCardSuccessfullyPromoted:mCardSuccessfullyUnPromoted);
    }

    /**
     * Posts on the default EventBus, and nothing is posted for a null card.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState cardState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = cardState;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * The type argument is a custom carousel id. The first placeholder with that id gets the
     * server total as its count; the object is changed in place and also written back at its
     * index. Without channelCards, or without a match, nothing changes.
     */
    private void updateCardCount(int type, int total) {
        int indexRef = -1;
        ChannelCard channelCard = null;
        if (channelCards != null) {
            for (ChannelCard model : channelCards) {
                if (model.id == type) {
                    indexRef = channelCards.indexOf(model);
                    model.count = total;
                    channelCard = model;
                    break;
                }
            }

            if (indexRef != -1)
                channelCards.set(indexRef, channelCard);
        }
    }

    /**
     * The empty view appears only after every expected response has arrived and the adapter holds
     * no carousels. With expectedLoads 3, it can appear only on the third response, and then only
     * if all carousels were removed.
     */
    private void updateEmptyState() {
        if (mChannelEmptyContainer != null) {
            mChannelEmptyContainer.setVisibility(loadedCount == expectedLoads && null != cardAdapter && null != cardAdapter.getChannelCards() && cardAdapter.getChannelCards().size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When a deep link names a carousel through structureId and that carousel's response has just
     * arrived, its full insights screen is opened. Example: structureId "42" and a showInnerCard
     * call for "42" open carousel 42 with its label as the title. Without a payload, tabName is
     * null and nothing matches.
     */
    private void openDeepLinkCarousel(String type) {
        try {
            String tabName = (deepLinkPayload != null && deepLinkPayload.structureId != null) ? deepLinkPayload.structureId : null;
                if (type != null && type.equalsIgnoreCase(tabName)) {
                    for (ChannelCard channelCard : channelCards) {
                        if (tabName.equalsIgnoreCase(String.valueOf(channelCard.id))) {
                            BaseNavigator.navigateToInsights(context, false, String.valueOf(channelCard.id), channelCard.label,
                                    "me", "carouselcard",
                                    currentUser!=null?currentUser.id:0, channelCard.label, false);
                            break;
                        }
                    }
                }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleDeepLinkWorkflow ==>> %s ", e.getMessage());
            }
        }
    }

    /* Appbar offset listener */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (scrollState != State.EXPANDED) {
                setToolbarState(State.EXPANDED);
            }
            scrollState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (scrollState != State.COLLAPSED) {
                cardListener.setHeaderExpanded(false);
                if (actionBar != null) {
                    Drawable toolbarBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
                    actionBar.setHomeAsUpIndicator(ActionBarUtil.tintDrawable(toolbarBackArrow, ActionBarUtil.getContrastingTextColor(context, null, currentUser != null ? currentUser.organizationId : 0)));
                }
                setToolbarState(State.COLLAPSED);
            }
            scrollState = State.COLLAPSED;

        } else {
            if (scrollState != State.IDLE) {
                cardListener.setHeaderExpanded(true);
                if (actionBar != null)
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
                setToolbarState(State.IDLE);
            }
            scrollState = State.IDLE;
        }
    }

    /**
     * Pull to refresh is enabled only at full expansion. The title and solid header color appear
     * only when collapsed, and the toolbar is transparent in the other two states. Nothing happens
     * while any of the views is missing.
     */
    public void setToolbarState(State scrollState) {
        if (mSwipeRefreshView != null && mProfileBarTitle != null && scrollState != null && mToolbar != null) {
            if (scrollState == State.COLLAPSED) {
                setViewEnabled(mSwipeRefreshView, false);
                mProfileBarTitle.setVisibility(View.VISIBLE);
                mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, currentUser != null ? currentUser.organizationId : 0)));
            } else if (scrollState == State.EXPANDED) {
                setViewEnabled(mSwipeRefreshView, true);
                mProfileBarTitle.setVisibility(View.GONE);
                mToolbar.setBackgroundColor(0x00000000);
            } else {
                setViewEnabled(mSwipeRefreshView, false);
                mProfileBarTitle.setVisibility(View.GONE);
                mToolbar.setBackgroundColor(0x00000000);
            }
        }
    }

    /**
     * The three app bar positions that onOffsetChanged tells apart.
     */
    public enum State {EXPANDED, COLLAPSED, IDLE}

    /**
     * Injection must come first, since every presenter field is null before it. setView connects
     * the callbacks before any request is sent. Only a channel marked as "deeplink" is fetched
     * from the server here, and only with a positive id, a user and connectivity.
     */
    private void initPresenters() {
        getComponent(PublicProfileComponent.class).inject(this);
        mChannelCardPresenter.setView(this);
        if (channel != null && channel.type != null && channel.type.equalsIgnoreCase("deeplink")) {
            if (channel.id > 0 && currentUser != null && SystemUtil.isInternetAvailable(context)) {
                mChannelCardPresenter.getChannelInfo(channel.id);
            }
        }
        trackChannelView(channel);
    }

    /**
     * Maps the source screen to the page class sent with the view event. A null source, or one
     * outside the three listed, logs nothing. A null channel throws inside the try and is only
     * logged.
     */
    private void logAmplitudeEvent() {
        try {
            if (sourceScreen != null && sourceScreen.equalsIgnoreCase(EdDataConstant.feedChannelCardType)) {
                AmplitudeUtil.logViewChannel("home_taba", channel.id);
            } else if (sourceScreen != null && sourceScreen.equalsIgnoreCase(EdDataConstant.suggestedChannelType)) {
                AmplitudeUtil.logViewChannel("discover_taba", channel.id);
            } else if (sourceScreen != null && sourceScreen.equalsIgnoreCase(EdDataConstant.profileChannelType)) {
                AmplitudeUtil.logViewChannel("Channellista", channel.id);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Gives the button one of four looks. A curator sees the curate label on an accent fill. A
     * follower sees "Following" with a transparent fill and gray border. A non-follower sees
     * "Follow" on an accent fill. A channel that does not allow following shows gray "coming soon"
     * text and is disabled. The background must be a GradientDrawable for the casts. The touch
     * handling is rebuilt to match at the end.
     */
    public void updateFollowButton() {
        if (null != mFollowBtn) {
            if (isCurator()) {
                mFollowBtn.setText(mCurateBtnLabel);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                mFollowBtn.setBackground(drawable);
                GradientDrawable genderGradientDrawable = (GradientDrawable) mFollowBtn.getBackground();
                genderGradientDrawable.setColor(accentColor);
                genderGradientDrawable.setStroke(1, accentColor);
                mFollowBtn.setTextColor(mWhiteColor);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                mFollowBtn.setBackground(drawable);
                GradientDrawable genderGradientDrawable = (GradientDrawable) mFollowBtn.getBackground();
                if (channel.allowFollow) {
                    setViewEnabled(mFollowBtn, true);
                    if (channel.following) {
                        genderGradientDrawable.setColor(Color.TRANSPARENT);
                        genderGradientDrawable.setStroke(2, mGrayColor);
                        mFollowBtn.setTextColor(mBlackColor);
                        mFollowBtn.setText(mFollowingButtonText);
                    } else {
                        genderGradientDrawable.setColor(accentColor);
                        genderGradientDrawable.setStroke(1, accentColor);
                        mFollowBtn.setTextColor(mWhiteColor);
                        mFollowBtn.setText(mFollowButtonText);
                    }
                    // Keeps the host's following state in step with the button whenever the
                    // channel can be followed.
                    cardListener.setFollowing(channel.following);

                } else {
                    genderGradientDrawable.setColor(Color.TRANSPARENT);
                    genderGradientDrawable.setStroke(2, mGrayColor);
                    mFollowBtn.setTextColor(mGrayColor);
                    mFollowBtn.setText(mComingSoonStr);
                    setViewEnabled(mFollowBtn, false);

                }
            }
            setupFollowTouch();
        }

    }

    /**
     * Posts the channel on the default EventBus after a follow change, so other subscribers see
     * the new state.
     */
    private void postChannelUpdate(Channel channel) {
        UpdateChannel updateChannel = new UpdateChannel();
        updateChannel.channel = channel;
        EventBus.getDefault().post(updateChannel);
    }

    /**
     * Fills the like event for a card on the home page class. If the card id is not numeric,
     * parseInt throws and the later fields stay unset. The event is still sent; for example, id
     * "abc" sends no object id and no object type.
     */
    public void logLikeEvent(Card card, boolean isLikeRequest) {
        AmplitudeEventParameters likeEventParameters = new AmplitudeEventParameters();

        try {
            {
                likeEventParameters.isLikeRequest = isLikeRequest;
                likeEventParameters.wherePageClass = "home_taba";
                likeEventParameters.objectClass = "card";
                likeEventParameters.objectId = Integer.parseInt(card.id);
                likeEventParameters.objectType = card.templateType;

            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.logSmartCardEvent(likeEventParameters);
    }

    /**
     * Same pattern for a smart bite view, with this channel's id as the location. A failed parse
     * leaves the object fields unset, but the event is still logged.
     */
    private void logSmartBiteView(Card card) {
        AmplitudeEventParameters amplitudeParameters = new AmplitudeEventParameters();
        try {
            amplitudeParameters.objectClass = "card";
            amplitudeParameters.wherePageClass = "channeldetaila";
            amplitudeParameters.whereId = String.valueOf(channel.id);
            amplitudeParameters.objectId = Integer.parseInt(card.id);
            amplitudeParameters.objectType = card.templateType;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + e.getMessage());
            }
        }

        AmplitudeUtil.logViewSmartBites(amplitudeParameters);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The contract the host activity must implement. onCreate reads the user, organization and
     * session from it, and the fragment forwards navigation, playback, link and header events to
     * it.
     */
    public interface ChannelCardListener {

        void onCardSelected(Card card);

        void openCardOptions(Card card, String from);

        void onCardRemoved(Card card);

        void playCardVideo(Card card, int position);

        void openLink(String url, String title, boolean isSharePoint);

        void openCardLink(String url, String title, boolean isSharePoint, String cardId);

        void openContentAnalytics(String cardId);

        void setHeaderExpanded(boolean isExpanded);

        void setFollowing(boolean following);

        SessionManagerService getSessionManager();

        User getCurrentUser();

        Organization getOrganization();

        UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User user, String entityId);

        void openChannel(Channel channel, String from);

        void onCardAction(Card card, String from);

        void openCarousel(int channelId, ArrayList<String> cardTypes, String title);

        void openPremiumContentWithSource(PremiumContent premiumContent, String cardType);

        void openPremiumContent(PremiumContent premiumContent);

    }

    /**
     * Reads currentUser.id without a check, so a user must be present.
     */
    public void deleteCard(Card card, String from) {
        mChannelCardPresenter.deleteCard(card.id, currentUser.id, false, from);
    }

    /**
     * Returns the presenter's Single with the entity type "Card"; the caller subscribes.
     */
    public Single toggleBookmark(Card card, boolean isBookmarked) {
        return mChannelCardPresenter.toggleBookmark(card.id, "Card", isBookmarked);
    }

    public void promoteCard(Card card) {
        mChannelCardPresenter.promoteCard(card);
    }

    /**
     * Unpromotes the card, the counterpart of promoteCard.
     */
    public void unpromoteCard(Card card) {
        mChannelCardPresenter.unpromoteCard(card);
    }

    /**
     * Needs the injected completion presenter, which exists only after onActivityCreated.
     */
    public void markCardIncomplete(Card card) {
        mMarkAsCompletePresenter.markCardIncomplete(card);
    }

    /**
     * Saves a changed card through the session manager. The result is only logged, and without a
     * session manager or card nothing is saved.
     */
    private void updateCardSession(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value && EdDataConstant.enableLog) {
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, card);
        }
    }

    /**
     * Checks the card's stream status. An upcoming stream shows the scheduled notice. A past
     * stream goes to the host only if its recording has an HLS location; otherwise it shows the
     * recording error. A live stream goes to the host, and any other status shows the general
     * stream error. Offline, nothing happens. The card's videoStream must not be null.
     */
    private void playVideoStream(Card card) {
        if (SystemUtil.isInternetAvailable(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {

                showToast(mNotificationVideoStreamScheduledStream);


            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        cardListener.onCardRemoved(card);
                    } else {
                        showToast(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showToast(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                cardListener.onCardRemoved(card);


            } else {
                showToast(mVideoStreamErrorMessage);
            }
        }
    }

    public Single publishPathway(String cardId) {
        return mChannelCardPresenter.publishPathway(cardId);
    }


    /**
     * One static object is shared by every listener that createUserClickListener builds. Each call
     * overwrites its fields, so an older listener sees the values from the latest call.
     */
    public static AmplitudeEventParameters amplitudeParameters;

    /**
     * Fills the shared parameters with a "view_user" event, using the given id as the location and
     * the user's id as the object, then builds the listener. The user must not be null.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User user, String whereId) {
        if (amplitudeParameters == null) {
            amplitudeParameters = new AmplitudeEventParameters();
        }
        amplitudeParameters.eventName = "view_user";
        amplitudeParameters.wherePageClass = "home_taba";
        amplitudeParameters.whereId = whereId;
        amplitudeParameters.objectId = user.id;
        return new UserOnClickListener(context, sessionManager, user, currentUser, "channel_screen_type", amplitudeParameters);
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so adapter updates
     * are allowed here. The card is matched inside the adapter.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && cardAdapter != null) {
            cardAdapter.updateCard(event.card);
        }
    }

    /**
     * Walks every card in every carousel. The card with the current id takes the event's media
     * state, and the card with the previous id is marked ENDED. When the same id appears in
     * several carousels, all copies change, but only the last match of each is refreshed. The
     * stopped card is refreshed first, then the playing card.
     */
    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null && cardAdapter != null) {

                List<ChannelCard> listItems = cardAdapter.getChannelCards();
                Card playingCard = null;
                Card stoppedPlayingCard = null;
                if (listItems != null && listItems.size() > 0) {
                    for (ChannelCard carousel : listItems) {
                        if (carousel != null && carousel.cardList != null && carousel.cardList.size() > 0) {
                            for (Card card : carousel.cardList) {
                                if (card != null) {
                                    if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                                        card.mediaState = event.mediaState;
                                        playingCard = card;
                                    } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                                        card.mediaState = Media.MediaState.ENDED;
                                        stoppedPlayingCard = card;
                                    }
                                }

                            }
                        }
                    }
                }

                if (stoppedPlayingCard != null) {
                    cardAdapter.updateCard(stoppedPlayingCard);
                }

                if (playingCard != null) {
                    cardAdapter.updateCard(playingCard);
                }


            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.d("Exception inside channel Card Fragment in MediaCardEvent : ", e.getMessage());
            }
        }
    }

    /**
     * Only events of the insight type remove a card. The adapter receives the card id and the
     * success message.
     */
    public void onEventMainThread(SmartBiteDeleteEvent smartBiteDeleteEvent) {
        String cardId = smartBiteDeleteEvent.cardId;
        String eventType = smartBiteDeleteEvent.type;
        if (EdDataConstant.insightType.equalsIgnoreCase(eventType)) {
            if (cardAdapter != null) {
                cardAdapter.removeCard(cardId, mDeleteSmartCardMsg);
            }
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }


    /**
     * Teardown mirrors setup. The presenters stop their work, and the composite is cleared, which
     * in RxJava 1 unsubscribes its members and keeps it usable. The bus registration from onStart
     * ends, and the ButterKnife bindings are released last, after anything that could still touch
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mChannelCardPresenter != null) {
            mChannelCardPresenter.unsubscribe();
        }
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * A user counts as a curator in two cases, both requiring a curate-only channel and curate
     * permission. In the first, the channel is open, the user follows it, and the open-channel
     * feature is on for the organization. In the second, the user's id is among the channel's
     * curators. Without a channel or user, the answer is false.
     */
    private boolean  isCurator() {
        if (channel != null && currentUser != null ){
            boolean mOpenChannelFlag = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OPEN_CHANNEL_ENABLED,currentUser.organizationId);
            boolean isOpen = channel.isOpen;
            boolean hasPermissionToCurate = UserPermissionUtil.canCurateContent(currentUser);

            if (channel.curateOnly && channel.following && mOpenChannelFlag && isOpen && hasPermissionToCurate) {
                return true;
            } else if (channel.curateOnly && channel.curators != null && channel.curators.size() > 0) {
                for (User user : channel.curators) {
                    if (user.id == currentUser.id) {
                        if (hasPermissionToCurate) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }



    /**
     * Status 2 shows the action message with the flag true, and status 1 with the flag false. Any
     * other status shows nothing.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            if (cardActionDataEvent.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, true);
            } else if (cardActionDataEvent.status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, false);
            }
        }
    }





}
