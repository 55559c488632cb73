/*
 * Shows the signed-in user's own content as a vertical list of sections, one per tab type that the
 * organization's custom tab configuration enables. When the host activity is created, the fragment
 * injects its dependencies and builds the tab configs. It then fills the adapter with a loading
 * placeholder per section and asks the presenter for each section's cards on an IO thread. Results
 * come back through the ProfileContentView callbacks, which replace or remove sections and toggle
 * the empty view. EventBus events received while registered (onStart to onDestroy) patch single
 * cards, reload sections or scroll to the top. Swipe-to-refresh rebuilds everything from scratch.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel;
import com.galvatro.domain.feature.publishVideoStream.event.SyncUserCardListUpdateEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent;
import com.galvatro.feature.profile.ProfileContentView;
import com.galvatro.feature.profile.presenter.ProfilePresenter;
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.user.ProfileListener;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.MediaPlayerManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MyContentFragment extends LoadDataFragment implements ProfileContentView {
    /**
     * Static, so one instance is shared by every MyContentFragment and reused by each
     * createUserClickListener call, which overwrites its fields.
     */
    private static AmplitudeEventParameters amplitudeParams;
    @BindView(R.id.profile_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.horizontal_card_view)
    RecyclerView mHorizontalCardItemView;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyTextView;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;

    @BindString(R.string.user_suspended_title)
    String mSuspendedTitleMsg;
    @BindString(R.string.user_suspended_default_message)
    String mSuspendedDescMsg;
    @BindString(R.string.okay)
    String mOkayMsg;

    @Inject
    ProfilePresenter mProfilePresenter;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    EventBus mEventBus;

    /**
     * Text for the empty view, set once in onCreateView.
     */
    @BindString(R.string.no_my_content)
    public String mNoProfileContents;

    private Context context;
    private Unbinder unbinder;
    /**
     * Taken from the host listener in initializeData, so it stays null until then and whenever the
     * activity is not a ProfileListener.
     */
    private SessionManagerService sessionManager;
    /**
     * Read once in onCreate from the host listener. Many paths skip work when it is null, and some
     * dereference it directly.
     */
    private User user;
    private Organization organization;
    private ProfileContentAdapter adapter;
    private ProfileListener listener;
    /**
     * Passed to every presenter load in loadMeTabContentItems. It is set true on first load when
     * online, on reload and on a liked UpdateCardEvent, and cleared by finishLoading.
     */
    private boolean forceRefresh = false;
    /**
     * Guards reloadTabs; finishLoading resets it to false.
     */
    private boolean isLoading = false;
    /**
     * Built from the organization by CustomTabConfigUtil. It stays null when there is no
     * organization, in which case no sections or loads happen.
     */
    private List<CustomTabConfig> tabConfigs = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity provides the user, organization and session manager when it implements
        // ProfileListener. Otherwise all three stay null and the fragment shows nothing but the
        // empty state.
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (context instanceof ProfileListener) {
            listener = ((ProfileListener) context);
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_content_fragment, container, false);
        // Binds the @BindView and @BindString fields. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        // The spinner uses the stored primary color of the user's organization, or of organization
        // id 0 when there is no user.
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mEmptyTextView.setText(mNoProfileContents);
        mSwipeListLayout.setOnRefreshListener(() -> refreshContent());
        return view;
    }

    private void refreshContent() {
        // When offline, no reload starts and the spinner is stopped at once, so the refresh
        // gesture ends with only the snackbar.
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoConnectionSnackBar();
            hideRefreshIndicator();
        } else {
            reloadTabs();
        }
    }

    /**
     * Returns a fresh, argument-less instance; all of its state comes from the host activity
     * later.
     */
    public Fragment createFragment() {
        return new MyContentFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because it needs the activity's HomeComponent and
        // the views bound in onCreateView.
        initializeData();
    }

    private void initializeData() {
        // Injection must come first: mProfilePresenter, the analytics service and mEventBus are
        // null until this call.
        getComponent(HomeComponent.class).inject(this);
        mProfilePresenter.setProfileContentView(this);
        if (listener != null) {
            sessionManager = listener.getSessionManager();
        }
        // forceRefresh becomes true only if the network is up at start. Offline first loads keep
        // it false.
        if (SystemUtil.isInternetAvailable(context)) {
            forceRefresh = true;
        }
        setupTabs();
    }

    private void setupTabs() {
        // Creates a new adapter every time, so each reload starts from an empty list instead of
        // merging into the old one.
        setupCardList();
        if (organization != null) {
            // Rebuilt on each call when there is an organization. Without one, the previous
            // tabConfigs, or null, is reused.
            tabConfigs = CustomTabConfigUtil.buildMeContentTabs(organization, context);
        }
        showProgressOnSections();
    }

    private void setupCardList() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The returned value is discarded; the call does not change the manager.
        linearLayoutManager.canScrollVertically();
        mHorizontalCardItemView.setLayoutManager(linearLayoutManager);
        // Starts with an empty section list. Sections arrive later through addContentLists and
        // updateContentList.
        adapter = new ProfileContentAdapter(getActivity(), mHorizontalCardItemView,
                new ArrayList<>(), "profile_screen_type", user);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setMiniCardListener(miniCardListener);
        mHorizontalCardItemView.setAdapter(adapter);
        PresentationUtility.setEdgeGlowColor(mHorizontalCardItemView, Color.parseColor(
                PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
    }

    /**
     * The view may already be unbound after onDestroyView, hence the null check. The spinner is
     * only cleared if it is showing.
     */
    private void hideRefreshIndicator() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    /*This Method is used for show progress bar in default all sections*/
    private void showProgressOnSections() {
        try {
            // For example, configs of types pathways, foo and shared give two placeholders,
            // pathways then shared, because unknown types match no case.
            ArrayList<MeTabContentList> dataList = new ArrayList<>();
            if (tabConfigs != null && tabConfigs.size() > 0) {
                for (CustomTabConfig tabConfig : tabConfigs) {
                    // With no user or presenter no placeholder is added for any config.
                    // loadMeTabContentItems then makes no requests either, for the same checks.
                    if (tabConfig.type == null || user == null || mProfilePresenter == null) {
                        continue;
                    }
                    switch (tabConfig.type) {
                        case "smartbite":
                            addLoadingSection(dataList, "smartbite");
                            break;

                        case "pathways":
                            addLoadingSection(dataList, "pathways");
                            break;

                        case "journey":
                            addLoadingSection(dataList, "journey");
                            break;

                        case "videos":
                            addLoadingSection(dataList, "videos");
                            break;

                        case "pitches":
                            addLoadingSection(dataList, "pitches");
                            break;

                        case "shared":
                            addLoadingSection(dataList, "shared");
                            break;

                        case "team_shared":
                            addLoadingSection(dataList, "team_shared");
                            break;

                        case "completed":
                            addLoadingSection(dataList, "completed");
                            break;

                        case "private":
                            addLoadingSection(dataList, "private");
                            break;
                    }
                }
            }
            if (adapter != null) {
                adapter.addContentLists(dataList);
            }
            // Called even when no placeholders were added; it returns without work when tabConfigs
            // is null or empty.
            loadMeTabContentItems();
        } catch (Exception e) {
            // Failures here are swallowed and only logged when logging is enabled, leaving
            // whatever placeholders were already added.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught on showProgressOnSections method ==>> " + e.getMessage());
            }
        }
    }

    /*This Method is used for add MeTabContentList in dataList*/
    private void addLoadingSection(List<MeTabContentList> dataList, String sectionType) {
        // A section with only its type and the loading flag set, so the adapter can show a
        // progress row until its cards arrive.
        MeTabContentList contentList = new MeTabContentList();
        contentList.type = sectionType;
        contentList.isLoading = true;
        dataList.add(contentList);
    }

    /**
     * This Method is used for load Me tab Content API
     */
    private void loadMeTabContentItems() {
        try {
            if (tabConfigs != null && tabConfigs.size() > 0) {
                // Single-element arrays so the anonymous Subscriber can change them. They track
                // the index of the config being handled and whether it is the final one.
                final int[] counter = {-1};
                final boolean[] isLast = {false};
                // Each config is emitted and handled on an IO thread, so the presenter requests
                // are started off the main thread, one config after another in list order.
                Observable.from(tabConfigs).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<CustomTabConfig>() {
                    @Override
                    public void onCompleted() {
                        // Runs on the worker after the last config, then resets the flags on the main thread.
                        if (isLast[0]) {
                            new Handler(Looper.getMainLooper()).post(MyContentFragment.this::finishLoading);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomTabConfig tabConfig) {
                        loadTabContent(tabConfig);
                    }

                    public void loadTabContent(CustomTabConfig tabConfig) {
                        // The counter advances for every config, including ones skipped below. For
                        // three configs it takes 0, 1 and 2, and isLast becomes true at 2 because
                        // 2 equals size minus 1.
                        counter[0]++;
                        isLast[0] = counter[0] == tabConfigs.size()-1;
                        String type = tabConfig.type;
                        // The skip comes after isLast is updated, so a skipped final config still
                        // lets onCompleted post finishLoading.
                        if (type == null || user == null || mProfilePresenter == null) {
                            return;
                        }
                        // Index of the request to make for this tab type
                        int tabType = -1;
                        // Maps each known type to a request index. An unknown type leaves -1,
                        // which matches no case below and sends no request.
                        switch (type) {
                            case "smartbite":
                                tabType = 0;
                                break;
                            case "pathways":
                                tabType = 1;
                                break;
                            case "journey":
                                tabType = 3;
                                break;
                            case "videos":
                                tabType = 2;
                                break;
                            case "pitches":
                                tabType = 4;
                                break;
                            case "shared":
                                tabType = 5;
                                break;
                            case "team_shared":
                                tabType = 6;
                                break;
                            case "completed":
                                tabType = 7;
                                break;
                            case "private":
                                tabType = 8;
                                break;
                        }
                        // Five section types go through loadUserInsights with their own section
                        // name, the video and pitch ones adding a one-item source filter. shared
                        // and team_shared use loadUserInsightCards with a share kind, and
                        // completed and private have dedicated presenter calls.
                        switch (tabType) {
                            case 1:
                                mProfilePresenter.loadUserInsights(user.id, user.uid,
                                        forceRefresh, "me",
                                        "pathways", null);
                                break;
                            case 3:
                                mProfilePresenter.loadUserInsights(user.id, user.uid,
                                        forceRefresh, "me",
                                        "journey", null);
                                break;
                            case 2:
                                ArrayList<String> videoStreamSource = new ArrayList<>();
                                videoStreamSource.add("simple");
                                mProfilePresenter.loadUserInsights(user.id, user.uid,
                                        forceRefresh, "me",
                                        "videos", videoStreamSource);
                                break;
                            case 4:
                                ArrayList<String> pitchSource = new ArrayList<>();
                                pitchSource.add("role_play");
                                mProfilePresenter.loadUserInsights(user.id, user.uid,
                                        forceRefresh, "me",
                                        "pitches", pitchSource);
                                break;
                            case 0:
                                mProfilePresenter.loadUserInsights(user.id, user.uid,
                                        forceRefresh, "me",
                                        "smartbite", null);
                                break;
                            case 5:
                                mProfilePresenter.loadUserInsightCards(user.id, user.uid,
                                        forceRefresh, "me",
                                        "shared", "user_share");
                                break;
                                case 6:
                                mProfilePresenter.loadUserInsightCards(user.id, user.uid,
                                        forceRefresh, "me",
                                        "team_shared", "team_share");
                                break;
                                case 7:
                                mProfilePresenter.loadCompletedCards(user.id, user.uid, true,
                                        forceRefresh, "me",
                                        "completed");
                                break;
                            case 8:
                                // Passes an empty string as the first argument and the current
                                // time in milliseconds.
                                mProfilePresenter.loadPrivateCards("", user.id, user.uid, forceRefresh, true,
                                        "me",
                                        "private", System.currentTimeMillis());
                                break;
                        }
                    }
                });
                // finishLoading is posted from onCompleted once isLast has been set for the final
                // config. Until then forceRefresh keeps its current value.
                hideRefreshIndicator();
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in loadMeTabContentItem ==>> " + throwable.getMessage());
            }
        }
    }

    /**
     * Posted to the main looper because it touches the SwipeRefreshLayout and must not run on the
     * IO thread that finishes the load.
     */
    private void finishLoading() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
        isLoading = false;
        // Clearing forceRefresh means later loads started without setting it again pass false to
        // the presenter.
        forceRefresh = false;
    }

    private void reloadTabs() {
        // Ignored while isLoading is true. Otherwise tabConfigs is rebuilt, forceRefresh is set
        // and setupTabs replaces the adapter, adds placeholders and reloads every section.
        if (!isLoading) {
            if (organization != null) {
                tabConfigs = CustomTabConfigUtil.buildMeContentTabs(organization, context);
            }
            forceRefresh = true;
            setupTabs();
        }
    }

    @Override
    public void hideContentLoader() {
        hideRefreshIndicator();
    }

    @Override
    public void showInsight(Insight insight, String insightType) {
        // A null insight becomes a null card list, which showCards treats like an empty one.
        showCards(insight != null ? insight.cardList : null, insightType);
    }

    @Override
    public void showCards(List<Card> cards, String sectionType) {
        // A fresh section object carrying only the type, plus the cards when there are any. The
        // adapter is given it in place of the loading placeholder of the same type.
        MeTabContentList contentList = new MeTabContentList();
        contentList.type = sectionType;
        // Example: showCards(empty, "shared") removes the shared section and then calls
        // updateContentList with no cards assigned. showCards(empty, "pathways") skips the
        // removal, because pathways is not a card-list type.
        if (cards != null && cards.size() > 0) {
            contentList.cardList = cards;
        } else if (isCardListType(sectionType) && adapter != null) {
            adapter.removeContentListByType(sectionType);
        }
        if (adapter != null) {
            adapter.updateContentList(contentList);
        }
        // Run after each section update, so the empty view reflects the adapter's item count once
        // every response has arrived.
        updateEmptyState();
    }

    /**
     * Method is used for visible and hide empty layout
     */
    private void updateEmptyState() {
        if (mEmptyViewContainer != null && mHorizontalCardItemView != null) {
            // Both views are driven by the same count: with no adapter or zero items the empty
            // container shows and the list hides, otherwise the reverse.
            mEmptyViewContainer.setVisibility(adapter != null && adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            mHorizontalCardItemView.setVisibility(adapter != null && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isCardListType(String type) {
        // Case-insensitive. These four are the types that showCards drops entirely when their list
        // comes back empty.
        return "shared".equalsIgnoreCase(type) || "team_shared".equalsIgnoreCase(type)
                || "completed".equalsIgnoreCase(type) || "private".equalsIgnoreCase(type);
    }

    /**
     * Callbacks used by the adapter's cards. Most forward to the host ProfileListener or the
     * presenter, and several do nothing or return null.
     */
    private final MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.onCardAction(card, "profile_screen_type");
            }
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            // The card id becomes the analytics whereId through createUserClickListener's from
            // parameter, and the click is fired at once on the given view.
            createUserClickListener(context, sessionManager, user, cardId).onClick(view);
        }

        @Override
        public void joinOrLeaveGroup(int groupId, boolean join) {

        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Requires a non-null user. getOfflineFilePath below has the same requirement.
            return PresentationUtility.fetchOfflineStatus(context, MyContentFragment.this.user.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            // Like fetchOfflineStatus, this reads the uid from the fragment's user field, not from
            // a parameter.
            return PresentationUtility.getOfflineFilePath(context, MyContentFragment.this.user.uid, card);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            // The analytics service is only present after injection in initializeData.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
            }
        }

        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void navigateToCard(Card card, String screenType) {
            // Assumes the host activity supplied a ProfileListener, since listener is used without
            // a check.
            listener.onCardMessage(card, screenType);
        }

        @Override
        public Single followOrUnfollow(Card card, boolean follow) {
            return null;
        }

        @Override
        public void shareCard(Card card) {
            // The presenter check only gates the call. The card itself goes to the host listener's
            // onCardSelected, which also needs a non-null listener.
            if (mProfilePresenter != null) {
                listener.onCardSelected(card);
            }
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {

        }

        @Override
        public void setCardFavorite(Card card, boolean isLiked) {

        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            // true likes the card and false unlikes it, both with type
            // "Card".
            if (isLiked) {
                return mProfilePresenter.likeCard(card.id, "Card");
            } else {
                return mProfilePresenter.unLikeCard(card.id, "Card");
            }
        }

        @Override
        public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback apiCallback) {

        }

        @Override
        public void openCardUrl(String message) {
            // Shows the text as a message rather than opening it as a URL.
            MyContentFragment.this.showMessage(message);
        }


        @Override
        public void openLink(String url, String title) {
            // Opens the link with the user's organization id, or 0 with no user, like the other
            // color and snackbar calls.
            PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
        }

        @Override
        public void requestCardUnlock(Card card, boolean isLiked, ApiRequestCallback apiCallback) {
            if (card != null) {
                // The like flag is passed through as-is. A null card makes no request.
                mProfilePresenter.toggleLikeAndBookmark(card.id, "Card", isLiked, apiCallback);
            }
        }

        @Override
        public void updateCachedCard(Card card) {
            // Writes the card to the session manager's store; see updateCardInCache.
            updateCardInCache(card);
        }

        @Override
        public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> listener) {
            // The listener parameter here is the callback for the status result, which hides the
            // fragment's ProfileListener field of the same name.
            mProfilePresenter.loadOfflineContentStatus(cardId, uid, listener);
        }
    };

    private final ProfileContentAdapter.OnItemClickListener itemClickListener = new ProfileContentAdapter.OnItemClickListener() {
        @Override
        public void onTabClick(String title) {
            // Forwards the tapped section title with the "me" tab name to the host listener, which
            // must be set.
            listener.onSessionMessage("me", title);
        }

        @Override
        public Organization getOrganization() {
            // Lets the adapter read the fragment's current organization instead of holding its own
            // copy.
            return MyContentFragment.this.organization;
        }
    };

    @Override
    public User getUser() {
        // The user read from the host listener in onCreate, or null.
        return user;
    }

    @Override
    public SessionManagerService getSessionManager() {
        // Null until initializeData has run and when the host is not a ProfileListener.
        return sessionManager;
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User userInside, String from) {
        // The shared static object is created on the first call only. Later calls reuse it and
        // overwrite all four fields below.
        if (amplitudeParams == null) {
            amplitudeParams = new AmplitudeEventParameters();
        }
        amplitudeParams.eventName = "view_user";
        amplitudeParams.wherePageClass = "home_taba";
        amplitudeParams.whereId = from;
        // userInside must be non-null, since its id is read here.
        amplitudeParams.objectId = userInside.id;
        return new UserOnClickListener(context, sessionManager, userInside, user, "me_taba", amplitudeParams);
    }

    private void showNoConnectionSnackBar() {
        // Colors the snackbar with organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Greenrobot EventBus calls onEventMainThread methods on the main thread, so this and the
     * other handlers may touch the adapter and views directly.
     */
    public void onEventMainThread(SmartBiteDeleteEvent event) {
        String sectionType = event.cardId;
        String type = event.type;
        // Only events whose type equals EdDataConstant.insightType, ignoring case, have effect.
        // The event's cardId is handed on as the value to remove.
        if (type != null && type.equalsIgnoreCase(EdDataConstant.insightType)) {
            removeSection(sectionType);
        }
    }

    public void onEventMainThread(UpdateCompletedCardCarousel event) {
        if (event != null) {
            if (adapter != null) {
                // Lets the adapter filter the given card out of the named section. Events with no
                // adapter are dropped.
                adapter.applyAdapterFilter(event.cardId, event.section);
            }
        }
    }

    public void onEventMainThread(SyncUserCardListUpdateEvent event) {
        try {
            // Only the SYNC_UPDATE_VIDEO_STREAM event, and only for users whose host passes the H
            // or G domain check, is handled. Others are ignored.
            if (event.eventName != null && event.eventName.equalsIgnoreCase("SYNC_UPDATE_VIDEO_STREAM")) {
                if (user != null && (PresentationUtility.isDomainTypeH(user.organizationHostName) ||
                        PresentationUtility.isDomainTypeG(user.organizationHostName))) {
                    // A draft reloads the pitches section with the role_play source, and a
                    // published stream reloads a livestream section. Both force a refresh whatever
                    // forceRefresh holds.
                    if (event.status.equalsIgnoreCase("draft")) {
                        ArrayList<String> pitchSource = new ArrayList<>();
                        pitchSource.add("role_play");
                        mProfilePresenter.loadUserInsights(user.id, user.uid, true,
                                "me",
                                "pitches", pitchSource);
                    } else if (event.status.equalsIgnoreCase("published")) {
                        mProfilePresenter.loadUserInsights(user.id, user.uid, true,
                                "me",
                                "livestream", null);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating User Video Stream ==>> " + e.getMessage());
            }
        }
    }

    private void removeSection(String sectionType) {
        if (adapter != null) {
            // Forwards the value straight to the adapter's removeCard; nothing happens before the
            // adapter exists.
            adapter.removeCard(sectionType);
        }
    }

    public void onEventMainThread(UpdateCardEvent eventModel) {
        // A liked event reads user.organizationHostName, so it requires a user. Outside the
        // upper-L domain it reloads every section through loadMeTabContentItems without adding
        // loading placeholders first.
        if (eventModel != null && eventModel.liked &&
                !PresentationUtility.isDomainTypeUpperL(user.organizationHostName)) {
            forceRefresh = true;
            loadMeTabContentItems();
        } else if (eventModel != null && eventModel.card != null) {
            if (adapter != null) {
                adapter.updateCard(eventModel.card);
            }
        }
    }

    public void onEventMainThread(MediaCardEvent medicaCardEvent) {
        try {
            if (medicaCardEvent != null) {
                if (adapter != null) {
                    List<MeTabContentList> contentLists = adapter.getContentLists();
                    Card playingCard = null;
                    Card endedCard = null;
                    if (contentLists != null && contentLists.size() > 0) {
                        // Scans every card in every section. A card whose id matches
                        // currentCardId, ignoring case, takes the event's media state, and one
                        // matching previousCardId is set to ENDED.
                        for (MeTabContentList meTabContentList : contentLists) {
                            if (meTabContentList != null && meTabContentList.cardList != null &&
                                    meTabContentList.cardList.size() > 0) {
                                for (Card card : meTabContentList.cardList) {
                                    if (card != null) {
                                        // Checked first, so a card matching both ids is treated as
                                        // playing and never marked ended.
                                        if (medicaCardEvent.currentCardId != null &&
                                                medicaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                            card.mediaState = medicaCardEvent.mediaState;
                                            // Each match changes the card's state, but only the
                                            // last playing and last ended card found are
                                            // remembered for the adapter update below.
                                            playingCard = card;
                                        } else if (medicaCardEvent.previousCardId != null &&
                                                medicaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                            card.mediaState = Media.MediaState.ENDED;
                                            endedCard = card;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The ended card is redrawn before the playing one. When no card matches, the
                    // adapter is not touched.
                    if (endedCard != null) {
                        adapter.updateCard(endedCard);
                    }
                    if (playingCard != null) {
                        adapter.updateCard(playingCard);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e("Exception inside onEventMainThread for Media Card event ", ex.getMessage());
        }
    }

    public void onEventMainThread(ShowTopOfMeTabEvent event) {
        try {
            // Only events for the "me" tab scroll the list back to its first item.
            if (mHorizontalCardItemView != null && event != null &&
                    "me".equalsIgnoreCase(event.tabName)) {
                mHorizontalCardItemView.scrollToPosition(0);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while show top of me tab event ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10, and only when not already registered, since onStart runs
        // again after every stop.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any media playing when the fragment leaves the foreground.
        MediaPlayerManager.getInstance().stopIfPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            // Unregistering here, not in onStop, keeps events flowing while the fragment is
            // stopped but not destroyed, as long as the view is still bound.
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mProfilePresenter != null) {
            // Ends the presenter's running subscriptions before the views go away.
            mProfilePresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            // ButterKnife's unbind clears the bound view fields, which is why view-touching
            // helpers such as hideRefreshIndicator and updateEmptyState check them for null.
            unbinder.unbind();
        }
    }

    private void updateCardInCache(Card card) {
        // Does nothing without a session manager or card. The save result is only logged, and only
        // when logging is enabled.
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("inside Error of UpdateCardInCache " + error.getMessage());
                    }
                }

                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("On Success UpdateCardInCache");
                    }
                }
            }, card);
        }
    }
}
