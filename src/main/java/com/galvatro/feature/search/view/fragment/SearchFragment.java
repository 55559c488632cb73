/*
 * Shows search results for the host activity's query and lets the user narrow them with Type,
 * Sources, Level, Rating and Year filters. performSearch sends the query, the selected filter ids
 * and a paging offset to SearchPresenter, and the response comes back through updateSearch.
 * updateSearch refreshes the result count and filter lists, then renderCurrentContent picks one of
 * five adapters for the shared results list, based on the selected types or on which result groups
 * came back. Filter choices are kept as selected flags on Aggregation lists, and updateFilterList
 * turns them into id lists before each request. Load-more callbacks append a progress row and use
 * loadedCount as the next offset, and the searching flag blocks new requests until finishLoading
 * runs.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.detailedPathway.view.adapter.PathwaySmartBiteListAdapter;
import com.galvatro.feature.discover.view.adapter.DiscoverAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.view.SearchAllListView;
import com.galvatro.feature.search.view.activity.SearchActivity;
import com.galvatro.feature.search.view.adapter.SearchOptionListAdapter;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MediaPlayerManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
 * Receives presenter output through the SearchAllListView callbacks updateSearch, clearResults and
 * updateCard, and card changes from other screens through EventBus handlers at the end.
 */
public class SearchFragment extends LoadDataFragment implements SearchAllListView {
    /**
     * Decides how results render: "Filter" shows mixed sections in DiscoverAdapter, while "User",
     * "Channel", "pathway", "journey" and "Card" each show one group in its own adapter.
     * resolveSearchType recomputes it on every render.
     */
    public String currentType = "Filter";
    /**
     * Type value of the placeholder row appended to a list while the next page loads;
     * resetAdapterStates strips these rows again.
     */
    public static final String PROGRESS_TYPE = "progress";
    /**
     * Page size sent with every request, paired with loadedCount as the offset.
     */
    private int pageSize = 10;
    /**
     * Sum of the content_type aggregation counts from the latest response, limited to the selected
     * types; compared with loadedCount to decide whether more pages exist, and checked by
     * updateEmptyState.
     */
    public int totalResultCount = 0;
    /**
     * True from the moment a request is sent until finishLoading; while set, load-more, filter
     * chip taps and the overall filter button are ignored.
     */
    public boolean searching;
    @BindDrawable(R.drawable.ic_search_filter)
    Drawable mSearchFilterIcon;
    @BindString(R.string.search_hint_label)
    public String mSearchHintLabel;
    @BindString(R.string.clear_all_text)
    String mClearAllStr;
    @BindString(R.string.search_filter_last_thirtyday_label)
    String mLastThirtydayLabel;
    @BindString(R.string.search_filter_last_ninetyday_label)
    String mLastNinetydayLabel;
    @BindString(R.string.beginner_radio_text)
    String mBeginnerRadioText;
    @BindString(R.string.intermediate_radio_text)
    String mIntermediateRadioText;
    @BindString(R.string.advanced_radio_text)
    String mAdvancedRadioText;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    /**
     * Selected ids for each filter category, rebuilt by updateFilterList from the matching
     * Aggregation list. Each one is null, not empty, when nothing is selected, and the search
     * request and count logic read null as no filter.
     */
    ArrayList<String> sourceIdFilters;
    ArrayList<String> levelFilters;
    ArrayList<String> ratingFilters;
    ArrayList<String> yearFilters;
    ArrayList<String> typeFilters;
    /**
     * Ids of the top-level categories that have a selection; its size is the badge number on the
     * overall filter button.
     */
    ArrayList<String> allFilters;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindDrawable(R.drawable.circular_bg)
    Drawable mCircularDrawable;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.search_results_found_message)
    String mSearchResultFoundMessage;
    @BindString(R.string.no_search_results_found)
    String mNoSearchResultFoundMessage;
    @Inject
    SearchPresenter mSearchPresenter;
    /**
     * Current user from the host; while it is null performSearch sends nothing, and the listeners
     * fall back to uid or organization id 0.
     */
    private User user;
    private Organization organization;
    /**
     * Taken from the host in injectDependencies and handed to adapters and sendCardUpdate; it
     * stays null if the host is not a SearchListener.
     */
    SessionManagerService sessionManagerService;
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    EventBus mEventBus;
    @BindView(R.id.search_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_icon)
    AppCompatImageView mEmptyViewIcon;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessageTV;
    @BindView(R.id.overall_filter_count)
    AppCompatTextView mOverAllFilterCountTV;
    @BindView(R.id.overall_filter_option)
    AppCompatTextView mOverAllFilterOption;
    @BindView(R.id.overall_filter_container)
    RelativeLayout mOverallFilterContainer;
    @BindView(R.id.search_all_list)
    RecyclerView mSearchAllRecyclerView;
    @BindView(R.id.search_filter_list)
    RelativeLayout mSearchFilterListRL;
    @BindView(R.id.search_filter_type_option_rv)
    RecyclerView mSearchFilterOptionRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.total_search_result_count)
    AppCompatTextView mTotalSearchResultCount;
    @BindString(R.string.search_filter_label)
    String mFilterLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @Inject
    DetailedPathwayPresenter mDetailedPathwayPresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    private DiscoverAdapter discoverAdapter;
    private SuggestedChannelListAdapter channelListAdapter;
    private BigCardAdapter bigCardAdapter;
    private PublishVideoStreamingWatchingUsersAdapter userListAdapter;
    private SearchOptionListAdapter filterOptionAdapter;
    private PathwaySmartBiteListAdapter smartBiteAdapter;
    private SearchListener listener;
    private Unbinder unbinder;
    /**
     * Offset for the next page request. It is reset to 0 whenever the query or filters change, so
     * the next response replaces the list. Load-more paths set it to the current list size for
     * users, channels and big cards, while Card mode adds each page's size in
     * renderCurrentContent.
     */
    private int loadedCount;
    /**
     * Day counts used both as Year-filter ids and by getDateRange to tell the relative ranges
     * apart from calendar years.
     */
    private int thirtyDays = 30;
    private int ninetyDays = 90;
    /**
     * Top-level chips of the horizontal filter row: one per category plus an optional clear-all
     * entry. rebuildFilterOptions clears and refills it in place.
     */
    private List<Aggregation> filterAggregations = new ArrayList<>();
    /**
     * Type and source lists come from the server's content_type and source_id aggregations; the
     * year, rating and level lists are fixed and built in setupData.
     */
    private List<Aggregation> typeAggregations = new ArrayList<>();
    private List<Aggregation> sourceAggregations = new ArrayList<>();
    private List<Aggregation> yearAggregations = new ArrayList<>();
    private List<Aggregation> ratingAggregations = new ArrayList<>();
    private List<Aggregation> levelAggregations = new ArrayList<>();
    /**
     * Points at the big-card adapter's list after a big-card load-more, and is also read by
     * updateEmptyState.
     */
    private List<Card> cards = null;
    /**
     * Last response applied, including the aggregations kept across filtered requests;
     * renderCurrentContent and buildDiscoverList read their groups from it.
     */
    private Search search;
    /**
     * Latest rating or delete request; cancelPendingRequest adds it to subscriptions so
     * onDestroyView clears it.
     */
    private Subscription searchSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;
    /**
     * Shared by the user, channel and smart-bite adapters to fetch the next page of a single-type
     * list.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Pages only while more results are expected and no request is in flight; the mixed
            // Filter view never pages from here.
            if (hasMoreResults && !searching && currentType != null) {
                switch (currentType) {
                    case "User":
                        if (userListAdapter != null) {
                            List<User> users = userListAdapter.getUsers();
                            // The offset is the number of real rows, read before the progress
                            // placeholder is appended.
                            loadedCount = users.size();
                            User progressUser = new User();
                            progressUser.type = PROGRESS_TYPE;
                            users.add(progressUser);
                            // The insert notification is posted so it runs after the current
                            // callback, since RecyclerView does not allow adapter changes while it
                            // is computing a layout or scrolling.
                            mSearchAllRecyclerView.post(() -> userListAdapter.notifyItemInserted(users.size() - 1));
                        }
                        break;
                    case "Channel":
                        if (channelListAdapter != null) {
                            List<Channel> channels = channelListAdapter.getChannels();
                            loadedCount = channels.size();
                            Channel progressChannel = new Channel();
                            progressChannel.type = PROGRESS_TYPE;
                            channels.add(progressChannel);
                            mSearchAllRecyclerView.post(() -> channelListAdapter.notifyItemInserted(channels.size() - 1));
                        }
                        break;
                    case "Card":
                        // Card paging leaves loadedCount alone here; renderCurrentContent adds
                        // each returned page's size to it instead.
                        if (smartBiteAdapter != null) {
                            List<Card> cards = smartBiteAdapter.getCards();
                            Card progressCard = new Card();
                            progressCard.type = PROGRESS_TYPE;
                            cards.add(progressCard);
                            mSearchAllRecyclerView.post(() -> smartBiteAdapter.notifyItemInserted(cards.size() - 1));
                        }
                        break;
                }

                // The request goes out only for the three types handled above, so any other
                // currentType adds no placeholder and asks for nothing.
                if ("User".equalsIgnoreCase(currentType) || "Channel".equalsIgnoreCase(currentType)
                        || "Card".equalsIgnoreCase(currentType)) {

                    // isFilterClear false keeps the current selections and the stored aggregations
                    // of the earlier response.
                    performSearch(listener.getSearchQuery(), false);
                }

            }
        }
    };
    /**
     * Handles taps and actions from the mixed Filter view. Several methods are empty and do
     * nothing on this screen. Calls that need the signed-in user's uid pass 0 when no user is
     * loaded.
     */
    private DiscoverAdapter.DiscoverAdapterListener discoverListener = new DiscoverAdapter.DiscoverAdapterListener() {
        @Override
        public Single followChannel(Channel channel) {
            return mSearchPresenter.followChannelById(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public Single unfollowChannel(Channel channel) {
            return mSearchPresenter.unfollowChannel(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // Only channels that allow following are opened; any other channel, or a null one,
            // shows the coming-soon message.
            if (channel != null && channel.allowFollow) {
                listener.openChannel(channel, screenType);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void openPremiumContent(PremiumContent premiumContent) {

        }

        @Override
        public void openCourse(PromotionalCourse promotionalCourse) {

        }

        @Override
        public void openVideos(String title) {

        }

        @Override
        public void openTrending(String title) {
            // The title is parsed as the id of the profile to open, so it must be a numeric string
            // or Integer.parseInt throws NumberFormatException.
            ProfileNavigator.openUserProfile(context, user != null ? user.organizationId : 0, Integer.parseInt(title), false, "search_screen_type", null);
        }

        @Override
        public void saveCard(Card card) {
            listener.playCardVideo(card, 0);
        }

        @Override
        public void openCard(Card card) {
            listener.openCard(card);
        }

        @Override
        public void openPage(String page) {
        }

        @Override
        public void openSection(String title) {
        }

        @Override
        public void openCardsByType(String type, String title) {
            // The type is used as a content-type id to select.
            selectTypeFilter(type);
        }

        // Link and see-more taps don't navigate; they narrow the stored results to the channel or
        // user type through selectTypeFilter.
        @Override
        public void openLink(String carouselId, String title) {
            selectTypeFilter("Channel");
        }

        @Override
        public void openSeeMore(String title, String type, String carouselId) {
            selectTypeFilter("User");
        }

        @Override
        public void openCardWithType(Card card, String screenType) {
            listener.onCardAction(card, screenType);
        }

        @Override
        public void openPremiumContentWithType(PremiumContent premiumContent, String message) {
        }

        @Override
        public void openCarousel(String carouselId, String label) {
        }

        // Forwards to the presenter's followChannelItem with the channel and the user's uid,
        // rather than opening a screen.
        @Override
        public void openChannelDetail(Channel channel) {
            mSearchPresenter.followChannelItem(channel, user != null ? user.uid : 0);

        }

        @Override
        public void openAllCourses() {
            showSnackBar();
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void openTagged(String message) {
            showMessage(message);
        }

        @Override
        public void openUser(User user, AmplitudeEventParameters analyticsParameters) {
            listener.openUserProfile(user, EdDataConstant.peopleSuggestedType, analyticsParameters);
        }

        // Analytics are forwarded only once the service has been injected.
        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        @Override
        public void removeCard(Card card) {
            if (listener != null) {
                listener.openComments(card);
            }
        }

        // Both like calls send the card id with object type "Card" and a true or false flag to the
        // presenter.
        @Override
        public Single likeCard(Card card, String type) {
            return mSearchPresenter.setLike(card.id, "Card", true);
        }

        @Override
        public Single unlikeCard(Card card, String type) {
            return mSearchPresenter.setLike(card.id, "Card", false);
        }

        @Override
        public void executeLike(Card card, boolean isLiked, ApiRequestCallback callback) {
            if (card != null) {
                mSearchPresenter.executeLike(card.id, "Card", isLiked, callback);
            }
        }

        @Override
        public void updateCardInCache(Card card) {
            sendCardUpdate(card);
        }

        @Override
        public void executeChannelFollow(Channel channel, boolean isFollowed, ApiRequestCallback callback) {
            mSearchPresenter.executeChannelFollow(channel.id, user != null ? user.uid : 0, isFollowed, callback);
        }

        @Override
        public void loadOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> callback) {
            mSearchPresenter.loadOfflineStatus(cardId, uid, callback);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }

        @Override
        public Single followUser(User user) {
            // SearchFragment.this.user is the signed-in user; the parameter user is the one to
            // follow, and only its id is sent.
            return mSearchPresenter.followUser(user.id, SearchFragment.this.user != null ? SearchFragment.this.user.uid : 0);
        }

        @Override
        public Single unfollowUser(User user) {
            return mSearchPresenter.unfollowUser(user.id, SearchFragment.this.user != null ? SearchFragment.this.user.uid : 0);
        }
    };
    /**
     * Listens to the horizontal chip row built by rebuildFilterOptions.
     */
    private SearchOptionListAdapter.SearchOptionListAdapterListener filterOptionListener =
            new SearchOptionListAdapter.SearchOptionListAdapterListener() {
                @Override
                public void onOptionClick(String selectedFilterOption) {
                    // Taps during a request are dropped, so filters can't change while a page is
                    // loading.
                    if (searching) {
                        return;
                    }
                    // The clear-all chip carries the localized clear-all text as its id, so it is
                    // recognized by a string match.
                    if (mClearAllStr.equalsIgnoreCase(selectedFilterOption)) {
                        clearAllFilters(true);
                    } else {
                        applyFilter(selectedFilterOption);
                    }
                }

                @Override
                public void onClearClick(String selectedFilterOption) {
                    // Only the tapped category's selections are dropped; the chips are rebuilt and
                    // a fresh first page is fetched. selectedType "Filter" lets updateTypeCounts
                    // and updateSourceCounts refresh both lists.
                    clearSelection(selectedFilterOption);
                    rebuildFilterOptions(true);
                    loadedCount = 0;
                    selectedType = "Filter";
                    performSearch(listener.getSearchQuery(), false);
                }
            };


    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * The host activity supplies the listener, user and organization. If it does not implement
     * SearchListener they stay null, and performSearch returns early on the missing user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (this.context instanceof SearchListener) {
            this.listener = (SearchListener) this.context;
        }
        if (this.listener != null) {
            user = this.listener.getUser();
            organization = this.listener.getOrganization();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    /**
     * Binds views with ButterKnife; the binding is released in onDestroyView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The refresh spinner uses the organization's stored primary color, read for organization
        // id 0 when no user is loaded.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                user != null ? user.organizationId : 0)));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline refreshes stop the spinner at once through finishLoading and show the
                // no-internet snackbar instead of searching.
                if (SystemUtil.isInternetAvailable(SearchFragment.this.context)) {
                    refreshSearch(true);
                } else {
                    showSnackBar();
                    finishLoading();
                }

            }
        });
        // The list starts hidden behind the search hint until the first response reaches
        // updateEmptyState.
        showEmptyMessage(mSearchHintLabel);
        return view;
    }

    /**
     * Starts over from offset 0. The refreshing flag is sent along with the request and reset in
     * finishLoading, and the adapters are emptied right after the request is sent.
     */
    public void refreshSearch(boolean isRefreshing) {
        refreshing = isRefreshing;
        loadedCount = 0;
        performSearch(listener.getSearchQuery(), false);
        clearAdapterData();
    }

    /**
     * Injection has to run first because setupData and the first search need the presenter.
     * injectDependencies already sends the first search before setupData creates the adapters and
     * the fixed filter lists; every render path checks its adapter for null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();

        if (getActivity() instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            searchActivity.onSearchFragmentReady();
        }
        setupData();
    }

    /**
     * The fixed Year, Rating and Level lists are built before the chip row, so
     * rebuildFilterOptions can include them; the adapters come last.
     */
    private void setupData() {
        loadDateAggregations();
        loadRatingAggregations();
        loadLevelAggregations();
        rebuildFilterOptions(true);
        setupAdapters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Connects the presenter to this view, takes the session manager from the host, hooks the
     * overall filter button and sends the first search with isFilterClear true. That search starts
     * with every filter cleared, and its response builds the type and source lists.
     */
    private void injectDependencies() {
        getComponent(SearchComponent.class).inject(this);
        mSearchPresenter.setView(this);
        if (listener != null) {
            sessionManagerService = listener.getSessionManager();
        }
        mOverallFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    return;
                }
                if (listener != null) {
                    // The overall button opens the option sheet for the Filter category, whose
                    // list getAggregations rebuilds before returning it.
                    applyFilter("Filter");
                }
            }
        });

        if (listener != null) {
            selectedType = "Filter";
            performSearch(listener.getSearchQuery(), true);
        }
        mOverAllFilterOption.setText(mFilterLabel);
    }

    /**
     * Passes the host the category's own Aggregation list, not a copy; an unknown category name
     * passes null. Nothing happens during a request.
     */
    public void applyFilter(String filterOption) {
        if (!searching && listener != null) {
            listener.showFilterOptions(filterOption, getAggregations(filterOption));
        }
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    public SearchPresenter getSearchPresenter() {
        return mSearchPresenter;
    }

    /**
     * Builds every results adapter once; renderCurrentContent later attaches one of them to the
     * shared list. The user, channel and smart-bite adapters share loadMoreListener, while the
     * big-card adapter pages through bigCardListener.loadMore.
     */
    private void setupAdapters() {
        WrapContentLinearLayoutManager horizontalLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager.canScrollVertically();
        // The chip adapter gets filterAggregations itself; rebuildFilterOptions refills that list
        // and passes it again through setAggregations.
        filterOptionAdapter = new SearchOptionListAdapter(filterAggregations);
        filterOptionAdapter.setListener(filterOptionListener);
        mSearchFilterOptionRecyclerView.setLayoutManager(horizontalLayoutManager);
        mSearchFilterOptionRecyclerView.setAdapter(filterOptionAdapter);


        WrapContentLinearLayoutManager verticalLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalLayoutManager.canScrollVertically();
        mSearchAllRecyclerView.setLayoutManager(verticalLayoutManager);

        discoverAdapter = new DiscoverAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(),
                user, "search_screen_type");
        discoverAdapter.setListener(discoverListener);

        smartBiteAdapter = new PathwaySmartBiteListAdapter(getActivity(), null, new ArrayList<>(),
                mDetailedPathwayPresenter, "search_screen_type", mSearchAllRecyclerView);
        smartBiteAdapter.setAdapterListener(smartBiteAdapterListener);
        smartBiteAdapter.setLoadMoreListener(loadMoreListener);

        bigCardAdapter = new BigCardAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(),
                "search_screen_type", PresentationUtility.getStoredPrimaryColor(context, user != null ?
                user.organizationId : 0), user, organization);
        bigCardAdapter.setListener(bigCardListener);

        userListAdapter = new PublishVideoStreamingWatchingUsersAdapter(getActivity(),
                "search_screen_type", mSearchAllRecyclerView, user);
        userListAdapter.setListener(userListListener);
        userListAdapter.setLoadMoreListener(loadMoreListener);

        channelListAdapter = new SuggestedChannelListAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(),
                true, "search_screen_type", user, organization);
        channelListAdapter.setOnItemClickListener(channelItemClickListener);
        channelListAdapter.setLoadMoreListener(loadMoreListener);
    }

    /**
     * Method to trigger the request to the server for the search API call.
     *
     * @param query         String -> query to search
     * @param isFilterClear boolean -> specifies if filter should be cleared
     */
    public void performSearch(String query, boolean isFilterClear) {
        try {
            // A null or blank query sends nothing and leaves the current list and the searching
            // flag as they are.
            if (query == null || !PresentationUtility.hasText(query)) {
                return;
            }
            // When offline, before injection or without a user, the host is told search is
            // unavailable and progress rows are removed. searching is not set, so paging stays
            // open.
            if (!SystemUtil.isInternetAvailable(context) || mSearchPresenter == null || this.user == null) {
                if (listener != null) {
                    listener.onSearchUnavailable();
                }
                if (mSearchAllRecyclerView != null) {
                    // Progress rows are removed in a posted task, which runs after any insert
                    // notification that a load-more callback has already posted.
                    mSearchAllRecyclerView.post(() -> resetAdapterStates());
                }
                return;
            }
            // A full search clears every selection first, so the request below carries no filter
            // ids.
            if (isFilterClear) {
                clearAllFilters(false);
            }
            // Set before the request so a second scroll or filter tap can't send another one;
            // finishLoading clears it.
            searching = true;
            // loadedCount is the offset and pageSize the limit. The date range comes from the
            // selected Year entry, and both dates are null when none is selected.
            mSearchPresenter.searchWithFilters(query, this.user.id, this.user.uid, this.typeFilters,
                    null, loadedCount, pageSize, "search_screen_type", "search_screen_type", refreshing, sourceIdFilters,
                    ratingFilters, levelFilters, getDateRange("first_date"), getDateRange("last_date"), isFilterClear);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Category the user edited last. updateTypeCounts and updateSourceCounts skip the list named
     * here, so its counts stay as the user saw them while choosing.
     */
    private String selectedType;

    /**
     * Chooses currentType. With one selected type, user, channel, pathway and journey map to their
     * own modes, and the listed card types map to Card, as does any type when the mode was Filter;
     * any other single type keeps the previous mode. With several types, any of channel, pathway,
     * journey or user gives Filter, otherwise Card. Without type filters, exactly one non-empty
     * response group picks its mode and anything else gives Filter. Example: [article, video]
     * gives Card and [article, user] gives Filter.
     */
    private void resolveSearchType() {
        if (typeFilters != null) {
            if (typeFilters.size() == 1) {
                // Ids are compared in lower case, so "User" and "Channel" match the ids user and
                // channel.
                if (typeFilters.contains("User".toLowerCase())) {
                    currentType = "User";
                } else if (typeFilters.contains("Channel".toLowerCase())) {
                    currentType = "Channel";
                } else if (typeFilters.contains("pathway")) {
                    currentType = "pathway";
                } else if (typeFilters.contains("journey")) {
                    currentType = "journey";
                } else if (typeFilters.contains("video_stream".toLowerCase())
                        || typeFilters.contains("article".toLowerCase()) || typeFilters.contains("poll".toLowerCase())
                        || typeFilters.contains("insight".toLowerCase()) || typeFilters.contains("video".toLowerCase())
                        || typeFilters.contains("course".toLowerCase()) || typeFilters.contains("training".toLowerCase())
                        || "Filter".equalsIgnoreCase(currentType)) {
                    currentType = "Card";
                }
            } else {
                if (typeFilters.contains("Channel".toLowerCase())
                        || typeFilters.contains("pathway".toLowerCase())
                        || typeFilters.contains("journey".toLowerCase())
                        || typeFilters.contains("User".toLowerCase())) {
                    currentType = "Filter";
                } else {
                    currentType = "Card";
                }
            }
        } else {
            // No type filter is selected, so the shape of the latest response decides.
            if (search != null) {
                if (search.cards != null && search.cards.size() > 0
                        && isEmpty(search.channels) && isEmpty(search.pathways) && isEmpty(search.journeys)
                        && isEmpty(search.users)) {
                    currentType = "Card";
                } else if (isEmpty(search.cards)
                        && search.channels != null
                        && search.channels.size() > 0
                        && isEmpty(search.pathways) && isEmpty(search.journeys) && isEmpty(search.users)) {
                    currentType = "Channel";
                } else if (isEmpty(search.cards)
                        && isEmpty(search.channels)
                        && search.pathways != null
                        && search.pathways.size() > 0
                        && isEmpty(search.journeys) && isEmpty(search.users)) {
                    currentType = "pathway";
                } else if (isEmpty(search.cards)
                        && isEmpty(search.channels)
                        && isEmpty(search.pathways)
                        && search.journeys != null
                        && search.journeys.size() > 0
                        && isEmpty(search.users)) {
                    currentType = "journey";
                } else if (isEmpty(search.cards)
                        && isEmpty(search.channels)
                        && isEmpty(search.pathways)
                        && isEmpty(search.journeys)
                        && search.users != null
                        && search.users.size() > 0) {
                    currentType = "User";
                } else if (search.cards != null && search.cards.size() > 0
                        && search.channels != null && search.channels.size() > 0
                        && search.pathways != null && search.pathways.size() > 0
                        && search.journeys != null && search.journeys.size() > 0
                        && search.users != null && search.users.size() > 0) {
                    currentType = "Filter";
                } else {
                    currentType = "Filter";
                }
            } else {
                currentType = "Filter";
            }
        }
    }

    /**
     * Null-safe: a null list counts as empty, which matches the null-for-none convention of the
     * filter lists.
     */
    private boolean isEmpty(List list) {
        return list == null || list.size() < 1;
    }

    /**
     * Selects type entries locally and re-renders the stored results without a new request. "card"
     * selects every type except pathway, journey, channel and user; any other value selects only
     * the entry with that id. Example: with counts article 5, video 3 and pathway 2, "card"
     * selects article and video and shows 8.
     */
    private void selectTypeFilter(String filterType) {
        // getAggregations returns typeAggregations itself, not a copy, so the flags set below
        // change it directly.
        List<Aggregation> aggregations = getAggregations("Type");
        int count = 0;
        for (Aggregation aggregation : aggregations) {
            boolean selected;
            if ("card".equalsIgnoreCase(filterType)) {
                selected = !(aggregation.id.equalsIgnoreCase("pathway")
                            || aggregation.id.equalsIgnoreCase("journey") || aggregation.id.equalsIgnoreCase("Channel")
                            || aggregation.id.equalsIgnoreCase("User"));
            } else {
                selected = filterType.equalsIgnoreCase(aggregation.id);
            }
            aggregation.isSelected = selected;
            // Only entries that are both selected and shown add to the displayed count.
            count = aggregation.isSelected && aggregation.isShow ? (count + aggregation.count) : count;
        }
        typeAggregations = aggregations;
        // typeFilters has to be rebuilt before the chips and before renderCurrentContent, which
        // resolves the display mode from it.
        updateFilterList("Type");
        rebuildFilterOptions(true);
        showResultCount(count);
        renderCurrentContent();
    }
    /**
     * Whether load-more should request another page; set in renderCurrentContent and
     * showDiscoverList.
     */
    private boolean hasMoreResults;

    /**
     * Applies a presenter response. The result count sums the content_type aggregations whose id
     * is selected, or all of them with no type filter: article 5, video 3 and user 2 with
     * typeFilters [article, video] give 8. A full response (isFilterClear) rebuilds the type and
     * source lists; a filtered one only refreshes their counts. A null result still stops loading
     * and re-renders.
     */
    @Override
    public void updateSearch(Search result, boolean isFilterClear) {
        try {
            if (result != null) {
                int totalCount = 0;
                for (Aggregation aggregation : result.aggregations) {
                    if ("content_type".equalsIgnoreCase(aggregation.type)) {
                        totalCount = typeFilters == null || typeFilters.contains(aggregation.id) ? totalCount + aggregation.count : totalCount;
                    }
                }
                totalResultCount = totalCount;
                showResultCount(totalCount);
                // Counts are refreshed on the stored lists before the new result replaces search.
                if (!isFilterClear) {
                    updateTypeCounts(result.aggregations);
                    updateSourceCounts(result.aggregations);
                }
                // For a filtered request (isFilterClear false), the earlier aggregations are kept on
                // the new result. This stops the filter lists from shrinking to what the narrowed
                // response reports. Only their counts were refreshed just above.
                result.aggregations = !isFilterClear && search != null && search.aggregations != null ?
                        search.aggregations : result.aggregations;
                // Offset 0 means a first page, so the previous rows are dropped; later pages are
                // appended.
                if (loadedCount <= 0) {
                    clearAdapterData();
                }
                search = result;
                // Runs after search is replaced; both methods clear their list and refill it from
                // this response.
                if (isFilterClear) {
                    updateTypeAggregations(result);
                    updateSourceAggregations(result);
                }
                rebuildFilterOptions(true);
            }

            // finishLoading clears searching and chooses between the empty view and the list
            // before renderCurrentContent adds this page; a non-zero totalResultCount is enough
            // for the list to show.
            finishLoading();
            renderCurrentContent();

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while inside renderAllCollection ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Refreshes counts on the stored source list from a filtered response, unless Sources was the
     * category just edited. A source starts shown only when no type, level, rating or year filter
     * is active. If the response has its id, a positive count replaces the old one and a zero
     * keeps it. The selection survives only with a count above zero, and visibility follows the
     * count. Example: with a type filter active, a source missing from the response is hidden.
     */
    private void updateSourceCounts(List<Aggregation> aggregations) {
        if (aggregations != null && sourceAggregations.size() > 0) {
            int index = -1;
            if (!("Sources".equalsIgnoreCase(selectedType))) {
                for (Aggregation source : sourceAggregations) {
                    ++index;
                    source.isShow = isEmpty(typeFilters)
                                && isEmpty(levelFilters) && isEmpty(ratingFilters) && isEmpty(yearFilters);
                    for (Aggregation agg : aggregations) {
                        if (!agg.id.equalsIgnoreCase(source.id)) {
                            continue;
                        }
                        source.count = agg.count > 0 ? agg.count : source.count;
                        source.isSelected = source.isSelected && source.count > 0;
                        source.isShow = source.count > 0;
                        break;
                    }
                    sourceAggregations.set(index, source);
                }
            }
        }
    }

    /**
     * Same rules as updateSourceCounts for the type list: it is skipped when Type was edited last,
     * and the shown flag depends on the source, level, rating and year filters. Example: an entry
     * with old count 4 that comes back with count 0 keeps 4 and stays shown.
     */
    private void updateTypeCounts(List<Aggregation> aggregations) {
        if (aggregations != null && typeAggregations.size() > 0) {
            int index = -1;
            if (!("Type".equalsIgnoreCase(selectedType))) {
                for (Aggregation type : typeAggregations) {
                    ++index;
                    type.isShow = isEmpty(sourceIdFilters)
                            && isEmpty(levelFilters) && isEmpty(ratingFilters) && isEmpty(yearFilters);
                    for (Aggregation agg : aggregations) {
                        if (!agg.id.equalsIgnoreCase(type.id)) {
                            continue;
                        }
                        type.count = agg.count > 0 ? agg.count : type.count;
                        type.isSelected = type.isSelected && type.count > 0;
                        type.isShow = type.count > 0;
                        break;
                    }
                    typeAggregations.set(index, type);
                }
            }
        }
    }

    /**
     * Empties all five adapters, not only the attached one, so an adapter attached later starts
     * without rows from an earlier query.
     */
    private void clearAdapterData() {
        if (userListAdapter != null) {
            userListAdapter.clearUsers();
        }
        if (channelListAdapter != null) {
            channelListAdapter.clearChannels();
        }
        if (bigCardAdapter != null) {
            bigCardAdapter.clearCards();
        }
        if (discoverAdapter != null) {
            discoverAdapter.clearItems();
        }
        if (smartBiteAdapter != null) {
            smartBiteAdapter.clearCards();
        }
    }

    /**
     * Strips trailing progress placeholders from the paging adapters; the discover adapter is left
     * as it is.
     */
    private void resetAdapterStates() {
        if (userListAdapter != null) {
            userListAdapter.removeProgressItem();
        }
        if (channelListAdapter != null) {
            channelListAdapter.removeProgressItem();
        }
        if (bigCardAdapter != null) {
            bigCardAdapter.removeProgressItem();
        }
        if (smartBiteAdapter != null) {
            smartBiteAdapter.removeTrailingProgress();
        }
    }

    /**
     * Clears placeholders, estimates whether more pages exist, picks the mode and adds the stored
     * results to the matching adapter. Switching modes clears every adapter before attaching the
     * new one, while staying in a mode appends, which is how later pages build up. Each case does
     * nothing when its group is empty.
     */
    private void renderCurrentContent() {
        resetAdapterStates();
        // Example: totalResultCount 25 with loadedCount 10 leaves paging on; the Card case below
        // replaces this value.
        hasMoreResults = totalResultCount > loadedCount;
        resolveSearchType();
        if (search != null && currentType != null) {
            switch (currentType) {
                case "User":
                    if (userListAdapter != null && search.users != null && search.users.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof PublishVideoStreamingWatchingUsersAdapter)) {
                            clearAdapterData();
                            mSearchAllRecyclerView.setAdapter(userListAdapter);
                        }
                        userListAdapter.resetLoading();
                        userListAdapter.addUsers(search.users);

                    }
                    break;
                case "Channel":
                    if (channelListAdapter != null && search.channels != null && search.channels.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof SuggestedChannelListAdapter)) {
                            clearAdapterData();
                            mSearchAllRecyclerView.setAdapter(channelListAdapter);

                        }
                        channelListAdapter.resetLoading();
                        channelListAdapter.appendChannels(search.channels);
                    }
                    break;
                case "pathway":
                    if (bigCardAdapter != null && search.pathways != null && search.pathways.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof BigCardAdapter)) {
                            clearAdapterData();
                            mSearchAllRecyclerView.setAdapter(bigCardAdapter);

                        }
                        bigCardAdapter.resetLoadingFlag();
                        // Pathway and journey cards have their file attachments resolved through
                        // PresentationUtility before they are shown.
                        bigCardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, search.pathways));
                    }
                    break;
                case "journey":
                    if (bigCardAdapter != null && search.journeys != null && search.journeys.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof BigCardAdapter)) {
                            clearAdapterData();
                            mSearchAllRecyclerView.setAdapter(bigCardAdapter);
                        }
                        bigCardAdapter.resetLoadingFlag();
                        bigCardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, search.journeys));
                    }
                    break;
                case "Card":
                    if (smartBiteAdapter != null && search.cards != null && search.cards.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof PathwaySmartBiteListAdapter)) {
                            clearAdapterData();
                            mSearchAllRecyclerView.setAdapter(smartBiteAdapter);

                        }
                        smartBiteAdapter.resetLoading();
                        smartBiteAdapter.addCards(search.cards);
                        // Card paging continues while the last page returned anything, and the
                        // offset grows by each page's size, e.g. 10 then 20; an empty page turns
                        // paging off in the else branch.
                        hasMoreResults = search.cards.size() > 0;
                        loadedCount += search.cards.size();
                    } else {
                        hasMoreResults = false;
                    }
                    break;
                case "Filter":
                    showDiscoverList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Mixed mode: appends one section per non-empty result group. hasMoreResults is set true, but
     * loadMoreListener only pages the User, Channel and Card modes.
     */
    public void showDiscoverList() {
        hasMoreResults = true;
        List<Discover> discoverList = buildDiscoverList(search);

        if (discoverAdapter != null && discoverList != null && discoverList.size() > 0) {
            if (!(mSearchAllRecyclerView.getAdapter() instanceof DiscoverAdapter)) {
                clearAdapterData();
                mSearchAllRecyclerView.setAdapter(discoverAdapter);
            }
            discoverAdapter.appendDiscovers(discoverList);
        }
    }


    /**
     * Builds sections in a fixed order: cards, pathways, journeys, channels, then users under the
     * Influencer type. Returns null for a null search and an empty list when every group is empty.
     */
    private List<Discover> buildDiscoverList(Search searchCollection) {
        List<Discover> items = null;
        if (searchCollection != null) {
            Discover item;
            items = new ArrayList<>();
            if (searchCollection.cards != null && searchCollection.cards.size() > 0) {
                item = new Discover();
                item.type = "card";
                item.subType = item.type;
                item.cardList = searchCollection.cards;
                item.discoverItemsCount = buildItemsCount(item.type);
                items.add(item);
            }
            if (searchCollection.pathways != null && searchCollection.pathways.size() > 0) {
                item = new Discover();
                item.type = "pathway";
                item.subType = item.type;
                item.cardList = searchCollection.pathways;
                item.discoverItemsCount = buildItemsCount(item.type);
                items.add(item);
            }
            if (searchCollection.journeys != null && searchCollection.journeys.size() > 0) {
                item = new Discover();
                item.type = "journey";
                item.subType = item.type;
                item.cardList = searchCollection.journeys;
                item.discoverItemsCount = buildItemsCount(item.type);
                items.add(item);
            }

            if (searchCollection.channels != null && searchCollection.channels.size() > 0) {
                item = new Discover();
                item.type = "Channel";
                item.channels = searchCollection.channels;
                item.discoverItemsCount = buildItemsCount(item.type);
                items.add(item);
            }

            if (searchCollection.users != null && searchCollection.users.size() > 0) {
                item = new Discover();
                item.type = "Influencer";
                item.influencers = searchCollection.users;
                item.discoverItemsCount = buildItemsCount(item.type);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Fills only the count that belongs to the given section type, read from shown type entries;
     * the Influencer section reads the User entry. The card section sums all shown entries other
     * than pathway, user, channel and journey, limited to the selected types when a type filter
     * exists. Example: shown article 5, video 3 and pathway 2 with no type filter give the card
     * section 8 and the pathway section 2.
     */
    private DiscoverItemsCount buildItemsCount(String type) {
        DiscoverItemsCount discoverItemsCount = new DiscoverItemsCount();

        if (typeAggregations != null) {
            for (Aggregation aggregation : typeAggregations) {
                if (aggregation.isShow) {

                    if ("pathway".equalsIgnoreCase(aggregation.id)) {
                        discoverItemsCount.pathwaysCount = "pathway".equalsIgnoreCase(type) ? aggregation.count : discoverItemsCount.pathwaysCount;
                    } else if ("User".equalsIgnoreCase(aggregation.id)) {
                        discoverItemsCount.totalUsersCount = "Influencer".equalsIgnoreCase(type) ? aggregation.count : discoverItemsCount.totalUsersCount;
                    } else if ("Channel".equalsIgnoreCase(aggregation.id)) {
                        discoverItemsCount.channelsCount = "Channel".equalsIgnoreCase(type) ? aggregation.count : discoverItemsCount.channelsCount;
                    } else if ("journey".equalsIgnoreCase(aggregation.id)) {
                        discoverItemsCount.journeyCount = "journey".equalsIgnoreCase(type) ? aggregation.count : discoverItemsCount.journeyCount;
                    } else if ("card".equalsIgnoreCase(type)) {
                        if (typeFilters == null || typeFilters.contains(aggregation.id)) {
                            discoverItemsCount.smarCardCount += aggregation.count;
                        }
                    }
                }
            }
        }
        return discoverItemsCount;
    }

    /**
     * The type list is cleared and refilled from the content_type aggregations of a full
     * (isFilterClear) response.
     */
    private void updateTypeAggregations(Search search) {
        if (search == null || search.aggregations == null) {
            return;
        }
        typeAggregations.clear();
        int totalCount = 0;
        for (Aggregation aggregation : search.aggregations) {
            if (!"content_type".equalsIgnoreCase(aggregation.type)) {
                continue;
            }

            // The response's own objects are kept, so later count refreshes change them in place.
            typeAggregations.add(aggregation);

            totalCount += aggregation.count;
        }
    }

    /**
     * The format takes the count and the quoted query, both bolded as HTML. Example: 12 results
     * for java show "<b>12</b>" and "<b>&quot;java&quot;</b>". A count of 0 hides the line.
     */
    public void showResultCount(int count) {
        if (mTotalSearchResultCount != null) {
            if (count > 0) {
                String displayText = String.format(mSearchResultFoundMessage, "<b>" + count + "</b>", "<b>&quot;" + listener.getSearchQuery() + "&quot;</b>");
                mTotalSearchResultCount.setText(Html.fromHtml(displayText));
                mTotalSearchResultCount.setVisibility(View.VISIBLE);
            } else {
                mTotalSearchResultCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like updateTypeAggregations but keeps only source_id entries, clearing the stored list
     * first.
     */
    private void updateSourceAggregations(Search search) {
        if (search == null || search.aggregations == null) {
            return;
        }
        sourceAggregations.clear();
        for (Aggregation aggregation : search.aggregations) {
            if (!"source_id".equalsIgnoreCase(aggregation.type)) {
                continue;
            }
            sourceAggregations.add(aggregation);
        }
    }

    /**
     * Rebuilds the chip row. Type and Sources appear only once the server has sent their lists,
     * Level, Rating and Year always appear, and clear-all comes last when any category has a
     * selection. Example: two types and one year selected mark Type and Year as selected, so the
     * badge shows 2 and the filter icon is removed.
     */
    private void rebuildFilterOptions(boolean showClearAll) {
        filterAggregations.clear();
        if (typeAggregations.size() > 0) {
            filterAggregations.add(createAggregation("Type", typeFilters));
        }
        if (sourceAggregations.size() > 0) {
            filterAggregations.add(createAggregation("Sources", sourceIdFilters));
        }
        filterAggregations.add(createAggregation("Level", levelFilters));
        filterAggregations.add(createAggregation("Rating", ratingFilters));
        filterAggregations.add(createAggregation("Year", yearFilters));
        // Runs before clear-all is added, so allFilters counts real categories only.
        updateFilterList("Filter");
        if (mOverAllFilterCountTV != null && mOverAllFilterOption != null) {
            if (allFilters != null && allFilters.size() > 0) {

                mOverAllFilterCountTV.setVisibility(View.VISIBLE);
                mOverAllFilterCountTV.setText(String.valueOf(allFilters.size()));
                mOverAllFilterOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                mOverAllFilterCountTV.setVisibility(View.GONE);
                mOverAllFilterOption.setCompoundDrawablesWithIntrinsicBounds(mSearchFilterIcon, null, null, null);
            }
        }
        // Every call in this class passes true; with false the chip adapter would not be updated.
        if (showClearAll) {
            if (hasActiveFilters()) {
                // The clear-all chip uses the localized text as type and id, and has no values, so
                // its count is 0 and it is never marked selected.
                filterAggregations.add(createAggregation(mClearAllStr, (List) null));
            }
            if (filterOptionAdapter != null) {
                filterOptionAdapter.setAggregations(filterAggregations);
            }
        }
    }

    /**
     * Makes one chip: its count is the number of selected ids in the category, it is marked
     * selected when that count is above zero, and it carries the first selected entry's display
     * name. A null values list, as for clear-all, gives count 0.
     */
    private Aggregation createAggregation(String type, List values) {
        Aggregation aggregation = new Aggregation();
        aggregation.count = sizeOf(values);
        aggregation.display_name = type;
        aggregation.type = type;
        aggregation.id = type;
        aggregation.isSelected = aggregation.count > 0;
        // shouldShowFilter can clear the Rating and Level selections as a side effect.
        aggregation.isShow = shouldShowFilter(type);
        aggregation.mFirstSelectedItemFromList = getSelectedDisplayName(type);
        return aggregation;
    }

    /**
     * Rating and Level are hidden when the only selected type is user or channel, or when exactly
     * two types are selected and they are user and channel; with three or more types they always
     * show. Sources shows only if the server sent source entries. Whenever the result is hidden,
     * the Rating and Level selections are cleared.
     */
    private boolean shouldShowFilter(String type) {
        boolean show = true;
        if ("Rating".equalsIgnoreCase(type) || "Level".equalsIgnoreCase(type)) {
            // Hidden when only user and/or channel content types are selected
            if (typeFilters != null && typeFilters.size() < 3 && typeFilters.size() > 0) {
                if (typeFilters.size() == 1) {
                    if (typeFilters.contains("User".toLowerCase()) || typeFilters.contains("Channel".toLowerCase())) {
                        show = false;
                    }
                } else {
                    // Example: [user, channel] hides them, while [user, article] keeps them shown.
                    show = !typeFilters.contains("User".toLowerCase()) || !typeFilters.contains("Channel".toLowerCase());
                }
            }
        } else if ("Sources".equalsIgnoreCase(type)) {
            show = getAggregations(type).size() > 0;
        }

        if (!show) {
            clearSelection("Rating");
            clearSelection("Level");
        }
        return show;
    }

    /**
     * Year entries are the last 30 days, the last 90 days, and the current and two previous
     * calendar years, each with the number as text for its id. For a current year Y the ids are
     * 30, 90, Y, Y-1 and Y-2; getDateRange tells them apart by value.
     */
    private void loadDateAggregations() {
        yearAggregations.clear();
        yearAggregations.add(createSimpleAggregation(mLastThirtydayLabel,
                String.valueOf(thirtyDays)));
        yearAggregations.add(createSimpleAggregation(mLastNinetydayLabel,
                String.valueOf(ninetyDays)));
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearAggregations
                .add(createSimpleAggregation(String.valueOf(currentYear),
                        String.valueOf(currentYear)));
        yearAggregations.add(createSimpleAggregation(String.valueOf(currentYear - 1),
                String.valueOf(currentYear - 1)));
        yearAggregations.add(createSimpleAggregation(String.valueOf(currentYear - 2),
                String.valueOf(currentYear - 2)));
    }

    /**
     * Six rating entries with ids 5 down to 0, highest first.
     */
    private void loadRatingAggregations() {
        ratingAggregations.clear();
        for (int i = 5; i > -1; i--) {
            ratingAggregations
                    .add(createSimpleAggregation(String.valueOf(i), String.valueOf(i)));
        }
    }

    /**
     * Level ids are the lowercase label texts, so the ids sent depend on the app's string
     * resources.
     */
    private void loadLevelAggregations() {
        levelAggregations.clear();
        levelAggregations.add(createSimpleAggregation(mBeginnerRadioText,
                mBeginnerRadioText.toLowerCase()));
        levelAggregations.add(createSimpleAggregation(mIntermediateRadioText,
                mIntermediateRadioText.toLowerCase()));
        levelAggregations.add(createSimpleAggregation(mAdvancedRadioText,
                mAdvancedRadioText.toLowerCase()));
    }

    /**
     * Entries built here start unselected and shown, with type equal to id.
     */
    private Aggregation createSimpleAggregation(String displayName, String id) {
        Aggregation aggregation = new Aggregation();
        aggregation.display_name = displayName;
        aggregation.id = id;
        aggregation.type = id;
        aggregation.isShow = true;
        return aggregation;
    }

    /**
     * Unselects every entry in the category and rebuilds its id list, which becomes null. With
     * "Filter", getAggregations rebuilds the chip row first.
     */
    private void clearSelection(String type) {
        for (Aggregation filter : getAggregations(type)) {
            filter.isSelected = false;
        }
        updateFilterList(type);
    }

    /**
     * Clears all five categories, then recomputes allFilters. With proceedWithSearch it starts a
     * full search from offset 0; performSearch clears everything once more, and because
     * isFilterClear is true the response rebuilds the type and source lists.
     */
    public void clearAllFilters(boolean proceedWithSearch) {
        clearSelection("Rating");
        clearSelection("Level");
        clearSelection("Year");
        clearSelection("Type");
        clearSelection("Sources");
        clearSelection("Filter");
        if (listener != null && proceedWithSearch) {
            loadedCount = 0;
            selectedType = "Filter";
            performSearch(listener.getSearchQuery(), true);
        }
    }

    /**
     * Turns a category's selected flags into the id list sent with searches; an unknown name
     * changes nothing.
     */
    private void updateFilterList(String type) {
        switch (type) {
            case "Sources":
                sourceIdFilters = collectSelectedIds(sourceAggregations);
                break;
            case "Rating":
                ratingFilters = collectSelectedIds(ratingAggregations);
                break;
            case "Level":
                levelFilters = collectSelectedIds(levelAggregations);
                break;
            case "Year":
                yearFilters = collectSelectedIds(yearAggregations);
                break;
            case "Type":
                typeFilters = collectSelectedIds(typeAggregations);
                break;
            case "Filter":
                allFilters = collectSelectedIds(filterAggregations);
                break;
        }
    }

    /**
     * Returns null rather than an empty list when nothing is selected; callers test with isEmpty
     * or sizeOf, and updateSearch reads a null typeFilters as every type.
     */
    private ArrayList<String> collectSelectedIds(List<Aggregation> aggregations) {
        ArrayList<String> values = null;
        for (Aggregation agg : aggregations) {
            if (!agg.isSelected) {
                continue;
            }
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(agg.id);
        }
        return values;
    }

    /**
     * Returns the start ("first_date") or end ("last_date") date for the selected Year entry.
     * Relative entries end today and start 30 or 90 days ago; a year entry asks DateTimeUtil for
     * that year's first or last date. If several entries are selected the last one in list order
     * wins, and none gives null.
     */
    private String getDateRange(String type) {
        String date = null;
        if (yearAggregations != null) {
            for (Aggregation aggregation : yearAggregations) {
                if (!aggregation.isSelected) {
                    continue;
                }

                // Ids are parsed as integers, which holds for every entry loadDateAggregations
                // creates.
                if (Integer.parseInt(aggregation.id) == thirtyDays
                        || Integer.parseInt(aggregation.id) == ninetyDays) {

                    date = "last_date".equalsIgnoreCase(type) ? DateTimeUtil.getDateDaysAgo(0) : DateTimeUtil
                            .getDateDaysAgo(Integer.parseInt(aggregation.id));
                } else {
                    date = DateTimeUtil.getFirstOrLastDateOfYear(Integer.parseInt(aggregation.id), type);
                }
            }
        }
        return date;
    }

    /**
     * True when any category has at least one selection; decides whether the clear-all chip is
     * added.
     */
    private boolean hasActiveFilters() {
        return sizeOf(typeFilters) > 0
                || sizeOf(sourceIdFilters) > 0
                || sizeOf(ratingFilters) > 0 || sizeOf(levelFilters) > 0
                || sizeOf(yearFilters) > 0;
    }

    private int sizeOf(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Label of the first selected entry, or null when nothing is selected or the category name is
     * unknown.
     */
    private String getSelectedDisplayName(String type) {
        List<Aggregation> aggregations = getAggregations(type);
        if (aggregations != null) {
            for (Aggregation agg : aggregations) {
                if (agg.isSelected) {
                    return agg.display_name;
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, not a copy. For "Filter" the chip row is rebuilt first so
     * the list reflects current selections; unknown names return null.
     */
    private List<Aggregation> getAggregations(String type) {
        switch (type) {
            case "Sources":
                return sourceAggregations;
            case "Rating":
                return ratingAggregations;
            case "Level":
                return levelAggregations;
            case "Year":
                return yearAggregations;
            case "Type":
                return typeAggregations;
            case "Filter":
                rebuildFilterOptions(true);
                return filterAggregations;
        }
        return null;
    }

    /**
     * Shows the no-results message, with the quoted query in bold, only when the total count is
     * zero and neither the big-card list from load-more nor the smart-bite adapter holds cards;
     * otherwise the list and count line are shown.
     */
    private void updateEmptyState() {
        if (totalResultCount <= 0 && (cards == null || cards.size() <= 0)
                && (smartBiteAdapter == null || smartBiteAdapter.getCards() == null ||
                smartBiteAdapter.getCards().size() <= 0)) {

            showEmptyMessage(String.format(mNoSearchResultFoundMessage,
                    "<b>&quot;" + listener.getSearchQuery() + "&quot;</b>"));
        } else {
            if (mEmptyViewContainer != null) {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
            if (mSearchAllRecyclerView != null) {
                mSearchAllRecyclerView.setVisibility(View.VISIBLE);
            }
            if (mTotalSearchResultCount != null) {
                mTotalSearchResultCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The message is parsed as HTML so the bold query markup renders; the list and the count line
     * are hidden while it shows.
     */
    private void showEmptyMessage(String message) {
        if (mEmptyViewIcon != null) {
            mEmptyViewIcon.setImageResource(R.drawable.ic_search_empty_icon);
        }
        if (mEmptyViewMessageTV != null) {
            mEmptyViewMessageTV.setText(Html.fromHtml(message));
        }
        if (mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        }
        if (mSearchAllRecyclerView != null) {
            mSearchAllRecyclerView.setVisibility(View.GONE);
        }
        if (mTotalSearchResultCount != null) {
            mTotalSearchResultCount.setVisibility(View.GONE);
        }
    }

    public void hideEmptyView() {
        if (mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Takes an edited category list, stores it in the matching field and starts a filtered search
     * from offset 0. For "Filter", each top-level entry that arrives unselected clears every
     * selection of its category. selectedType is set to the edited category, so the next count
     * refresh leaves that list alone.
     */
    public void updateAggregations(List<Aggregation> aggregations, String type) {
        switch (type) {
            case "Sources":
                sourceAggregations = aggregations;
                break;
            case "Rating":
                ratingAggregations = aggregations;
                break;
            case "Level":
                levelAggregations = aggregations;
                break;
            case "Year":
                yearAggregations = aggregations;
                break;
            case "Type":
                typeAggregations = aggregations;
                break;

            case "Filter":
                // Selected entries are skipped; only categories that were turned off are cleared.
                for (Aggregation filter : aggregations) {
                    if (filter.isSelected) {
                        continue;
                    }

                    switch (filter.type) {
                        case "Sources":
                            clearSelection("Sources");
                            break;
                        case "Rating":
                            clearSelection("Rating");
                            break;
                        case "Level":
                            clearSelection("Level");
                            break;
                        case "Year":
                            clearSelection("Year");
                            break;
                        case "Type":
                            clearSelection("Type");
                            break;
                    }
                }

                break;
        }
        // For Filter this recomputes allFilters; for the other types it rebuilds that category's
        // id list from the new flags.
        updateFilterList(type);
        rebuildFilterOptions(true);
        if (listener != null) {
            loadedCount = 0;
            selectedType = type;
            performSearch(listener.getSearchQuery(), false);
        }
    }

    /**
     * Handles the channel list adapter used in Channel mode.
     */
    private SuggestedChannelListAdapter.OnItemClickListener channelItemClickListener =
            new SuggestedChannelListAdapter.OnItemClickListener() {
                @Override
                public void onChannelClicked(Channel channel, String source) {
                    if (channel != null && channel.allowFollow) {
                        CardNavigator.openChannel(context, channel, source, user != null ? user.organizationId : 0);
                    } else {
                        showMessage(mComingSoonLabel);
                    }
                }

                @Override
                public void onChannelUpdated(Channel channel) {
                    if (user != null) {
                        mSearchPresenter.followChannelItem(channel, user.uid);
                    }
                }

                @Override
                public Single followChannel(Channel channel, boolean follow) {
                    // The follow flag picks the follow or unfollow request; uid 0 is sent when no
                    // user is loaded.
                    return follow ? mSearchPresenter.followChannelById(channel.id, user != null ? user.uid : 0) :
                            mSearchPresenter.unfollowChannel(channel.id, user != null ? user.uid : 0);
                }

                @Override
                public void onNoInternet() {
                    showSnackBar();
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    showMessage(errorMessage);
                }

                @Override
                public void onChannelPositionChanged(Channel channel, int position) {
                    // Posts the changed channel on the default EventBus so other subscribers can
                    // update it.
                    UpdateChannel updateChannelEvent = new UpdateChannel();
                    updateChannelEvent.channel = channel;
                    EventBus.getDefault().post(updateChannelEvent);
                }


            };

    /**
     * Contract the host activity must implement, since onCreate takes the listener from the
     * activity. It supplies the query, user, organization and session manager, and handles
     * navigation and the filter option sheet.
     */
    public interface SearchListener {

        void onCardSelected(Card card);

        void playCardVideo(Card card, int position);

        void onCardAction(Card card, String screenType);

        void openChannel(Channel channel, String screenType);

        void openUserProfile(User user, String screenType, AmplitudeEventParameters analyticsParameters);

        void showFilterOptions(String type, List<Aggregation> aggregations);

        void openCard(Card card);

        void openComments(Card card);

        SessionManagerService getSessionManager();

        /**
         * Read at every search and for the result and empty messages, so the current query text is
         * held by the host.
         */
        String getSearchQuery();

        /**
         * Called when performSearch can't send a request because there is no internet, no
         * presenter or no user.
         */
        void onSearchUnavailable();

        User getUser();

        Organization getOrganization();

    }

    /**
     * Handles the user list adapter used in User mode.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
            userListListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
        @Override
        public void onUserClicked(User user) {
            if (listener != null) {
                listener.openUserProfile(user, "search_screen_type", null);
            }
        }

        // Forwards the ids given by the adapter to the follow or unfollow call, chosen by
        // shouldFollow.
        @Override
        public Single requestFollow(int userId, int uid, String screenType, boolean shouldFollow) {
            if (shouldFollow) {
                return mSearchPresenter.followUser(userId, uid);
            } else {
                return mSearchPresenter.unfollowUser(userId, uid);
            }
        }

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }
    };
    /**
     * Handles the smart-bite adapter used in Card mode; card taps open the tapped card with the
     * "card" screen type.
     */
    private PathwaySmartBiteListAdapter.AdapterListener smartBiteAdapterListener = new PathwaySmartBiteListAdapter.AdapterListener() {
        @Override
        public void onCardAction(Card card, int position) {

        }

        @Override
        public void onCardClick(List<Card> cards, int position) {
            // Positions past the end of the list are ignored.
            if (cards != null && cards.size() > position) {
                Card card = cards.get(position);
                CardNavigator.openCard(context, card, "card", user, null, sessionManagerService);
            }
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void showError(String message) {
            showMessage(message);
        }
    };
    /**
     * Handles the big-card adapter used in the pathway and journey modes, covering navigation,
     * likes, bookmarks, completion, rating, polls and paging.
     */
    private BigCardListener bigCardListener = new BigCardListener() {
        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.openCard(card);
            }
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null) {
                listener.openComments(card);
            }
        }

        @Override
        public void navigateToCard(Card card, String message) {
            listener.onCardAction(card, "search_screen_type");
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        // The mime type of the attachment at position decides the action: video plays through the
        // host, documents open through PresentationUtility, images open in a viewer, and anything
        // else shows the not-supported message. Exceptions such as a bad position are caught and
        // logged.
        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.playCardVideo(card, position);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
                    PresentationUtility.openCardFile(context, card, position,
                            user != null ? user.organizationId : 0,
                            user != null ? user.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {

                    // The image title falls back to the card message when the title is null or
                    // blank; when both are missing, no viewer opens.
                    String imageTitle =
                            (card.title == null || card.title.trim().isEmpty()) ? card.message : card.title;
                    if (imageTitle != null) {
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url,
                                imageTitle, card.author, false, card.filestack.get(position).mimetype
                                        .equalsIgnoreCase("image/gif"));
                    }
                } else {
                    SearchFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + e.getMessage());
                }
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, user != null ? user.uid : 0, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user != null ? user.uid : 0, card);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title,
                    user != null ? user.organizationId : 0);
        }

        @Override
        public void refreshCard(@Nullable Card card) {
            sendCardUpdate(card);
        }

        @Override
        public void onCardUpdated(Card card) {
            sendCardUpdate(card);
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);
            } else {
                SearchFragment.this.showMessage(mComingSoonLabel);
            }
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mSearchPresenter.getCard(cardId);
        }

        // Updates the row in the big-card adapter and also saves the card through the session
        // manager.
        @Override
        public void updateCardAtPosition(Card card, int position) {
            if (bigCardAdapter != null) {
                bigCardAdapter.updateCardState(card, position);
            }
            sendCardUpdate(card);
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked,
                                         @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mSearchPresenter.executeLike(String.valueOf(card.id), "Card", isLiked, callback);
            }

        }

        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked,
                                  @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mSearchPresenter.executeBookmark(String.valueOf(card.id), "Card", isBookmarked, callback);
            }

        }

        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scrollToSection) {
            if (card != null) {
                CardNavigator.openDetailedJourneyAtSection(context, card.id, "search_screen_type", scrollToSection);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean shouldLike) {
            // Only logs an analytics event; no like request is sent from here. If card.id isn't
            // numeric, the parse failure is logged and the event is still sent with the fields set
            // before it.
            AmplitudeEventParameters analyticsParameters = new AmplitudeEventParameters();
            try {
                analyticsParameters.isLikeRequest = shouldLike;
                analyticsParameters.wherePageClass = "home_taba";
                analyticsParameters.objectClass = "card";
                analyticsParameters.objectId = Integer.parseInt(card.id);
                analyticsParameters.objectType = card.templateType;
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
                }
            }
            AmplitudeUtil.logSmartCardEvent(analyticsParameters);

        }

        @Override
        public void markCardComplete(Card card) {
            if (mMarkAsCompletePresenter != null) {
                if (mMarkAsCompletePresenter != null) {
                    mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
                }
            }
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public void moveCard(Card card, int position) {
            if (listener != null) {
                listener.playCardVideo(card, position);
            }
        }

        @Override
        public void fetchPathwayInfo(String pathwayId, PathwayCardInfoViewCallback callback) {
            mSearchPresenter.loadPathwayDetail(pathwayId, callback);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mSearchPresenter.setBookmark(String.valueOf(card.id), "Card", isBookmarked);
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mSearchPresenter.setLike(String.valueOf(card.id), "Card", isLiked);
        }

        @Override
        public Single markContentComplete(Card card) {
            // The completion record is built from the card through PresentationUtility before it
            // is sent.
            return mSearchPresenter.markCompletion(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public void showMessage(String message) {
            SearchFragment.this.showMessage(message);
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mSearchPresenter.markInCompletion(cardId);
        }

        @Override
        public Single<Card> submitPollResponse(String id, PollOptionResponse body) {
            return mSearchPresenter.postPollOption(id, body);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            listener.openUserProfile(user, "search_screen_type", null);
        }

        @Override
        public void rateContent(Card ratedCard, String level, float rating) {
            UserContentCompletion contentCompletion = new UserContentCompletion();
            contentCompletion.completableId = ratedCard.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = level;
            // The float rating is truncated, e.g. 4.7 becomes 4.
            contentRatingItem.rating = (int) rating;
            contentCompletion.contentRatingItem = contentRatingItem;
            searchSubscription = mSearchPresenter.rateContent(contentCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card value) {
                            // On success the server's card replaces the row once its media is
                            // resolved; on failure the original card is put back and an error
                            // toast is shown.
                            bigCardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context,
                                    value));
                            showToast(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable error) {
                            bigCardAdapter.updateCardItem(ratedCard);
                            showToast(mCardRatingErrorLabel);
                        }
                    });
            // Adds the request to subscriptions so onDestroyView clears it if it is still running.
            cancelPendingRequest();
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            // channelId must be numeric, or Integer.parseInt throws.
            return follow ?
                    mSearchPresenter.followChannelById(Integer.parseInt(channelId), user != null ? user.uid : 0) :
                    mSearchPresenter.unfollowChannel(Integer.parseInt(channelId), user != null ? user.uid : 0);
        }

        // Pages the big-card list: the offset becomes the current card count, a progress card is
        // appended and its insert is posted, and then the next page is requested. Example: 10
        // cards shown give offset 10 and a progress row at index 10.
        @Override
        public void loadMore() {
            if (hasMoreResults && listener != null && ("Card".equalsIgnoreCase(currentType) ||
                    "journey".equalsIgnoreCase(currentType) || "pathway".equalsIgnoreCase(currentType))) {
                Card progressCard = new Card();
                progressCard.type = PROGRESS_TYPE;
                if (bigCardAdapter != null) {
                    cards = bigCardAdapter.getCards();
                }
                // cards stays null until a big-card adapter exists; in that case no row is added,
                // but the request is still sent.
                if (cards != null) {
                    loadedCount = cards.size();
                    cards.add(progressCard);
                    mSearchAllRecyclerView.post(() -> bigCardAdapter.notifyItemInserted(cards.size() - 1));
                }

                performSearch(listener.getSearchQuery(), false);
            }
        }
    };

    /**
     * Releases the presenters, clears pending subscriptions and unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSearchPresenter != null) {
            mSearchPresenter.dispose();
        }
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.unsubscribe();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from the first onStart until onDestroy, so events still arrive while
        // the fragment is stopped; the check stops a second registration on restart.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing media stops when the fragment pauses.
        MediaPlayerManager.getInstance().stopIfPlaying();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Presenter callback that only ends the loading state; the results already shown stay.
     */
    @Override
    public void clearResults() {
        finishLoading();
    }

    /**
     * True during a pull-to-refresh request; it is sent to the presenter and reset by
     * finishLoading.
     */
    private boolean refreshing;

    /**
     * Ends a request: stops the spinner and clears refreshing and searching so paging and filters
     * work again, then chooses between the empty view and the list.
     */
    private void finishLoading() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        refreshing = false;
        searching = false;
        updateEmptyState();
    }

    /**
     * Deletes the card through the presenter and, on a success status, posts an UpdateCardEvent
     * holding a card with only its id set. Failures are only logged.
     */
    public void deleteCard(String cardId) {
        if (mSearchPresenter != null && user != null) {
            searchSubscription = mSearchPresenter.deleteCard(cardId, this.user.uid, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult response) {
                            if (response != null) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("deleteCard onNext =====>>>>> " + response.status);
                                }
                                if ("success".equalsIgnoreCase(response.status)) {
                                    Card deletedCard = new Card();
                                    deletedCard.id = cardId;
                                    UpdateCardEvent updateCardEvent = new UpdateCardEvent();
                                    updateCardEvent.card = deletedCard;
                                    updateCardEvent.cardId = "search_screen_type";
                                    EventBus.getDefault().post(updateCardEvent);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e(" deleteCard onError =====>>>>> " + error.getMessage());
                            }
                        }
                    });
            cancelPendingRequest();
        }

    }

    /**
     * Sets the official flag to match the promote choice, broadcasts a promote or unpromote event
     * and shows the matching message.
     */
    @Override
    public void updateCard(Card updatedCard, boolean promoteCard) {
        updatedCard.isOfficial = promoteCard;
        postCardUpdate(updatedCard, promoteCard ? UpdateCardEvent.CardUpdateState.PROMOTE :
                UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(promoteCard ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    private void postCardUpdate(Card updatedCard, UpdateCardEvent.CardUpdateState state) {
        if (updatedCard != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = updatedCard;
            updateCardEvent.state = state;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Adds the latest request to the composite subscription, which onDestroyView clears.
     */
    private void cancelPendingRequest() {
        if (subscriptions != null && searchSubscription != null) {
            subscriptions.add(searchSubscription);
        }
    }

    /**
     * Saves the card through the session manager; success and failure are only logged. Nothing
     * happens without a session manager or a card.
     */
    private void sendCardUpdate(Card card) {
        if (sessionManagerService != null && card != null) {
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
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

    public Single setBookmark(Card card, boolean isBookmarked) {
        return mSearchPresenter.setBookmark(card.id, "Card", isBookmarked);
    }

    public void promoteCard(Card card) {
        mSearchPresenter.promoteCard(card);
    }

    public void unpromoteCard(Card card) {
        mSearchPresenter.unpromoteCard(card);
    }

    public void markCardIncomplete(Card card) {
        mSearchPresenter.markCardIncomplete(card);
    }

    /**
     * Routes an updated card by cardType: pack and journey cards refresh the big-card adapter,
     * media and course cards refresh the smart-bite adapter, and both kinds also refresh the mixed
     * view. Other types, or a missing cardType, are ignored.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && updateCardEvent.card != null && updateCardEvent.card.cardType != null) {
            if (updateCardEvent.card.cardType.equalsIgnoreCase("pack") ||
                    updateCardEvent.card.cardType.equalsIgnoreCase("journey")) {

                if (bigCardAdapter != null) {
                    bigCardAdapter.updateCardItem(updateCardEvent.card);
                }

                if (discoverAdapter != null) {
                    discoverAdapter.replaceCard(updateCardEvent.card);
                }

            } else if (updateCardEvent.card.cardType.equalsIgnoreCase("media") ||
                    updateCardEvent.card.cardType.equalsIgnoreCase("course")) {
                if (smartBiteAdapter != null) {
                    smartBiteAdapter.updateCard(updateCardEvent.card);
                }

                if (discoverAdapter != null) {
                    discoverAdapter.replaceCard(updateCardEvent.card);
                }
            }
        }
    }

    /**
     * Syncs play state across the mixed view's card sections: the card matching currentCardId
     * takes the event's state, and the one matching previousCardId is set to ENDED. When an id
     * appears in several sections the last match is used; the previous card is redrawn before the
     * current one.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        try {
            if (mediaCardEvent == null || discoverAdapter == null) {
                return;
            }

            Card unSelectedCard = null;
            Card selectedCard = null;

            List<Discover> discovers = discoverAdapter.getDiscovers();
            if (discovers != null && discovers.size() > 0) {
                for (Discover discover : discovers) {
                    if (discover != null) {
                        if (discover.cardList != null && discover.cardList.size() > 0) {
                            for (Card card : discover.cardList) {
                                if (card != null) {
                                    if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                        selectedCard = card;
                                        selectedCard.mediaState = mediaCardEvent.mediaState;
                                    } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                        unSelectedCard = card;
                                        unSelectedCard.mediaState = Media.MediaState.ENDED;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (unSelectedCard != null) {
                discoverAdapter.replaceCard(unSelectedCard);
            }

            if (selectedCard != null) {
                discoverAdapter.replaceCard(selectedCard);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onEventMainThread MediaCardEvent ==>> " + e.getMessage());
            }
        }

    }

    /**
     * Status 2 shows the action message with true, status 1 shows it with false, and any other
     * status shows nothing.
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
