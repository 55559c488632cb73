/*
 * Shows a paged, swipe-to-refresh list of cards and loads its pages through the injected
 * FeedPresenter. Results come back through the FeedListView callbacks (addCards, removeCards,
 * showTopics) or through Rx subscriptions made here. The host activity supplies the user, the
 * organization and the session manager through FeedListListener and receives every navigation
 * request. feedOffset and hasMoreFeeds drive paging: reloadFeed resets them, and addCards and
 * loadMoreFeeds advance them. Event-bus handlers and a media broadcast receiver keep cards and
 * video playback in step with other screens, and the lifecycle methods play, pause, release and
 * tear down in a fixed order.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.feed.view.FeedListView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Permission results reach the EasyPermissions callbacks only because onRequestPermissionsResult
 * forwards them; both callbacks are empty, so a grant or a denial changes nothing here.
 */
public class FeedListFragment extends LoadDataFragment implements FeedListView, EasyPermissions.PermissionCallbacks {

    /**
     * Each call to newInstance overwrites this static reference with the newest fragment.
     */
    private static FeedListFragment instance;

    /**
     * Stays null when the host activity does not implement FeedListListener. injectDependencies,
     * removeCard, navigateToCard and the video-stream play paths call it without a null check, so
     * those paths need a host that implements the interface.
     */
    private FeedListListener listener;

    /**
     * Injected fields stay null until injectDependencies runs in onActivityCreated, so nothing
     * that runs earlier (onCreate, onCreateView) may use them.
     */
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    FeedPresenter mFeedListPresenter;

    @Inject
    EventBus mEventBus;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    /**
     * Bound views are null before ButterKnife.bind in onCreateView and again after unbind in
     * onDestroyView, which is why the render helpers check them for null.
     */
    @BindView(R.id.swipe_refresh_feed_layout)
    SwipeRefreshLayout mSwipeRefreshFeedLayout;

    @BindView(R.id.rv_card_list)
    CustomBigCardRecyclerView mFeedRecyclerView;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.feed_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;

    /**
     * ButterKnife fills the resource strings and colors in the same bind call as the views, so
     * they are also unset before onCreateView.
     */
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    /**
     * The list uses this background when isHomeV5Layout is false and the white shade below when it
     * is true.
     */
    @BindColor(R.color.feed_background_color)
    public int mDefaultBackgroundColor;

    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.dismiss_videostream)
    public String mDissmissVideoStreamString;
    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;
    @BindString(R.string.ok)
    public String mOk;
    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;
    @BindString(R.string.schedule_upcoming_stream)
    public String mScheduledUpcomingStreamText;
    @BindString(R.string.schedule_upcoming_stream_at)
    public String mScheduledUpcomingStreamAtText;

    @BindString(R.string.user_schedule_upcoming_stream_at)
    public String mUserScheduledUpcomingStreamAtText;

    @BindString(R.string.streamer_is_running_late_message)
    public String mStreamerIsRunningLateMessage;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.delete_insight_successful_message)
    public String mCardDeleteSuccessfullMessage;

    @BindString(R.string.calender_event_access_title)
    public String mCalendarEventAccessDialogueTitle;

    @BindString(R.string.calender_event_access_msg)
    public String mCalendarEventAccessDialogueMsg;

    @BindString(R.string.no)
    public String mCalendarEventAccessDialogueNo;

    @BindString(R.string.yes)
    public String mCalendarEventAccessDialogueYes;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.no_smartbites_for_feed_message)
    public String mNoSmartbitesForFeedMessage;

    @BindString(R.string.no_team_learning_content_title)
    public String mNoTeamLearningContentTitle;

    @BindString(R.string.no_team_learning_content_message)
    public String mNoTeamLearningContentMessage;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamRecordingResourceErrorMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.follow_button_text)
    public String mFeedConstantsFollowbutton;

    @BindString(R.string.following_button_text)
    public String mFeedConstantsFollowingbutton;

    @BindString(R.string.video_resource_error_message)
    public String mVideoResourceErrorMessage;

    /**
     * Both values are read from the environment properties file in onCreateView and passed
     * unchanged to extractSearchKeywords.
     */
    private String searchEndpointKey, searchToken;
    /**
     * Passed to the presenter with each page request. It is refreshed after every addCards, and
     * reloadFeed forces it to true before reloading.
     */
    private boolean isConnected;
    private boolean isHomeV5Layout;
    private Context context;
    private SessionManagerService sessionManager;
    private BigCardAdapter cardAdapter;
    /**
     * Picks "and" or "or" as the match mode in showTopics. removeCards clears it before its single
     * retry and sets it again once a search returns cards, so the fallback search runs at most
     * once per failed search.
     */
    private boolean useAndSearch = true;
    /**
     * Page size for loadFeeds and loadMoreFeeds. In addCards the comparison against it is
     * overwritten straight away, so the final hasMoreFeeds there depends only on whether the page
     * was empty.
     */
    private final int pageSize = 10;
    /**
     * Gates loadMore. It turns false after an empty page and true again after any non-empty page
     * or a reload.
     */
    private boolean hasMoreFeeds;
    /**
     * Holds only the most recent Rx request. Each request assigns it and then calls
     * cancelPendingRequest, which files it into subscriptions so onDestroyView can unsubscribe it.
     */
    private Subscription subscription;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;
    /**
     * feedOffset counts the cards received since the last reset and is sent as the next page's
     * offset. organizationId falls back to 0 when there is no current user.
     */
    private int feedOffset, organizationId;
    private User currentUser;
    private Organization organization;
    private boolean multiLanguageEnabled;
    /**
     * Static and shared by every instance. createUserClickListener rewrites its fields on each
     * call instead of allocating a new object.
     */
    private static AmplitudeEventParameters userViewParameters;

    /**
     * Starts with an empty offset, paging enabled and an inert subscription, so
     * cancelPendingRequest has something to add even before the first request.
     */
    public FeedListFragment() {
        hasMoreFeeds = true;
        feedOffset = 0;
        subscription = Subscriptions.empty();
        subscriptions = new CompositeSubscription();
    }

    /**
     * The layout flag is stored straight on the field and is read only in onCreateView to choose
     * the list background.
     */
    public static FeedListFragment newInstance(boolean isHomeV5Layout) {
        instance = new FeedListFragment();
        instance.isHomeV5Layout = isHomeV5Layout;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept as the Context for resources, preferences, connectivity checks and
        // receiver registration for the whole fragment lifetime.
        context = getActivity();

        if (context instanceof FeedListListener) {
            this.listener = (FeedListListener) context;
        }

        // The user and organization are read once here. Later changes on the host are not picked
        // up, and without a listener both stay null, which makes loadFeeds a no-op.
        if (listener != null) {
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // setOrganizationId hands the id to the inherited LoadDataFragment. The id also picks the
        // stored primary color and the snack bar styling.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
        // The multi-language flag is computed once and passed with every feed request, including
        // SyncFeedsEvent and load-more requests.
        multiLanguageEnabled = PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before any view or resource field is used, because the background
        // color and the recycler setup below read bound fields.
        View fragmentView = inflater.inflate(R.layout.feed_fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        mFeedRecyclerView.setBackgroundColor(isHomeV5Layout ?
                mHomeV5DesignDefaultColor : mDefaultBackgroundColor);
        // Sets the initial connectivity state that loadFeeds will send with the first page
        // request.
        isConnected = SystemUtil.isInternetAvailable(context);
        showLoading();
        setupRecyclerView();

        // Color.parseColor throws IllegalArgumentException unless the stored value is a color
        // string such as "#RRGGBB", so that stored value must be a valid color.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeRefreshFeedLayout.setOnRefreshListener(() -> refreshFeed());

        Properties propertyReader = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));

        searchEndpointKey = (String) propertyReader.get("search.keyword.api.endpoint.key");
        searchToken = (String) propertyReader.get("search.keyword.api.token");

        return fragmentView;
    }

    /**
     * When offline no load starts, so nothing else would stop the spinner; it is stopped here and
     * the snack bar is shown. When online, reloadFeed's response reaches addCards, which stops the
     * spinner.
     */
    private void refreshFeed() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideRefreshIndicatorSafely();
        } else {
            reloadFeed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before loadFeeds, because loadFeeds uses the presenter and
        // injectDependencies is where the presenter gets this view.
        injectDependencies();
        showLoading();
        // This text only lasts until updateEmptyView runs with an empty list, which replaces it
        // with the team-learning title.
        mEmptyViewMessage.setText(mNoSmartbitesForFeedMessage);
        loadFeeds();

        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The id comes from the "cardId" extra when there is result data. Otherwise it falls back
        // to pendingCardId, the id stored by the last handleCardDismiss call.
        String card_id;
        if (data != null) {
            card_id = data.getStringExtra("cardId");
        } else {
            card_id = FeedListFragment.pendingCardId;
        }

        // The card is removed only when the request and result codes are both 103, or both 104,
        // and the id is non-empty; any other combination leaves the list as it is.
        if (requestCode == 103 && resultCode == 103 && card_id.length() > 0) {
            removeCardFromFeed(card_id);
        } else if (requestCode == 104 && resultCode == 104 && card_id.length() > 0) {
            removeCardFromFeed(card_id);
        }
    }

    /**
     * The layout manager is set before setupAdapter so the adapter attaches to a configured list.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        mFeedRecyclerView.setLayoutManager(linearLayoutManager);
        mFeedRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            // Autoplay follows the user-visible hint, so videos start only while this page is the
            // one showing.
            @Override
            public boolean isAutoPlayEnabled() {
                return getUserVisibleHint();
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }

            @Nullable
            @Override
            public User getUser() {
                return currentUser;
            }
        });
        setupAdapter();
    }

    private void setupAdapter() {
        // The spacing decoration is added once per view creation, because setupAdapter runs only
        // from onCreateView.
        mFeedRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));

        // The adapter starts empty and tagged with "home_feed_screen_type", the same screen type
        // that InsightDismissEvent must carry to remove cards here.
        cardAdapter = new BigCardAdapter(context, mFeedRecyclerView, new ArrayList<>(), "home_feed_screen_type",
                PresentationUtility.getStoredPrimaryColor(context, organizationId), currentUser, organization);
        // cardListener is a field initializer, so it exists by the time the adapter is built, but
        // its presenter calls only work after injection.
        cardAdapter.setListener(cardListener);
        mFeedRecyclerView.setAdapter(cardAdapter);
    }

    private void injectDependencies() {
        // Setting the presenter's view to this is what routes presenter callbacks such as
        // addCards, removeCards and showTopics into this fragment. The session manager is taken
        // from the host at the same time.
        getComponent(HomeComponent.class).inject(this);
        mFeedListPresenter.setView(this);
        sessionManager = listener.getSessionManager();
    }

    /**
     * Does not unsubscribe anything now. It adds the current request to the composite so that
     * subscriptions.clear() in onDestroyView unsubscribes it later.
     */
    private void cancelPendingRequest() {
        if (subscriptions != null && subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Resetting feedOffset to 0 makes the next addCards clear the adapter and reset the player
     * before it appends the fresh first page.
     */
    private void reloadFeed() {
        feedOffset = 0;
        isConnected = true;
        hasMoreFeeds = true;
        loadFeeds();
    }

    /**
     * Touches the refreshing state only while the spinner is showing and the view is bound, so
     * calling it on a later page or after unbind does nothing.
     */
    private void hideRefreshIndicator() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    /**
     * Reports the adapter's scrolled distance rather than a card count, and 0 before the adapter
     * exists.
     */
    public int getFeedCount() {
        return cardAdapter != null ? cardAdapter.getScrolledDistance() : 0;
    }

    private void hideRefreshIndicatorSafely() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    /**
     * Only scrolls to the first item; no data is reloaded.
     */
    private void refreshAdapter() {
        if (cardAdapter != null) {
            cardAdapter.scrollToTop();
        }
    }

    /**
     * Needs a non-null currentUser for its uid. On success the server status is shown when it
     * equals "Record not found" (case-insensitive), and the caller's message is shown otherwise. A
     * null result shows nothing, errors are only logged, and the adapter is not changed here.
     */
    public void deleteCard(String cardId, String message) {
        subscription = mFeedListPresenter
                .removeCard(cardId, currentUser.uid, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult != null) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("deleteCard onNext =====>>>>> " + responseResult.status);
                            }
                            if ("Record not found".equalsIgnoreCase(responseResult.status)) {
                                showMessage(responseResult.status);
                            } else {
                                showMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e(" deleteCard onError =====>>>>> " + e.getMessage());
                        }
                    }
                });
        cancelPendingRequest();
    }

    @Override
    public void addCards(List<Card> cards) {
        try {
            hideRefreshIndicator();
            // Example: a first page of 10 cards at offset 0 clears the adapter, resets the player,
            // moves the offset to 10 and keeps paging on. A following page of 3 moves it to 13. An
            // empty or null page turns paging off.
            hasMoreFeeds = cards == null || cards.size() >= pageSize;
            if (cards != null && cards.size() > 0) {
                if (cardAdapter != null && feedOffset == 0) {
                    cardAdapter.clearCards();
                    if (mFeedRecyclerView != null) {
                        mFeedRecyclerView.resetPlayer();
                    }
                }
                feedOffset += cards.size();
                hasMoreFeeds = true;
            } else {
                hasMoreFeeds = false;
            }
            // Connectivity is sampled again so the next load-more request reports the current
            // state.
            isConnected = SystemUtil.isInternetAvailable(context);
            if (cardAdapter != null) {
                // The loading flag and the progress row are cleared before new cards are appended,
                // so the footer spinner never ends up between pages.
                cardAdapter.resetLoadingFlag();
                cardAdapter.removeProgressItem();
                List<Card> newList = PresentationUtility.resolveCardsFilestacks(context, cards);

                cardAdapter.addCards(newList);
                if ((cards != null && cards.size() > 0)) {
                    // The recycler view receives only the newly added page, and only when it is
                    // non-empty.
                    mFeedRecyclerView.setCardList(newList);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderFeedList ==>> " + e.getMessage());
            }
        }
        // Runs outside the try block, so the empty or list state is updated even when rendering
        // threw.
        updateEmptyView();
    }

    private void updateEmptyView() {
        try {
            if (mEmptyViewContainer != null && mFeedRecyclerView != null) {
                // An adapter with no items swaps the list for the empty container with the
                // team-learning title and message; any item brings the list back.
                if (cardAdapter != null && cardAdapter.getItemCount() < 1) {
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                    mFeedRecyclerView.setVisibility(View.GONE);
                    if (mEmptyViewMessage != null && mEmptyViewMessage1 != null) {
                        mEmptyViewMessage.setText(mNoTeamLearningContentTitle);
                        mEmptyViewMessage1.setVisibility(View.VISIBLE);
                        mEmptyViewMessage1.setText(mNoTeamLearningContentMessage);
                    }
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                    mFeedRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in show empty message ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void removeCards(List<Card> cardsList) {
        // Non-empty search results are attached to the first adapter card as its
        // eclSearchCardList, and the whole list is re-added, so the adapter must already hold at
        // least one card.
        if (cardsList != null && cardsList.size() > 0) {
            useAndSearch = true;
            List<Card> cardList = cardAdapter.getCards();
            Card courseCard = cardList.get(0);
            courseCard.eclSearchCardList = cardsList;
            cardList.set(0, courseCard);
            cardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cardList));
            refreshAdapter();
            updateEmptyView();
            return;
        }

        // An empty result retries once: useAndSearch is cleared first, so any later showTopics
        // search runs in "or" mode, and because of the cleared flag a second empty result does not
        // retry again.
        if (FeedListFragment.pendingSearchQuery != null && useAndSearch) {
            useAndSearch = false;
            searchKeyword(FeedListFragment.pendingSearchQuery);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Topics are joined with "+" and then URL-encoded. For example, ["java", "spring boot"]
     * becomes "java+spring boot" and then "java%2Bspring+boot". The search asks for 10 cards at
     * offset 0 and needs a non-null currentUser; any exception is only logged.
     */
    @Override
    public void showTopics(List<String> topicsList) {
        try {
            if (topicsList != null && topicsList.size() > 0) {
                StringBuilder topics = null;
                for (String topic : topicsList) {
                    if (topics != null) {
                        topics.append("+");
                        topics.append(topic);
                        continue;
                    }
                    topics = new StringBuilder(topic);
                }

                topics = new StringBuilder(URLEncoder.encode(topics.toString(), "UTF-8"));
                // Skips the search when encoding left an empty string.
                if (topics.length() > 0) {
                    if (useAndSearch) {
                        mFeedListPresenter.searchEclCards(topics.toString(), CardTypeUtil.getSearchCardTypes(), 10, 0, currentUser.id,
                                currentUser.uid, "and", "home", "teamlearning");
                    } else {
                        mFeedListPresenter.searchEclCards(topics.toString(), CardTypeUtil.getSearchCardTypes(), 10, 0, currentUser.id,
                                currentUser.uid, "or", "home", "teamlearning");
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception caught ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void addCard(Card card) {
        if (listener != null) {
            listener.openCard(card, EdDataConstant.feedCardType);
        }
    }

    /**
     * The id is kept in the static pendingCardId even when the card is not dismissed, so a later
     * onActivityResult without data can still act on it.
     */
    public void handleCardDismiss(boolean isDismissed, String cardId) {
        FeedListFragment.pendingCardId = cardId;
        if (FeedListFragment.pendingCardId.length() > 0 && isDismissed) {
            removeCardFromFeed(cardId);
        }
    }

    @Override
    public void insertCard(Card newcard, int position) {
        if (listener != null) {
            listener.openCardAtPosition(newcard, position);
        }
    }

    /**
     * Opens the card with the removed-card screen type and does not touch the adapter. It needs a
     * non-null listener.
     */
    @Override
    public void removeCard(Card card) {
        listener.openCard(card, EdDataConstant.removedCardScreenType);
    }

    /**
     * Without a current user nothing is requested. Otherwise page results arrive through addCards,
     * the next page starts at feedOffset, and the size is pageSize.
     */
    private void loadFeeds() {
        if (currentUser != null) {
            mFeedListPresenter.loadFeeds(currentUser.id, isConnected, currentUser.uid, pageSize, feedOffset, "home",
                    "teamlearning", multiLanguageEnabled);
        }
    }

    /**
     * Blank keywords are ignored. The search runs only when the "calender_notification_type"
     * preference is 2 or unset, which reads as -1, and its keyword is kept as pendingSearchQuery
     * for removeCards' fallback.
     */
    private void searchKeyword(String keyword) {
        try {
            if (keyword != null && !keyword.trim().isEmpty()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                int notificationType = sharedPreferences.getInt("calender_notification_type", -1);
                if (notificationType == 2 || notificationType == -1) {
                    FeedListFragment.pendingSearchQuery = keyword;
                    mFeedListPresenter.extractSearchKeywords(searchEndpointKey, searchToken, keyword);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * The adapter removes the card by id and is given the dismiss message. The empty view is
     * refreshed in case that was the last card.
     */
    private void removeCardFromFeed(String cardId) {
        cardAdapter.removeCard(cardId, mDismissSuccessfullMessage);
        updateEmptyView();
    }

    /**
     * Each call rewrites the shared static parameters, so a listener built earlier sees the values
     * of the latest call. user must be non-null, because its id becomes objectId; whereId is the
     * card id from openUserProfile.
     */
    private UserOnClickListener createUserClickListener(Context context,
                                                        SessionManagerService sessionManager,
                                                        User user, String whereId) {
        if (userViewParameters == null) {
            userViewParameters = new AmplitudeEventParameters();
        }

        userViewParameters.eventName = "view_user";
        userViewParameters.wherePageClass = "home_taba";
        userViewParameters.whereId = whereId;
        userViewParameters.objectId = user.id;

        return new UserOnClickListener(context, sessionManager, user, currentUser, null,
                userViewParameters);
    }

    /**
     * Skips null events, events with no card, calls before the adapter exists, and events whose
     * cardId equals "home_feed_screen_type". Other cards have their media resolved before the
     * adapter updates them.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event == null || event.card == null || cardAdapter == null ||
                "home_feed_screen_type".equalsIgnoreCase(event.cardId)) {
            return;
        }
        cardAdapter.updateCard(PresentationUtility.resolveCardMedia(context, event.card));
    }

    /**
     * Matches card ids case-insensitively. The current card takes the event's media state and the
     * previous card is marked ENDED. If one card matches both ids, the else-if lets the
     * current-card state win.
     */
    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null && cardAdapter != null) {
                List<Card> cardList = cardAdapter.getCards();
                Card updatevideoPlayCard = null;
                Card updateCompleteCard = null;

                if (cardList != null && cardList.size() > 0) {
                    for (Card card : cardList) {
                        if (card != null) {
                            if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = event.mediaState;
                                updatevideoPlayCard = card;
                            } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                updateCompleteCard = card;
                            }
                        }
                    }
                    // The ended card is redrawn before the playing card.
                    if (updateCompleteCard != null) {
                        cardAdapter.updateCard(PresentationUtility.resolveCardMedia(context, updateCompleteCard));
                    }
                    if (updatevideoPlayCard != null) {
                        cardAdapter.updateCard(PresentationUtility.resolveCardMedia(context, updatevideoPlayCard));
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside FeedListFragment in MediaCardEvent : ", ex.getMessage());
            }
        }

    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    /**
     * Only the "teamlearning" screen name scrolls this list to the top; other screens' events are
     * ignored.
     */
    public void onEventMainThread(ScrollTopViewEvent event) {
        try {
            if (event != null && event.screenName != null
                    && ("teamlearning").equalsIgnoreCase(event.screenName)) {
                refreshAdapter();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Any course update triggers a full reload from offset 0 and ignores the event contents.
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            reloadFeed();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Requests the event's count of newest cards at offset 0 and prepends them. feedOffset is not
     * advanced, errors are ignored, and a null sessionManager (before injection) or a count of 0
     * or less skips the request.
     */
    public void onEventMainThread(SyncFeedsEvent event) {
        try {
            int count = event.count;
            if (count > 0 && sessionManager != null) {
                subscription = mFeedListPresenter.requestFeedListDefault(currentUser.id, currentUser.uid, count, 0, "home", "teamlearning", multiLanguageEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cards) {
                                cardAdapter.addCardsAtTop(cards);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                cancelPendingRequest();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating feeds in UI ==>> " + ex.getMessage());
            }
        }
    }

    public void onEventMainThread(VideoStreamUpdateEvent event) {
        // A null screen name becomes "", which matches none of the three accepted screens, so such
        // events are ignored.
        String fromScreenName = "";
        if (event.screenName != null) {
            fromScreenName = event.screenName;
        }

        Card card = event.card;

        // Only updates from the stream detail, stream player and profile-streams screens are
        // applied. The card is redrawn here and then saved through the session manager.
        if (card != null && (fromScreenName.equals("videostream_detail_screen") ||
                fromScreenName.equals("videostream_player_screen") ||
                fromScreenName.equals("user_profile_streams_screen"))) {

            cardAdapter.updateCard(PresentationUtility.resolveCardMedia(context, card));
            updateCardInSession(card);
        }
    }

    /**
     * The save runs asynchronously and its result is only logged. A null card or a missing session
     * manager skips it.
     */
    private void updateCardInSession(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager
                    .saveCard(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean status) {
                            if (status && EdDataConstant.enableLog) {
                                Timber.d("Got True from the updateCard ");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("executed onError of the updateCard " + e.getMessage());
                            }
                        }
                    }, card);
        }
    }

    /**
     * For a cardCount of 23, the total field reads "23 of total SmartBites of the feed". The event
     * is still sent if a put fails, with whatever fields were set before the failure.
     */
    private void logLoadMoreEvent(int cardCount) {
        JSONObject properties = new JSONObject();

        try {
            properties.put("action.type", "view");
            properties.put("where.page_class", "home_taba");
            properties.put("where.total_sb", String.format(Locale.getDefault(), "%d of total SmartBites of the feed", cardCount));
        } catch (JSONException ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeLoadMoreFeedsEvent ==>> " + ex.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("load_more", properties);
    }

    private void logViewStreamEvent(VideoStream currentVideoStream) {
        AmplitudeEventParameters viewSmartBitesParams = new AmplitudeEventParameters();
        try {
            viewSmartBitesParams.wherePageClass = "home_taba";
            viewSmartBitesParams.objectClass = "stream";
            viewSmartBitesParams.objectId = currentVideoStream.id;
            viewSmartBitesParams.objectType = currentVideoStream.status;
            if (currentVideoStream.status.equalsIgnoreCase("upcoming")) {
                viewSmartBitesParams.dateTime = currentVideoStream.startTime;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + ex.getMessage());
            }
        }

        AmplitudeUtil.logViewSmartBites(viewSmartBitesParams);
    }

    private void logViewCardEvent(Card card) {
        AmplitudeEventParameters viewSmartBitesParams = new AmplitudeEventParameters();
        try {
            viewSmartBitesParams.wherePageClass = "home_taba";
            viewSmartBitesParams.objectClass = "card";
            viewSmartBitesParams.objectId = Integer.parseInt(card.id);
            viewSmartBitesParams.objectType = card.templateType;
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + ex.getMessage());
            }
        }
        AmplitudeUtil.logViewSmartBites(viewSmartBitesParams);
    }

    /**
     * Needs the bound coordinator layout, so it is only valid between onCreateView and
     * onDestroyView.
     */
    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    private void loadMoreFeeds(User user) {
        try {
            if (hasMoreFeeds && cardAdapter != null) {
                // The progress row is added before the request and removed on both success and
                // error, so the footer never stays stuck.
                cardAdapter.addProgressItem();
                subscription = mFeedListPresenter.requestFeedList(user.id, user.uid, pageSize, feedOffset, isConnected, "home", "teamlearning"
                        , multiLanguageEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cards) {
                                // At offset 0 the adapter is cleared entirely, progress row
                                // included; on later pages only the progress row is dropped.
                                if (feedOffset == 0) {
                                    cardAdapter.clearCards();
                                } else {
                                    cardAdapter.removeProgressItem();
                                }
                                cardAdapter.resetLoadingFlag();

                                // Example: offset 20 plus a page of 10 becomes 30. An empty page
                                // turns hasMoreFeeds off so loadMore stops asking.
                                if (cards != null && cards.size() > 0) {
                                    feedOffset += cards.size();
                                    hasMoreFeeds = true;
                                } else {
                                    hasMoreFeeds = false;
                                }
                                if (cardAdapter != null) {
                                    cardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cards));
                                    // The logged count is the adapter's card total after
                                    // appending, not the size of this page.
                                    logLoadMoreEvent(cardAdapter.getCards().size());
                                }
                                if (mFeedRecyclerView != null) {
                                    mFeedRecyclerView.setCardList(cards);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("onError =====>>> " + e);
                                }
                                // Clearing the loading flag lets the adapter ask for this page
                                // again. The presenter is then given the error to handle.
                                cardAdapter.removeProgressItem();
                                cardAdapter.resetLoadingFlag();
                                mFeedListPresenter.handleError(new DefaultErrorBundle((Exception) e));
                            }
                        });
                cancelPendingRequest();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while requesting more feeds ==>> " + ex.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches to onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onEventMainThread(InsightDismissEvent event) {
        try {
            // Only dismissals tagged with the home feed screen type and carrying an insight id are
            // applied. A null screenType throws here and is caught and logged.
            if (event != null && event.screenType.equalsIgnoreCase("home_feed_screen_type") && event.insightId != null) {
                handleCardDismiss(true, event.insightId);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while InsightDismissEvent ==>> " + ex.getMessage());
            }
        }
    }

    private void handleVideoStreamClick(Card card) {
        // Offline clicks do nothing and show no message.
        if (SystemUtil.isInternetAvailable(context)) {
            // Upcoming streams show a schedule dialog. Past streams play only when a recording
            // with an HLS location exists, and show the recording error otherwise. Live streams
            // play, and any other status shows the generic stream error.
            if (card.videoStream.status.equalsIgnoreCase("upcoming")) {
                onClickGoLiveButton(card);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.playVideoStream(card);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideoStream(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * No dialog is built unless the card, its stream and the stream's start time are all present.
     */
    private void onClickGoLiveButton(Card card) {
        String title = null;
        String message = null;
        if (card != null && card.videoStream != null && card.videoStream.startTime != null) { // smartbite status "upcoming"
            title = mScheduledUpcomingStreamText;
            // A start time still in the future gives the schedule message: the author seeing their
            // own stream gets the plain text, and anyone else gets the author's first name, then
            // last name, then name, then "".
            if (!DateTimeUtil.isDatePast(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {// Normal case
                if (currentUser != null && card.author != null && currentUser.id == card.author.id) {
                    message = mScheduledUpcomingStreamAtText + " " + DateTimeUtil.formatDateTimeDisplay(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                } else if (card.author != null) {
                    String userScheduledAtText = String.format(mUserScheduledUpcomingStreamAtText, card.author.firstName != null ?
                            card.author.firstName : card.author.lastName != null ? card.author.lastName : card.author.name != null ? card.author.name : "");
                    message = userScheduledAtText + " " + DateTimeUtil.formatDateTimeDisplay(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                }
            } else { // Streamer is running late case
                if (card.author != null) {
                    String diffrenceTime = DateTimeUtil.getTimeAgoSpaced(context, card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // A time text without "ago" gets "s ago" appended, so a value such as "5
                    // minute" becomes "5 minutes ago"; a text that already contains "ago" is kept
                    // as is.
                    diffrenceTime = diffrenceTime.contains("ago") ? diffrenceTime : (diffrenceTime + "s ago");
                    message = String.format(mStreamerIsRunningLateMessage, card.author.firstName != null ?
                            card.author.firstName : card.author.lastName != null ? card.author.lastName : card.author.name != null ? card.author.name : "")
                            + " " + diffrenceTime;
                }
            }

            DialogInterface.OnClickListener negativeButtonClickListener = (dialog, id) -> {
                if (EdDataConstant.enableLog) {
                    Timber.e("Negative button clicked !");
                }
                dialog.dismiss();
            };

            // The only label passed is OK, and its listener just dismisses the dialog.
            DialogBuilderUtil.createAlertDialog(context, title, message, null, mOk,
                    null, negativeButtonClickListener, true, organizationId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is recorded before the view check, so a hint that arrives before the view
        // exists is still applied later by onStart.
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible = isVisibleToUser;

        if (mFeedRecyclerView != null) {
            if (isVisibleToUser) {
                mFeedRecyclerView.playVideo();
            } else {
                pauseRecyclerView();
            }
        }
    }

    /**
     * When the home tab is unselected, playback stops only if this page was the visible one.
     */
    public void onEventMainThread(TabUnSelectedEvent event) {
        if (event != null && "home".equalsIgnoreCase(event.tabType)) {
            if (userVisible) {
                pauseRecyclerView();
            }
        }
    }

    /**
     * Stays false until the first setUserVisibleHint call. onStart, onPause and the tab event read
     * it to decide whether to touch the player.
     */
    private boolean userVisible;

    @Override
    public void onStart() {
        super.onStart();

        // Registers once with priority 10; the isRegistered check stops a repeat onStart from
        // registering twice. Unregistration happens in onDestroyView, not onStop.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }

        if (context != null) {
            // The receiver is registered on every start and unregistered in the matching onStop.
            context.registerReceiver(mediaReceiver, new IntentFilter("media_controller_broadcast_receiver"));
        }

        if (mFeedRecyclerView != null && userVisible) {
            mFeedRecyclerView.playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also releases the player, so a resumed page rebuilds playback through playVideo
        // in onStart.
        if (userVisible) {
            pauseRecyclerView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and only logged.
        try {
            if (context != null) {
                context.unregisterReceiver(mediaReceiver);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception while registering Receiver : " + ex.getMessage());
            }
        }
    }

    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("media_broadcast_receiver_action");

            if (action != null) {
                switch (action) {
                    case "action_media_state_changed":
                        Media.MediaState state = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
                        Media media = (Media) intent.getSerializableExtra("media");
                        // The player is released only for media of type 1 in the INTERRUPTED
                        // state; every other state, media type or action is ignored.
                        if (media != null && media.getType() == 1) {
                            if (state == Media.MediaState.INTERRUPTED && mFeedRecyclerView != null) {
                                mFeedRecyclerView.releasePlayer();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Presenter and Rx subscriptions are dropped before the views are unbound, so a late
        // response cannot reach null view fields.
        if (mFeedListPresenter != null) {
            mFeedListPresenter.unsubscribeAll();
        }

        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }

        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.pausePlayer();
        }

        // Unbinding comes last because the player pause above still needs the bound recycler view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Pausing before releasing stops playback first and then frees the player.
     */
    private void pauseRecyclerView() {
        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.pausePlayer();
            mFeedRecyclerView.releasePlayer();
        }
    }

    public void onEventMainThread(CardActionDataEvent event) {
        if (event == null) {
            return;
        }
        // Status 2 shows the action message with the flag true and status 1 with it false; any
        // other status shows nothing.
        if (event.status == 2) {
            AdapterItemCommonMethod.showCardActionMessage(context, event.action, true);
        } else if (event.status == 1) {
            AdapterItemCommonMethod.showCardActionMessage(context, event.action, false);
        }
    }

    /**
     * Adapter callbacks. Most of them forward to the presenter, the host listener or the session
     * manager, and many of the presenter calls return an Rx Single that the adapter subscribes to.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.openCard(card, "home_feed_screen_type");
            }
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null) {
                listener.openCardDetail(card);
            }
        }

        // The card id is turned into a string and sent with type "Card"; the caller subscribes to
        // the returned Single.
        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mFeedListPresenter.toggleLike(String.valueOf(card.id), "Card",
                    isLiked);
        }

        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scroll) {
            // Skipped for a null card or before the session manager is set.
            if (card == null || sessionManager == null) {
                return;
            }

            sessionManager
                    .saveCard(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean status) {
                            // Navigation happens only after the card is saved, and a failed save
                            // is only logged.
                            CardNavigator.openDetailedJourneyAtSection(context, card.id, "home_today_learning_screen_type", scroll);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Error inside FeedListFragment -> "
                                        + "in onJourneySubItem() Clicked : " + e.getMessage());
                            }
                        }
                    }, card);
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {
            if (cardAdapter != null) {
                // The adapter is updated before the card is saved, so the list reflects the change
                // even if saving fails.
                cardAdapter.updateCardState(card, position);
            }
            updateCardInSession(card);
        }

        @Override
        public void setCardFavorite(Card card, boolean likeRequest) {
            // Only records analytics. A non-numeric card id throws in parseInt, which is caught;
            // the event is still sent, with the fields set before the failure.
            AmplitudeEventParameters viewSmartBitesParams = new AmplitudeEventParameters();
            try {
                viewSmartBitesParams.isLikeRequest = likeRequest;
                viewSmartBitesParams.wherePageClass = "home_taba";
                viewSmartBitesParams.objectClass = "card";
                viewSmartBitesParams.objectId = Integer.parseInt(card.id);
                viewSmartBitesParams.objectType = card.templateType;
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
                }
            }
            AmplitudeUtil.logSmartCardEvent(viewSmartBitesParams);
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            // A null card starts no request and leaves the callback uncalled; the same holds for
            // executeBookmark.
            if (card != null) {
                mFeedListPresenter.executeLike(String.valueOf(card.id),
                        "Card", isLiked, callback);
            }
        }

        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mFeedListPresenter.executeBookmark(String.valueOf(card.id),
                        "Card", isBookmarked, callback);

            }
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mFeedListPresenter.toggleBookmark(String.valueOf(card.id),
                    "Card", isBookmarked);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, organizationId);
        }

        @Override
        public void openUserProfile(View view, Context context, User author, String cardId) {
            // The click listener is built and fired at once on the tapped view, with the card id
            // as whereId.
            UserOnClickListener clickListener = createUserClickListener(context, sessionManager, author, cardId);
            clickListener.onClick(view);
        }

        // Requires currentUser; this and getOfflineFilePath read its uid without a null check.
        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, currentUser.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showMessage(String message) {
            FeedListFragment.this.showMessage(message);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> list) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, list);
            }
        }

        // The rating is truncated to an int, so 4.8 is sent as 4. On error, the card passed in is
        // put back unformatted.
        @Override
        public void rateContent(Card card, String skillLevel, float rating) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = card.id;

            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = skillLevel;
            contentRatingItem.rating = (int) rating;
            userContentCompletion.contentRatingItem = contentRatingItem;

            subscription = mFeedListPresenter
                    .rateContent(userContentCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            // On success the server's copy of the card has its media resolved
                            // before it replaces the adapter entry.
                            cardAdapter.updateCard(PresentationUtility.resolveCardMedia(context, card));
                            FeedListFragment.this.showMessage(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            cardAdapter.updateCard(card);
                            FeedListFragment.this.showMessage(mCardRatingErrorLabel);
                        }
                    });
            cancelPendingRequest();
        }

        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                // Video items open through the host, documents open as files (with uid 0 when
                // there is no user), and images open in a viewer. Any other type shows the
                // not-supported message.
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.openCardAtPosition(card, position);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
                    PresentationUtility.openCardFile(context, card, position, organizationId,
                            currentUser != null ? currentUser.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {
                    // The image viewer title falls back from a blank title to the card message,
                    // and nothing opens if both are missing. GIF files are flagged for the viewer.
                    String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
                    if (title != null) {
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url, title,
                                card.author, false, card.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
                    }
                } else {
                    FeedListFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + ex.getMessage());
                }
            }
        }

        @Override
        public void moveCard(Card card, int position) {
            if (listener != null) {
                // "video_stream" cards go through handleVideoStreamClick; other cards open through
                // the host. Without a listener nothing happens.
                if ("video_stream".equalsIgnoreCase(card.cardType)) {
                    handleVideoStreamClick(card);
                } else {
                    listener.openCardAtPosition(card, position);
                }
            }
        }

        @Override
        public void loadMore() {
            // Load-more is ignored once paging has stopped or when there is no user.
            if (hasMoreFeeds && currentUser != null) {
                loadMoreFeeds(currentUser);
            }
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mFeedListPresenter.fetchCard(cardId);
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback viewCallback) {
            mFeedListPresenter.loadPathwayCardInfo(cardId, viewCallback);
        }

        @Override
        public void openChannel(Channel channel, String source) {
            // Only a non-null channel that allows following opens; everything else shows the
            // coming-soon label.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, source, currentUser != null ? currentUser.organizationId : 0);
            } else {
                FeedListFragment.this.showMessage(mComingSoonLabel);
            }
        }

        // Both refresh and update callbacks just save the card through the session manager, which
        // skips null cards.
        @Override
        public void refreshCard(@Nullable Card card) {
            updateCardInSession(card);
        }

        @Override
        public void onCardUpdated(Card card) {
            updateCardInSession(card);
        }

        @Override
        public Single<Card> submitPollResponse(String pollCardId, PollOptionResponse selectedOption) {
            return mFeedListPresenter.postPollOption(pollCardId, selectedOption);
        }

        @Override
        public void markCardComplete(Card card) {
            if (mMarkAsCompletePresenter != null) {
                mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
            }
        }

        @Override
        public Single markContentComplete(Card card) {
            return mFeedListPresenter.markContentCompleted(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mFeedListPresenter.markContentIncompleted(cardId);
        }

        @Override
        public void navigateToCard(Card card, String cardVisibleFromScreen) {
            listener.navigateToCard(card, cardVisibleFromScreen);
        }

    };

    /**
     * Static, so both values outlive the fragment instance. pendingCardId is written by
     * handleCardDismiss and read by onActivityResult; pendingSearchQuery is written by
     * searchKeyword and read by removeCards.
     */
    private static String pendingCardId, pendingSearchQuery;

    /**
     * Contract the host activity implements. The current user and organization are read once in
     * onCreate, the session manager in injectDependencies, and the open and play methods receive
     * card navigation requests.
     */
    public interface FeedListListener {
        User getCurrentUser();

        Organization getOrganization();

        void searchKeyword(String keyword);

        void openCardDetail(Card card);

        void shareCard(Card card);

        SessionManagerService getSessionManager();

        void playVideoStream(Card card);

        void openChannel(Channel channel, String screenType);

        void openCardAtPosition(Card card, int position);

        void openCard(Card card, String screenType);

        void openSearch(String topics, String searchEndPoint, boolean showSpinner, String searchPageType);

        void navigateToCard(Card card, String cardVisibleFromScreen);
    }

}
