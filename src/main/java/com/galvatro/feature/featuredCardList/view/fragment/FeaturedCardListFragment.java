/*
 * Shows the featured cards of the home screen as a paged, pull-to-refresh list of big cards, with
 * an empty-state message when nothing arrives. onCreate takes the user and organization from the
 * host activity, onCreateView binds the views and builds the recycler view and adapter, and
 * onActivityCreated injects the presenters before asking for the first page. The presenter answers
 * through the FeaturedCardView callbacks showCards and showTopicNames, while later pages are
 * fetched here directly when the adapter calls loadMore. feedOffset, interestOffset and
 * hasMoreFeeds carry paging state between these calls, and EventBus events, which arrive from
 * onStart until onDestroy, update, remove or reload cards. The user-visible hint decides when
 * embedded video plays and when the player is released.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.featuredCardList.view.FeaturedCardView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the FeaturedCardView that its presenter pushes pages, topic names and offline errors
 * back into. The hosting activity is expected to implement FeaturedCardListListener, which
 * supplies the user, organization and session manager and handles navigation.
 */
public class FeaturedCardListFragment extends LoadDataFragment implements FeaturedCardView {

    @BindView(R.id.feed_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.rv_card_list)
    CustomBigCardRecyclerView mFeedRecyclerView;

    @BindView(R.id.swipe_refresh_feed_layout)
    SwipeRefreshLayout mSwipeRefreshFeedLayout;

    /**
     * Background of the list when the older design is used; onCreateView picks between this and
     * mHomeV5DesignDefaultColor by useHomeV5Design.
     */
    @BindColor(R.color.feed_background_color)
    public int mDefaultBackgroundColor;

    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindString(R.string.no_featured_content_title)
    public String mNoFeaturedContentTitle;

    @BindString(R.string.no_featured_content_message_smart_card)
    public String mNoFeaturedContentMessageSmartCard;

    private static final boolean debugEnabled = true;

    /**
     * Static, so a single value is shared by every instance of this fragment. onActivityResult
     * falls back to it when the result has no Intent, and setRefreshing dismisses it when called
     * from a broadcast.
     */
    private static String pendingCardId;

    /**
     * Static and replaced on each createUserClickListener call, so it holds the parameters of the
     * most recent profile click of any instance.
     */
    private static AmplitudeEventParameters analyticsParameters;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    EventBus mEventBus;

    /**
     * Compared case-insensitively in setRefreshing against mDissmissCardString and
     * mDissmissVideoStreamString to pick the confirmation message.
     */
    private String pendingDismissType;

    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;

    @BindString(R.string.delete_insight_successful_message)
    public String mCardDeleteSuccessfullMessage;

    @BindString(R.string.dismiss_videostream)
    public String mDissmissVideoStreamString;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.video_resource_error_message)
    public String mVideoResourceErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamRecordingResourceErrorMessage;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;


    @BindString(R.string.follow_button_text)
    public String mFeedConstantsFollowbutton;

    @BindString(R.string.following_button_text)
    public String mFeedConstantsFollowingbutton;

    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    /**
     * Set in onCreate only when the hosting activity implements FeaturedCardListListener; most
     * calls on it are guarded against null.
     */
    private FeaturedCardListListener listener;

    private Unbinder unbinder;

    private BigCardAdapter adapter;

    /**
     * isVisibleToUser mirrors the last setUserVisibleHint call and gates video play and release.
     * hasNetwork is passed to the presenter's load calls; it is sampled in onCreateView and after
     * each page, and forced to true by reloadFeeds.
     */
    private boolean isVisibleToUser, hasNetwork;

    @Inject
    FeaturedCardPresenter mFeedListPresenter;

    /**
     * Used both as the requested page size and as the threshold in showCards: a page with at least
     * this many cards means more may follow.
     */
    private final int pageSize = 9;

    /**
     * feedOffset counts the feed cards received so far and is sent as the offset of the next
     * request; a value of zero makes the next showCards replace the list instead of appending.
     * interestOffset does the same for interest topics.
     */
    private int feedOffset, interestOffset;

    /**
     * Starts true and stops loadMore from requesting further pages once a short or empty page has
     * arrived.
     */
    private boolean hasMoreFeeds;

    private Context context;

    private SessionManagerService sessionManager;

    //HomeTab v5 Variable Declaration
    private boolean useHomeV5Design;

    private User currentUser;

    private Organization organization;
    /**
     * The current user's organization id, or 0 when no user is known; it selects the stored
     * primary colour and is handed to the base class.
     */
    private int organizationId;

    /**
     * Each call returns a new instance. The design flag is stored in a field and also in the
     * arguments bundle.
     */
    public static FeaturedCardListFragment newInstance(boolean useHomeV5Design) {
        FeaturedCardListFragment fragment = new FeaturedCardListFragment();
        fragment.useHomeV5Design = useHomeV5Design;
        Bundle args = new Bundle();
        args.putBoolean("useHomeV5Design", useHomeV5Design);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts each instance at the first page, with further pages assumed available.
     */
    public FeaturedCardListFragment() {
        feedOffset = 0;
        interestOffset = 0;
        hasMoreFeeds = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored argument wins; the field value is only the default when the key is absent.
        if (getArguments() != null)
            useHomeV5Design = getArguments().getBoolean("useHomeV5Design", useHomeV5Design);

        context = getActivity();
        // The listener is taken from the activity rather than passed in, so it is only set when
        // the activity implements the interface.
        if (context instanceof FeaturedCardListListener) {
            listener = (FeaturedCardListListener) context;
        }

        if (listener != null) {
            currentUser = listener.getUser();
            organization = listener.getOrganization();
        }

        // Falls back to 0 so that colour and organization lookups still have an id without a user.
        organizationId = currentUser != null ? currentUser.organizationId : 0;

        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_fragment_user_list, container, false);
        // Binding has to happen before any bound view, colour or string is read below; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mFeedRecyclerView.setBackgroundColor(useHomeV5Design ? mHomeV5DesignDefaultColor : mDefaultBackgroundColor);

        // Captured before the first load so that loadFeeds, called later in onActivityCreated,
        // tells the presenter whether the network can be used.
        hasNetwork = SystemUtil.isInternetAvailable(context);
        // Resets visibility to the list; setupRecyclerView then installs the layout manager,
        // listener and adapter in that order.
        initializeView();

        setupRecyclerView();

        // The spinner uses the organization's stored primary colour; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        mSwipeRefreshFeedLayout.setColorSchemeColors(
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));

        setOrganizationId(organizationId);

        // Every pull-to-refresh goes through refreshFeeds, which checks connectivity first.
        mSwipeRefreshFeedLayout.setOnRefreshListener(() -> FeaturedCardListFragment.this.refreshFeeds());
        return view;
    }

    /**
     * When offline no request is made, so no showCards will follow to stop the spinner; the method
     * stops it here and shows the no-internet bar instead.
     */
    private void refreshFeeds() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            stopRefreshing();
        } else
            reloadFeeds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before loadFeeds because mFeedListPresenter is only set by injection; it also
        // gives the presenter this view so its results reach showCards.
        injectDependencies();

        // Requests the first page. It does nothing when onCreate found no user.
        loadFeeds();

        if (!SystemUtil.isInternetAvailable(context))
            showSnackBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Prefers the card id sent back in the result Intent and uses the static pendingCardId
        // only when the Intent is null.
        String cardId;
        if (data != null)
            cardId = data.getStringExtra("cardId");
        else
            cardId = pendingCardId;
        // The request code and result code must both be 103, or both be 104, and the id must be
        // non-empty; either case removes the card from the list.
        if (requestCode == 103
                && resultCode == 103
                && cardId != null && cardId.length() > 0) {
            dismissCard(cardId);
        } else if (requestCode == 104
                && resultCode == 104
                && cardId != null && cardId.length() > 0) {
            dismissCard(cardId);
        }
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mFeedRecyclerView.setLayoutManager(layoutManager);
        // Supplies the recycler view with user and organization, and ties video autoplay to the
        // fragment's user-visible hint, so a page that is not showing does not start playback.
        mFeedRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            @Nullable
            public Organization getOrganization() {
                return FeaturedCardListFragment.this.organization;
            }

            @Override
            public User getUser() {
                return currentUser;
            }

            @Override
            public boolean isAutoPlayEnabled() {
                Timber.e("inside isViewInFocus : " + FeaturedCardListFragment.this.getUserVisibleHint());
                return getUserVisibleHint();
            }
        });
        // The adapter is created only after the layout manager and listener are set on the
        // recycler view.
        setupAdapter();
    }

    private void injectDependencies() {
        // Injects the presenters, the analytics service and the EventBus from the home component.
        getComponent(HomeComponent.class).inject(this);

        mFeedListPresenter.setView(this);

        // The session manager comes from the host listener set in onCreate.
        this.sessionManager = listener.getSessionManager();
    }

    private void setupAdapter() {
        // Adds 12dp of vertical spacing between cards.
        mFeedRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));
        // The adapter starts with an empty list and is filled by showCards, showTopicNames and
        // later pages; it tags its cards with the home feed screen type and the organization's
        // primary colour.
        adapter = new BigCardAdapter(getActivity(), mFeedRecyclerView, new ArrayList<>(),
                "home_feed_screen_type",
                PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0), currentUser, organization);
        // All card interactions raised by the adapter go through cardListener, defined at the end
        // of the class.
        adapter.setListener(cardListener);
        mFeedRecyclerView.setAdapter(adapter);
    }

    /**
     * Going back to offset zero makes the next showCards clear both the adapter and the recycler
     * view's own list before adding the new first page. For example, with 18 cards loaded, a
     * reload sends offset 0 and the 9 returned cards replace all 18.
     */
    private void reloadFeeds() {
        hasNetwork = true;
        feedOffset = 0;
        interestOffset = 0;
        loadFeeds();
    }

    /**
     * Same as stopRefreshing, but also samples connectivity again so that the next page request is
     * made with the current network state.
     */
    private void stopRefreshingWithNetworkCheck() {
        hasNetwork = SystemUtil.isInternetAvailable(context);
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing())
            mSwipeRefreshFeedLayout.setRefreshing(false);
    }

    /**
     * Starts with the list shown and the empty state hidden; updateEmptyView switches them once
     * the first page arrives.
     */
    private void initializeView() {
        if (mEmptyViewContainer != null)
            mEmptyViewContainer.setVisibility(View.GONE);
        if (mFeedRecyclerView != null)
            mFeedRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The null check matters because the bound layout is cleared by the unbind in onDestroyView
     * while callbacks may still arrive.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing())
            mSwipeRefreshFeedLayout.setRefreshing(false);
    }

    /**
     * Scrolls the adapter's list back to the top; it is used for ScrollTopViewEvent.
     */
    private void refreshAdapterView() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    /**
     * Returns the adapter's scrolled distance rather than a number of cards, or 0 before the
     * adapter exists.
     */
    public int getFeedCount() {
        return adapter != null ? adapter.getScrolledDistance() : 0;
    }

    @Override
    public void showCards(List<Card> cards) {
        try {
            stopRefreshingWithNetworkCheck();
            // A null result keeps paging open, while a page shorter than pageSize (9) closes it.
            hasMoreFeeds = cards == null || cards.size() >= pageSize;

            // Clears only when a non-null page arrives at offset zero, so an empty first page
            // still empties the list and shows the empty view.
            if (adapter != null && cards != null && feedOffset == 0) {
                adapter.clearCards();
                prepareRecyclerView();
            }
            if (adapter != null && cards != null && cards.size() > 0) {
                feedOffset += cards.size();
                // File attachments are resolved before the cards reach the adapter, and the same
                // resolved list is given to the recycler view so the two stay in step.
                cards = PresentationUtility.resolveCardsFilestacks(context, cards);
                adapter.addCards(cards);
                mFeedRecyclerView.setCardList(cards);
            }
            updateEmptyView();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in renderFeedList ==>> " + ex.getMessage());
        }
    }

    /**
     * Shows the empty-state texts when there is no adapter or it has no cards; otherwise it shows
     * the list. Nothing changes while the views are unbound.
     */
    private void updateEmptyView() {
        if (mEmptyViewContainer != null && mFeedRecyclerView != null) {
            boolean isEmptyList = (adapter == null || adapter.getCards() == null || adapter.getCards().size() < 1);
            if (isEmptyList) {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mFeedRecyclerView.setVisibility(View.GONE);
                if (mEmptyViewMessage != null
                        && mEmptyViewMessage1 != null) {
                    mEmptyViewMessage.setText(mNoFeaturedContentTitle);
                    mEmptyViewMessage1.setVisibility(View.VISIBLE);
                    mEmptyViewMessage1.setText(mNoFeaturedContentMessageSmartCard);
                }

            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
                mFeedRecyclerView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showTopicNames(List<String> interests) {
        try {
            if (interests != null && interests.size() > 0 && adapter != null) {
                List<Card> cards = new ArrayList<>();
                interestOffset += interests.size();
                for (String interest : interests) {
                    Card interestCard = new Card();
                    interestCard.interestTopicName = interest;
                    interestCard.type = "user_interest";
                    cards.add(interestCard);
                }
                cards = PresentationUtility.resolveCardsFilestacks(context, cards);
                adapter.addCards(cards);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while requesting more feeds ==>> " + ex.getMessage());
        }
    }

    @Override
    public void showCard(Card card) {
        if (listener != null)
            listener.openCard(card, EdDataConstant.feedCardType);
    }

    @Override
    public void setRefreshing(boolean isFromBroadcastIntent) {
        if (pendingCardId != null && pendingCardId.length() > 0 && isFromBroadcastIntent) {
            dismissCard(pendingCardId);
            if (pendingDismissType.equalsIgnoreCase(mDissmissCardString))
                showMessage(mCardDeleteSuccessfullMessage);
            else if (pendingDismissType.equalsIgnoreCase(mDissmissVideoStreamString))
                showMessage(mStreamDeleteSuccessfullMessage);
        }

    }

    @Override
    public void updateCardAt(Card card, int index) {
        if (listener != null)
            listener.playMedia(card, index);
    }

    @Override
    public void removeCard(Card card) {
        this.listener.openCard(card, EdDataConstant.featuredScreenType);
    }

    /**
     * Requests pageSize cards from feedOffset for the home screen's featured section, and also
     * requests interest topics from interestOffset when the chat bot setting is on for this user.
     * The results arrive later through showCards and showTopicNames.
     */
    private void loadFeeds() {
        if (currentUser != null) {
            mFeedListPresenter.loadFeeds(hasNetwork, currentUser.id, currentUser.uid,
                    pageSize, feedOffset, true,
                    "home", "featured");

            if (PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", currentUser.uid)) {
                mFeedListPresenter.loadUserInterests(currentUser.uid, pageSize, interestOffset, hasNetwork);
            }
        }
    }

    /**
     * Removes the card with this id from the adapter, passing the delete confirmation message.
     */
    private void dismissCard(String cardId) {
        adapter.removeCard(cardId, mCardDeleteSuccessfullMessage);
    }

    /**
     * Asks the presenter to delete the user's interest for contentId when the presenter is
     * injected, and removes the card from the adapter in either case.
     */
    public void dismissCardWithMessage(String contentId, String cardId) {
        if (mFeedListPresenter != null) {
            mFeedListPresenter.deleteUserInterest(currentUser.uid, contentId);
        }
        adapter.removeCard(cardId, mCardDeleteSuccessfullMessage);
    }

    /**
     * PROMOTE reloads from the first page. UN_PROMOTE removes the card from both the adapter and
     * the recycler view's list. Any other state updates the card in place, unless the event's
     * cardId equals featured_card_feed_screen_type.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null) {
            if (event.card != null) {
                if (event.state == UpdateCardEvent.CardUpdateState.PROMOTE) {
                    reloadFeeds();
                } else if (event.state == UpdateCardEvent.CardUpdateState.UN_PROMOTE) {
                    adapter.removeCard(event.card.id, "");
                    updateRecyclerCardId(event.card.id);
                } else {
                    if (adapter != null
                            && !"featured_card_feed_screen_type".equalsIgnoreCase(event.cardId))
                        adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, event.card));
                }

            }
        }
    }

    /**
     * The listener receives a new parameters object, filled with this user's id and the given
     * whereId.
     */
    private UserOnClickListener createUserClickListener(
            Context context, SessionManagerService sessionManager, User user, String whereId) {
        // The shared static parameters object is replaced here, so each call builds a fresh object
        // for its own listener.
        analyticsParameters = new AmplitudeEventParameters();

        analyticsParameters.eventName = "view_user";
        analyticsParameters.wherePageClass = "home_taba";
        analyticsParameters.whereId = whereId;
        analyticsParameters.objectId = user.id;

        return new UserOnClickListener(context, sessionManager, user, currentUser, null, analyticsParameters);
    }

    /**
     * Fetches the next page directly instead of through the FeaturedCardView callbacks. The
     * request runs on the io scheduler and is delivered on the main thread, and a progress row is
     * shown until it finishes. For example, with feedOffset 9 a page of 9 moves it to 18. An empty
     * or null page sets hasMoreFeeds to false, which stops further loadMore calls. An error only
     * removes the progress row, so the next loadMore tries the same offset again.
     */
    private void reloadFeedsForUser(User user) {
        try {
            if (adapter != null) {
                adapter.addProgressItem();
                mFeedListPresenter.getFeaturedCards(user.id, user.uid,
                        pageSize, feedOffset, hasNetwork, true,
                        "home", "featured")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cards) {
                                adapter.removeProgressItem();
                                if (cards != null && cards.size() > 0) {
                                    hasMoreFeeds = true;
                                    feedOffset += cards.size();
                                    // Lets the adapter raise loadMore again once this page has
                                    // been added.
                                    adapter.resetLoadingFlag();
                                    cards = PresentationUtility.resolveCardsFilestacks(context, cards);
                                    adapter.addCards(cards);

                                    if (mFeedRecyclerView!=null)
                                        mFeedRecyclerView.setCardList(cards);
                                } else
                                    hasMoreFeeds = false;
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("onError =====>>> " + error);
                                adapter.removeProgressItem();
                            }
                        });
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while requesting more feeds ==>> " + ex.getMessage());
        }
    }

    /**
     * Uses the organization id, or 0 without a user, when showing the no-internet bar.
     */
    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    /**
     * Any course update reloads the featured list from the first page.
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            reloadFeeds();

        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
        }
    }

    /**
     * Fetches the first event.count cards from offset 0 and replaces the whole adapter list with
     * them. A count of zero or less, or no user, does nothing. Errors are ignored, and feedOffset
     * is left as it was.
     */
    public void onEventMainThread(SyncFeedsEvent event) {
        try {
            int count = event.count;
            if (count > 0 && currentUser != null) {
                mFeedListPresenter.getFeaturedCardsFiltered(currentUser.id,
                        currentUser.uid,
                        count,
                        0,
                        true,
                        "home",
                        "featured")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cards) {
                                if (adapter != null)
                                    adapter.replaceCards(PresentationUtility.resolveCardsFilestacks(context, cards));
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
            }

        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating feeds in UI ==>> " + ex.getMessage());
        }
    }

    /**
     * Only updates from the three video stream screens are applied; a null screen name is treated
     * as empty and never matches. The card is updated in the list and then saved to the session
     * cache.
     */
    public void onEventMainThread(VideoStreamUpdateEvent event) {
        String screenName = event.screenName != null ? event.screenName : "";
        Card card = event.card;
        if (card != null && (screenName.equals("videostream_detail_screen")
                || screenName.equals("videostream_player_screen")
                || screenName.equals("user_profile_streams_screen"))) {
            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
            updateCachedCard(card);
        }
    }

    /**
     * Saves the card through the session manager; the result is only logged. Nothing happens
     * without a session manager or a card.
     */
    private void updateCachedCard(final Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result)
                        if (EdDataConstant.enableLog)
                            Timber.d("Got True from the updateCard ");
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            }, card);
        }
    }

    /**
     * Does nothing when offline. Statuses are compared case-insensitively: upcoming shows the
     * scheduled notice, and live plays the stream. past plays only when a recording with an HLS
     * location exists, otherwise it shows the recording error. Any other status shows the generic
     * stream error.
     */
    private void handleVideoStreamCard(Card card) {
        if (SystemUtil.isInternetAvailable(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status))
                showMessage(mNotificationVideoStreamScheduledStream);
            else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null)
                        listener.playVideoStream(card);
                    else
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                } else
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
            } else if ("live".equalsIgnoreCase(card.videoStream.status))
                listener.playVideoStream(card);
            else
                showMessage(mVideoStreamErrorMessage);
        }
    }

    /**
     * Only events for the featured screen scroll this list to the top.
     */
    public void onEventMainThread(ScrollTopViewEvent event) {
        try {
            if (event != null && event.screenName != null
                    && event.screenName.equalsIgnoreCase("featured")) {
                refreshAdapterView();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so the fragment registers only when not already registered,
        // with priority 10; registration is kept until onDestroy.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);

        // Playback resumes only if this page is the one the user sees.
        if (mFeedRecyclerView != null && isVisibleToUser)
            mFeedRecyclerView.playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing only when visible mirrors onStart, which restarts playback only in that case.
        if (isVisibleToUser)
            releaseRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onStop means events keep arriving after the view is
        // destroyed, which is why the handlers check views and the adapter for null.
        if (mEventBus != null && mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenters' pending work before the view goes away.
        if (mFeedListPresenter != null)
            mFeedListPresenter.dispose();

        if (mMarkAsCompletePresenter != null)
            mMarkAsCompletePresenter.unsubscribe();

        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.pausePlayer();
        }

        if (unbinder != null) {
            // ButterKnife's unbind sets the bound view fields to null, so later callbacks find
            // them null and skip view work.
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (mFeedRecyclerView != null) {
            if (isVisibleToUser) {
                mFeedRecyclerView.playVideo();
            } else {
                releaseRecyclerView();
            }
        }
    }

    /**
     * Clears the recycler view's own card list, kept in step with the adapter being cleared in
     * showCards.
     */
    private void prepareRecyclerView() {
        if (null != mFeedRecyclerView) {
            mFeedRecyclerView.clearCards();
        }
    }

    /**
     * Drops the card with this id from the recycler view's own list, matching the removal from the
     * adapter.
     */
    private void updateRecyclerCardId(@NotNull String id) {
        if (null != mFeedRecyclerView) {
            mFeedRecyclerView.removeCard(id);
        }
    }

    /**
     * When the home tab is left while this page is showing, the player is paused and released.
     */
    public void onEventMainThread(TabUnSelectedEvent event) {
        if (event != null && "home".equalsIgnoreCase(event.tabType) && isVisibleToUser) {
            releaseRecyclerView();
        }
    }

    /**
     * Pauses before releasing so playback stops before the player is freed.
     */
    private void releaseRecyclerView() {
        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.pausePlayer();
            mFeedRecyclerView.releasePlayer();
        }
    }

    /**
     * Status 2 shows the action message with the flag set to true, and status 1 with it set to
     * false; other statuses show nothing.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            if (event.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, event.action, true);
            } else if (event.status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, event.action, false);
            }
        }
    }

    /**
     * Scans every card once. A card matching currentCardId takes the event's media state, and a
     * card matching previousCardId is set to ENDED; ids are compared case-insensitively. When the
     * same card matches both ids, the current id wins because of the else-if. If several cards
     * match one id, each gets the new state, but only the last match is refreshed in the adapter.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        try {
            if (mediaCardEvent != null && adapter != null) {
                List<Card> cardList = adapter.getCards();
                if (cardList != null && cardList.size() > 0) {
                    Card previousCardData = null,
                            currentCardData = null;

                    for (Card card : cardList) {
                        if (card != null) {

                            if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = mediaCardEvent.mediaState;
                                currentCardData = card;
                            } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                previousCardData = card;
                            }
                        }
                    }

                    if (previousCardData != null)
                        adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, previousCardData));

                    if (currentCardData != null)
                        adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, currentCardData));
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside onEventMainThread of MediaCardEvent : ", ex.getMessage());
        }
    }

    /**
     * Bridges the adapter's card actions to this fragment's presenters, host listener and
     * navigation helpers.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void updateCardAtPosition(Card card, int position) {
            if (null != adapter)
                adapter.updateCardState(card, position);
        }

        @Override
        public void showMessage(String message) {
            FeaturedCardListFragment.this.showMessage(message);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            if (null != mGalvaTroAnalyticsService)
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
        }

        // Fills the analytics parameters for a like or unlike. If card.id is not numeric, the
        // parse throws, objectType is left unset, and the event is still logged with the fields
        // set so far.
        @Override
        public void setCardFavorite(Card card, boolean isLikeRequest) {
            AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
            try {
                amplitudeEventParameters.isLikeRequest = isLikeRequest;
                amplitudeEventParameters.wherePageClass = "home_taba";
                amplitudeEventParameters.objectClass = "card";
                amplitudeEventParameters.objectId = Integer.parseInt(card.id);
                amplitudeEventParameters.objectType = card.templateType;
            } catch (Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
            }
            AmplitudeUtil.logSmartCardEvent(amplitudeEventParameters);

        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mFeedListPresenter.getCard(cardId);
        }

        // The rating is cast to an int, so 3.7 is sent as 3. On success the adapter shows the card
        // returned by the server; on error it shows targetCard again and the error message.
        @Override
        public void rateContent(Card targetCard, String level, float rating) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = targetCard.id;
            ContentRatingItem item = new ContentRatingItem();
            item.level = level;
            item.rating = (int) rating;
            userContentCompletion.contentRatingItem = item;
            mFeedListPresenter.postContentRating(userContentCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
                            FeaturedCardListFragment.this.showMessage(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            adapter.updateCardItem(targetCard);
                            FeaturedCardListFragment.this.showMessage(mCardRatingErrorLabel);
                        }
                    });
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title,
                    currentUser != null ? currentUser.organizationId : 0);
        }

        // The card is saved to the session cache first, and the journey screen opens only after
        // the save succeeds; a save error is only logged.
        @Override
        public void openDetailedJourneyAtSection(Card targetCard, boolean scrollToSection) {
            if (targetCard != null && sessionManager != null) {
                sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        CardNavigator.openDetailedJourneyAtSection(context,
                                targetCard.id, "home_today_learning_screen_type", scrollToSection);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error inside FeaturedCardList -> in onJourneySubItem() Clicked : " + error.getMessage());
                    }
                }, targetCard);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // The attachment at index is handled by its mime type: video plays through the host, a
        // document opens as a file, and an image opens in the image viewer with a GIF flag. Any
        // other type shows the unsupported message. An out-of-range index throws inside the try
        // and is only logged.
        @Override
        public void openFileStackItem(int index, Card card) {
            try {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(index).mimetype))
                    FeaturedCardListFragment.this.listener.playMedia(card, index);

                else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(index).mimetype))
                    PresentationUtility.openCardFile(context, card, index,
                            currentUser != null ? currentUser.organizationId : 0,
                            currentUser != null ? currentUser.uid : 0);
                else if (CardTypeUtil.isImageMimeType(card.filestack.get(index).mimetype)) {
                    // The caption is the title when it is non-blank, otherwise the message; when
                    // both give nothing usable the image is not shown.
                    String message = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
                    if (message != null)
                        ImageUtil.getInstance().showProfileImage(
                                context, card.filestack.get(index).url, message, card.author,
                                false, card.filestack.get(index).mimetype.equalsIgnoreCase("image/gif"));
                } else
                    FeaturedCardListFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + e.getMessage());
            }
        }

        @Override
        public Single<Card> submitPollResponse(String cardID, PollOptionResponse selectedOption) {
            return mFeedListPresenter.postPollOption(cardID, selectedOption);
        }

        @Override
        public void fetchPathwayInfo(String cardID, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            mFeedListPresenter.loadPathwayCardInfo(cardID, pathwayCardInfoViewCallback);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            createUserClickListener(context, sessionManager, user, cardId).onClick(view);
        }

        // Channels that do not allow following are not opened; the coming-soon label is shown
        // instead.
        @Override
        public void openChannel(Channel channel, String screenType) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel,
                        screenType,
                        currentUser != null ? currentUser.organizationId : 0);
            } else
                FeaturedCardListFragment.this.showMessage(mComingSoonLabel);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, currentUser.uid, card.id);
        }

        @Override
        public void moveCard(Card card, int position) {
            // Cards of type video_stream go through the status checks of handleVideoStreamCard;
            // any other card plays at the given position through the host.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                FeaturedCardListFragment.this.handleVideoStreamCard(card);
            } else if (listener != null) {
                listener.playMedia(card, position);
            }
        }

        @Override
        public void onCardClicked(Card card) {
            if (FeaturedCardListFragment.this.listener != null)
                FeaturedCardListFragment.this.listener.openCard(card,
                        "home_today_learning_screen_type");
        }

        @Override
        public void loadMore() {
            // Further pages are requested only while hasMoreFeeds is true and a user is known.
            if (hasMoreFeeds && currentUser != null) {
                FeaturedCardListFragment.this.reloadFeedsForUser(currentUser);
            }
        }

        @Override
        public void shareCard(Card card) {
            if (FeaturedCardListFragment.this.listener != null)
                FeaturedCardListFragment.this.listener.openCardDetail(card);
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

        @Override
        public void navigateToCard(Card card, String whereId) {
            FeaturedCardListFragment.this.listener.handleCardAction(card, whereId);
        }

        @Override
        public void onCardUpdated(Card card) {
            FeaturedCardListFragment.this.updateCachedCard(card);
        }

        @Override
        public void markCardComplete(Card card) {
            // Passes the completion to the mark-as-complete presenter and returns nothing;
            // markContentComplete below instead returns a Single for the caller to subscribe to.
            if (null != mMarkAsCompletePresenter) {
                mMarkAsCompletePresenter.markCardComplete(card,
                        PresentationUtility.createCardCompletion(context, card));
            }
        }

        @Override
        public Single markContentComplete(Card card) {
            return mFeedListPresenter.markCompletion(
                    PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single markContentIncomplete(String cardID) {
            return mFeedListPresenter.markInCompletion(cardID);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            // The card id is sent as a string with the object type Card; likeOrUnlikeCard follows
            // the same shape.
            return mFeedListPresenter.toggleBookmark(String.valueOf(card.id),
                    "Card", isBookmarked);
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mFeedListPresenter.toggleLike(String.valueOf(card.id),
                    "Card", isLiked);
        }

        @Override
        public void refreshCard(Card card) {
            FeaturedCardListFragment.this.updateCachedCard(card);
        }

        @Override
        public void executeBookmark(Card card, boolean isBookmarked, @NotNull ApiRequestCallback callback) {
            // A null card is ignored, and the callback is then never invoked.
            if (card != null)
                mFeedListPresenter.executeBookmark(String.valueOf(card.id),
                        "Card", isBookmarked, callback);
        }

        @Override
        public void executeLike(Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null)
                mFeedListPresenter.executeLike(String.valueOf(card.id),
                        "Card", isLiked, callback);
        }
    };

    /**
     * Contract that the hosting activity implements to give the user, organization and session
     * manager and to perform navigation and media playback for the list.
     */
    public interface FeaturedCardListListener {
        void openCardDetail(Card card);

        SessionManagerService getSessionManager();

        void openCard(Card card, String screenType);

        void playVideoStream(Card card);

        void playMedia(Card card, int position);

        void onCardSelected(Card card);

        void logEvent(String eventName);

        void handleCardAction(Card card, String wherePageClassId);

        void openChannel(Channel channel, String screenType);

        User getUser();

        Organization getOrganization();

        void openPostDetail(String postId, String title, boolean isReportedByMe,
               String wherePageClass);
    }
}
