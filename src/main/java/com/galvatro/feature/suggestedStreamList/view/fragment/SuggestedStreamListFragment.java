/*
 * Shows a paged, pull-to-refresh list of suggested video stream cards and sends card actions to a
 * presenter, the host activity and an event bus. onCreate reads the user and organization from the
 * host activity through SuggestedStreamListener. onCreateView builds the recycler view and its
 * adapter. onActivityCreated injects dependencies and requests the first page. The presenter
 * answers through the SuggestedStreamListView callbacks showCards and showEmptyState, which move
 * the paging state forward and switch between the list and the empty view. pageOffset,
 * hasMorePages and forceRefresh are shared paging state: pull-to-refresh, the sync event and
 * activity creation reset it, and each delivered page advances it.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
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
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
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
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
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
 * @description - This class is responsible to load and fetch all the suggested Video Streams.
 */

public class SuggestedStreamListFragment extends LoadDataFragment implements SuggestedStreamListView{

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy, so the
     * onEventMainThread handlers below receive events for the whole created lifetime, including
     * while the fragment is stopped.
     */
    @Inject
    EventBus mEventBus;

    /**
     * Injected in injectDependencies, so it stays null until onActivityCreated; it serves paging,
     * like, bookmark, rating and single-card requests.
     */
    @Inject
    SuggestedStreamListPresenter mSuggestedStreamListPresenter;
    /**
     * Used by markCardComplete in the card listener and unsubscribed in onDestroyView.
     */
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    /**
     * Static, so every instance of this fragment shares one object; createUserClickListener
     * creates it lazily and overwrites its fields on each call.
     */
    public static AmplitudeEventParameters userViewEventParameters;

    /**
     * Stays null when the host does not implement SuggestedStreamListener; loadStreams then never
     * sends a request, and organization ids fall back to 0 everywhere.
     */
    private User user;
    private Organization organization;
    /**
     * Set only in onCreate, and only when the host activity implements SuggestedStreamListener.
     */
    private SuggestedStreamListener listener;

    //Adapter for the items
    private BigCardAdapter cardAdapter;

    //Data Ui elements
    @BindView(R.id.discover_see_more_recycler_view)
    CustomBigCardRecyclerView mSuggestedStreamListRV;

    /**
     * Its refresh spinner is stopped by hideRefreshing once a page or an empty result arrives, or
     * at once when a refresh starts offline.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    //Empty view elements
    @BindView(R.id.discover_see_more_list_fragment)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Shown with mNoStreamMessage in place of the recycler view whenever the adapter holds no
     * items after a page is handled.
     */
    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mDiscoverEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mDiscoverEmptyView;

    /**
     * Passed to the presenter with every page request; set true for a pull-to-refresh and for an
     * online first load, and cleared after showCards handles a page.
     */
    private boolean forceRefresh = false;
    /**
     * Gates loadMore; set false by a null or empty page and set back to true whenever paging
     * restarts.
     */
    private boolean hasMorePages = true;

    /**
     * Number of cards asked for in each page request.
     */
    private int pageSize = 10;
    /**
     * Count of cards received since the last reset, sent as the offset of the next request; for
     * example, pages of 10 and 7 cards leave it at 17. A value of 0 also tells showCards to clear
     * the list before adding cards.
     */
    private int pageOffset = 0;

    private Context context;
    private Unbinder unbinder;

    /**
     * Starts as an empty subscription, so it is never null before the first rating request
     * replaces it.
     */
    private Subscription cardUpdateSubscription = Subscriptions.empty();
    /**
     * Holds the rating subscriptions added by removeCardSubscription; onDestroyView clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Taken from the host in injectDependencies; updateCardInSession and
     * openDetailedJourneyAtSection skip their work while it is null.
     */
    SessionManagerService sessionManagerService;

    /**
     * ButterKnife binds these string resources in onCreateView, so they are null until the view is
     * bound.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.no_streams_message)
    public String mNoStreamMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * Static, so each newInstance call overwrites the value for every instance, including ones
     * already created.
     */
    private static String sourceName;

    /**
     * static constructor to instantiate the fragment
     *
     * @returns {@link SuggestedStreamListFragment}
     */
    public static SuggestedStreamListFragment newInstance(String source) {
        sourceName = source;
        return new SuggestedStreamListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity doubles as the Context for every utility call in this fragment.
        this.context = getActivity();
        if (context instanceof SuggestedStreamListener) {
            listener = (SuggestedStreamListener) context;
        }

        if (listener != null) {
            this.user = listener.getCurrentUser();
            this.organization = listener.getCurrentOrganization();
        }

        // An organization id of 0 is the fallback used throughout when no user is available.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //Inflate the fragment layout
        View rootView = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);

        //Bind the views with Butter knife
        unbinder = ButterKnife.bind(this, rootView);

        // The adapter is created here, before onActivityCreated calls loadStreams, which needs a
        // non-null cardAdapter.
        setupRecyclerView();
        // Color.parseColor throws IllegalArgumentException if the stored primary colour string
        // cannot be parsed.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));

        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, no request is made and no presenter callback will arrive, so the
                // spinner is stopped here directly.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showNoInternetMessage();
                    hideRefreshing();
                } else {
                    resetAndLoad();
                }
            }
        });

        return rootView;
    }


    /**
     * Restarts paging from the first page with a forced refresh; because pageOffset is 0,
     * showCards clears the existing cards when the reply arrives.
     */
    void resetAndLoad() {
        pageOffset = 0;
        forceRefresh = true;
        hasMorePages = true;

        loadStreams();
    }

    @Override
    public void showOfflineError() {
        showNoInternetMessage();
    }

    public void showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }


    /**
     * The null check covers presenter callbacks that arrive after onDestroyView, because
     * ButterKnife's unbind sets bound views to null.
     */
    void hideRefreshing() {
        // disable refresh only if it is in progress
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // greenrobot EventBus throws if the same subscriber registers twice, and onStart can run
        // again after onStop without an unregister in between.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before loadStreams because the presenter is injected here. It also reads the
        // session manager from listener, which must not be null at this point.
        injectDependencies();

        // The view and adapter are new here, so paging restarts from the first page.
        pageOffset = 0;
        hasMorePages = true;

        // Offline, forceRefresh keeps its current value and the request is still sent to the
        // presenter; online, the first page is always forced.
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetMessage();
        } else {
            forceRefresh = true;
        }

        loadStreams();
    }

    private void setupRecyclerView() {

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        mSuggestedStreamListRV.setLayoutManager(wrapContentLinearLayoutManager);

        setupAdapter();

        /**
         * to handle the playable view visible or not
         */
        mSuggestedStreamListRV.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Nullable
            @Override
            public User getUser() {
                return user;
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }

            @Override
            public boolean isAutoPlayEnabled() {
                return getUserVisibleHint();
            }
        });
    }

    private void setupAdapter() {

        // Adds a 12dp vertical gap between cards.
        int spacing = CommonAdapterMethods.getDimen12dp(context);
        mSuggestedStreamListRV.addItemDecoration(new VerticalSpaceItemDecoration(spacing));

        // The adapter starts with an empty list. Its type tag is the same string passed to the
        // host in onCardClicked and to openDetailedJourneyAtSection.
        cardAdapter = new BigCardAdapter(getActivity(), mSuggestedStreamListRV, new ArrayList<>(), "suggested_stream_list_type",
                PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0),
                user,
                organization);

        // cardListener is a field initializer, so it already exists when the adapter is built
        // here.
        cardAdapter.setListener(cardListener);
        mSuggestedStreamListRV.setAdapter(cardAdapter);
    }

    private void injectDependencies() {
        getComponent(SuggestedStreamComponent.class).inject(this);
        mSuggestedStreamListPresenter.setView(this);
        // Dereferences listener without a check, so the host activity must implement
        // SuggestedStreamListener.
        sessionManagerService = listener.getSessionManager();
    }

    private void loadStreams() {
        // No request is sent until both the user and the adapter exist.
        if (user != null && cardAdapter != null) {
            mSuggestedStreamListPresenter.updateAndFetch(pageSize, pageOffset, forceRefresh, user.uid, user.id);
        }
    }

    /**
     * bookmarkCard and unbookmarkCard forward directly to the presenter's promote and unpromote
     * calls.
     */
    public void bookmarkCard(Card card){
        mSuggestedStreamListPresenter.promoteCard(card);
    }

    public void unbookmarkCard(Card card){
        mSuggestedStreamListPresenter.unPromoteCard(card);
    }

    public void likeCard(Card card){
        mSuggestedStreamListPresenter.markCardIncomplete(card);
    }

    @Override
    public void showCards(List<Card> cards) {
        try {
            hideRefreshing();
            // A pageOffset of 0 means this is the first page after a reset, so the adapter and the
            // recycler view's own card list are emptied before new cards are added.
            if (cardAdapter != null && pageOffset == 0) {
                cardAdapter.clearCards();
                clearCardList();
            }

            // The offset advances by the number of cards actually received; for example, offset 10
            // plus a page of 7 becomes 17. A null or empty page ends paging.
            if (cards != null && cards.size() > 0) {
                pageOffset += cards.size();
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }

            if (cardAdapter != null) {
                // Clears the loading state and removes the progress footer that loadMore added,
                // before the new cards are appended.
                cardAdapter.resetLoadingFlag();
                cardAdapter.removeProgressItem();
                // The same resolved list goes to both the adapter and the recycler view, so both
                // hold the same card objects.
                List<Card> resourceCards = PresentationUtility.resolveCardsFilestacks(context, cards);
                cardAdapter.addCards(resourceCards);

                updateCardList(resourceCards);
            }
            // Cleared so that later loadMore pages are not forced.
            forceRefresh = false;

            //Check if adapter size is zero or not
            boolean emptyFlag = cardAdapter == null || cardAdapter.getItemCount() < 1;
            if(emptyFlag){
                mDiscoverEmptyView.setText(mNoStreamMessage);
                mDiscoverEmptyViewContainer.setVisibility(View.VISIBLE);
                mSuggestedStreamListRV.setVisibility(View.GONE);
            } else {
                mDiscoverEmptyViewContainer.setVisibility(View.GONE);
                mSuggestedStreamListRV.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // Any exception while updating the UI is swallowed and logged only when enableLog is
            // set.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught while updating UI ==>> " + e.getMessage());
        }
    }

    @Override
    public void showEmptyState() {
        // Stops the spinner and the footer but leaves pageOffset and hasMorePages unchanged, so a
        // later loadMore asks for the same offset again.
        hideRefreshing();

        if (cardAdapter != null) {
            cardAdapter.removeProgressItem();
            cardAdapter.resetLoadingFlag();
        }
    }

    @Override
    public void updateCardStatus(Card card, boolean promotedStatus) {
        // The card is changed in place before the event is posted, so any holder of the same
        // object sees the new isOfficial value.
        card.isOfficial = promotedStatus;
        postCardUpdateEvent(card, promotedStatus ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(promotedStatus ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    /**
     * Posts through EventBus.getDefault() rather than the injected mEventBus; a null card posts
     * nothing.
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState state) {
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.state = state;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * These two strings are bound by ButterKnife in onCreateView like the other string fields.
     */
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;

    @Override
    public void onResume() {
        super.onResume();
        mSuggestedStreamListPresenter.onResume();
        // Video playback resumes after the presenter has resumed.
        resumeCards();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuggestedStreamListPresenter.onPause();
        // The player is paused and also released, so resumeCards must start playback again on the
        // next resume.
        pauseCards();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            // Pairs with the registration in onStart.
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters and the rating subscriptions are stopped before unbind sets the bound
        // views to null.
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (mSuggestedStreamListPresenter != null) {
            mSuggestedStreamListPresenter.onDestroy();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * This method helps in creating user click listener.
     *
     * @param context Context
     * @param user    {@link User}
     * @return UserOnClickListener {@link UserOnClickListener}
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User user, String id) {
        //This method adds parameter for amplitude logging
        if (userViewEventParameters == null) {
            // Created once and then reused, so the fields below overwrite whatever the previous
            // click stored.
            userViewEventParameters = new AmplitudeEventParameters();
        }
        userViewEventParameters.eventName = "view_user";
        userViewEventParameters.wherePageClass = "home_taba";
        userViewEventParameters.whereId = id;
        // Dereferences user, so the card author passed in must not be null; whereId holds the card
        // id passed by the adapter.
        userViewEventParameters.objectId = user.id;

        // Passes both the clicked author and the signed-in user held by this fragment.
        return new UserOnClickListener(context, sessionManagerService, user, this.user, null, userViewEventParameters);
    }

    private void removeCardSubscription() {
        if (subscriptions != null && cardUpdateSubscription != null){
            // Adds the latest rating subscription to the composite so that onDestroyView clears
            // it.
            subscriptions.add(cardUpdateSubscription);
        }
    }

    public void onEventMainThread(SyncSuggestedVideoStreamsEvent suggestedStreamsEvent){
        try{
            int output = suggestedStreamsEvent.count;
            // Restarts paging from offset 0 but leaves forceRefresh unchanged, so the next request
            // is forced only if a pending refresh had already set it.
            pageOffset = 0;
            hasMorePages = true;

            loadStreams();
        }catch (Exception e){
            if(EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating suggested streams count in UI ==>> "+ e.getMessage());
        }

    }

    private void updateCardInSession(Card card){
        // Skipped when the session manager or the card is null; the save runs asynchronously and
        // its result is only logged.
        if(sessionManagerService != null && card != null){
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if(success && EdDataConstant.enableLog){
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            },card);
        }
    }


    /**
     * Receives every callback from the adapter. Methods that call listener or user without a null
     * check depend on the host and user set in onCreate.
     */
    private BigCardListener cardListener = new BigCardListener() {

        @Override
        public void onCardClicked(Card card) {
            if(listener != null){
                // Hands the card to the host with the same type tag the adapter was created with.
                listener.onCardTypeSelected(card, "suggested_stream_list_type");
            }
        }

        @Override
        public void updateCardAtPosition(Card changedCard, int itemPosition) {
            if(cardAdapter != null) {
                // Updates the visible item first and then saves the changed card through the
                // session manager.
                cardAdapter.updateCardState(changedCard, itemPosition);
            }
            updateCardInSession(changedCard);
        }

        @Override
        public void openFileStackItem(int itemPosition, Card changedCard) {
            try {
                // The mime type of the chosen filestack entry picks the route: video goes to the
                // host, a document opens as a file, an image opens in a full-screen viewer, and
                // anything else shows the unsupported message. A null filestack or an out-of-range
                // index falls into the catch and is only logged.
                if (CardTypeUtil.isVideoMimeType(changedCard.filestack.get(itemPosition).mimetype)) {
                        listener.onCardPositionSelected(changedCard,itemPosition);
                } else if (CardTypeUtil.isDocumentMimeType(changedCard.filestack.get(itemPosition).mimetype)) {
                    PresentationUtility.openCardFile(context, changedCard, itemPosition, user != null ? user.organizationId : 0, user != null ? user.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(changedCard.filestack.get(itemPosition).mimetype)) {
                    String message;
                    //Show image here using the Image View
                    if (changedCard.title != null && !changedCard.title.trim().isEmpty())
                        message = changedCard.title;
                    else
                        message = changedCard.message;
                    if (message != null) {
                        ImageUtil.getInstance().showProfileImage(context, changedCard.filestack.get(itemPosition).url,
                                message, changedCard.author, false, changedCard.filestack.get(itemPosition).mimetype.equalsIgnoreCase("image/gif"));
                    }

                } else {
                    SuggestedStreamListFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + e.getMessage());
            }
        }

        @Override
        public void moveCard(Card card,int adapterPosition) {
            // Video stream cards go through the status checks in handleVideoStreamClick; all other
            // cards go to the host with their adapter position.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamClick(card);
            } else {
                if(listener != null){
                    listener.onCardPositionSelected(card, adapterPosition);
                }
            }
        }

        @Override
        public void refreshCard(@Nullable Card targetCard) {
            updateCardInSession(targetCard);
        }

        @Override
        public void onCardUpdated(Card targetCard) {
            updateCardInSession(targetCard);
        }

        @Override
        public void loadMore() {
            // Ignored once hasMorePages is false. Offline, only the snackbar is shown and no
            // footer is added. Online, the footer is added and the next page is requested at the
            // current pageOffset.
            if (hasMorePages) {
                //load the next page
                if (!SystemUtil.isInternetAvailable(context)) {
                    showNoInternetMessage();
                } else {
                    if (cardAdapter != null) {
                        cardAdapter.addProgressItem();
                    }
                    loadStreams();
                }
            }
        }

        @Override
        public void rateContent(Card targetCard, String level, float rating) {
            UserContentCompletion completion = new UserContentCompletion();
            completion.completableId = targetCard.id;

            ContentRatingItem ratingItem = new ContentRatingItem();
            ratingItem.level = level;
            // The float rating is truncated toward zero; for example, 3.7 is sent as 3.
            ratingItem.rating = (int) rating;

            completion.contentRatingItem = ratingItem;
            // The request runs on the io scheduler and the result is handled on the main thread.
            // On success the item is replaced by the media-resolved card from the server; on error
            // the original card is put back.
            cardUpdateSubscription = mSuggestedStreamListPresenter.postContentRating(completion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
                            SuggestedStreamListFragment.this.showMessage(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable error) {
                            cardAdapter.updateCardItem(targetCard);
                            SuggestedStreamListFragment.this.showMessage(mCardRatingErrorLabel);
                        }
                    });

            // Registers the new subscription so that onDestroyView clears it.
            removeCardSubscription();
        }

        @Override
        public void openDetailedJourneyAtSection(Card targetCard, boolean scrollToSection) {
            if (targetCard == null || sessionManagerService == null)
                return;
            // The card is saved first, and navigation happens only after a successful save; a save
            // error is only logged.
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean cards) {
                    CardNavigator.openDetailedJourneyAtSection(context,targetCard.id, "suggested_stream_list_type", scrollToSection);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Error inside SuggestedStreamListFragment -> in onJourneySubItem() Clicked : " + e.getMessage());
                }
            }, targetCard);
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            // Make API call for the like or unlike
            if (card != null) {
                // The id is sent as a string with the type "Card"; for a null card no request is
                // made and the callback is not called.
                mSuggestedStreamListPresenter.executeLike(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked, @NotNull ApiRequestCallback callback) {
            // Make API call for the bookmark or unbookmark
            if (card != null) {
                mSuggestedStreamListPresenter.executeBookmark(String.valueOf(card.id), "Card", isBookmarked, callback);
            }
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if(mGalvaTroAnalyticsService != null) {
                // Skipped while the analytics service has not been injected.
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        @Override
        public Card resolveCardMedia(Card targetCard) {
            return PresentationUtility.resolveCardMedia(context, targetCard);
        }

        @Override
        public void markCardComplete(Card targetCard) {
            if(mMarkAsCompletePresenter != null) {
                // The completion payload is built from the card before it is handed to the
                // presenter.
                mMarkAsCompletePresenter.markCardComplete(targetCard, PresentationUtility.createCardCompletion(context, targetCard));
            }
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mSuggestedStreamListPresenter.getCard(cardId);
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mSuggestedStreamListPresenter.markContentIncomplete(cardId);
        }

        @Override
        public Single markContentComplete(Card card) {
            return mSuggestedStreamListPresenter.markContentComplete(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            // isLiked picks the like request; otherwise the unlike request is returned. In both
            // cases the Single is returned without being subscribed here.
            if(isLiked){
                return mSuggestedStreamListPresenter.likeCard(String.valueOf(card.id), "Card");
            }
            return mSuggestedStreamListPresenter.unlikeCard(String.valueOf(card.id), "Card");
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mSuggestedStreamListPresenter.setBookmark(String.valueOf(card.id), "Card", isBookmarked);
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback infoViewCallback) {
            mSuggestedStreamListPresenter.loadPathwayCardInfo(cardId, infoViewCallback);
        }

        @Override
        public void openChannel(Channel channel, String source) {
            // A channel opens only when it exists and allows following; otherwise the coming-soon
            // message is shown.
            if(channel != null && channel.allowFollow){
                CardNavigator.openChannel(context, channel, source, user != null ? user.organizationId : 0);
            } else {
                SuggestedStreamListFragment.this.showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void shareCard(Card card) {
            listener.onCardSelected(card);
        }

        @Override
        public void setCardFavorite(Card card, boolean isLiked) {
            AmplitudeEventParameters eventParameters = new AmplitudeEventParameters();
            try {
                eventParameters.isLikeRequest = isLiked;
                eventParameters.wherePageClass = "home_taba";
                eventParameters.objectClass = "card";
                // Integer.parseInt throws NumberFormatException for a non-numeric id; fields set
                // before the failure are kept, objectType stays unset, and the event is still
                // logged.
                eventParameters.objectId = Integer.parseInt(card.id);
                eventParameters.objectType = card.templateType;

            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
            }
            AmplitudeUtil.logSmartCardEvent(eventParameters);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
        }

        @Override
        public void navigateToCard(Card card, String source) {
            // Always passes the fixed "insight_screen_type" source to the host, whatever source
            // the adapter supplies.
            listener.onCardSourceSelected(card, "insight_screen_type");
        }

        @Override
        public void openUserProfile(View view, Context context, User cardAuthor, String cardId) {
            // Builds the click listener and fires its click at once on the given view.
            createUserClickListener(context, sessionManagerService, cardAuthor, cardId).onClick(view);
        }

        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse optionResponse) {
            return null;
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

        @Override
        public String getOfflineFilePath(Card card) {
            // Dereferences user, so this needs a signed-in user.
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
        }

        @Override
        public SessionManagerService  getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void showMessage(String message) {
            // Delegates to the fragment's own showMessage.
            SuggestedStreamListFragment.this.showMessage(message);
        }
    };

    /**
     * Returns the bookmark request without subscribing to it, so nothing is sent until the caller
     * subscribes.
     */
    public Single getCardStreamSingle(Card card, boolean status) {
        return mSuggestedStreamListPresenter.setBookmark(String.valueOf(card.id), "Card", status);
    }

    private void handleVideoStreamClick(Card card) {
        // Offline, nothing happens and no message is shown. The status is compared ignoring case,
        // and a null status fails every comparison, so it reaches the generic error message.
        if (SystemUtil.isInternetAvailable(context)) {
            if("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            }else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                // A past stream plays only if it has a recording with an HLS location; otherwise
                // the recording error message is shown.
                if(card.videoStream.recording != null){
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.onCardPlayRequested(card);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                }else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.onCardPlayRequested(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    private void updateCardList(List<Card>  cards) {
        // The recycler view keeps its own card list for playback, separate from the adapter's; the
        // null check covers calls made after the views are unbound.
        if (mSuggestedStreamListRV != null)
            mSuggestedStreamListRV.setCardList(cards);
    }

    private void clearCardList() {
        if (mSuggestedStreamListRV != null)
            mSuggestedStreamListRV.clearCards();
    }

    private void resumeCards() {
        if (mSuggestedStreamListRV != null)
            mSuggestedStreamListRV.playVideo();
    }

    private void pauseCards() {
        if (mSuggestedStreamListRV != null) {
            mSuggestedStreamListRV.pausePlayer();
            mSuggestedStreamListRV.releasePlayer();
        }
    }


    /**
     * This method helps in receiving the update card event.
     *
     * @param updateCardEvent This event helps in updating card in UI.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent){
        // Does nothing before the adapter exists; otherwise it refreshes the item and saves the
        // card through the session manager.
        if (updateCardEvent != null && updateCardEvent.card != null && cardAdapter != null) {
            cardAdapter.updateCardItem(updateCardEvent.card);
            updateCardInSession(updateCardEvent.card);
        }
    }

    /**
     * This method helps in receiving card action events.
     *
     * @param cardActionDataEvent card action event.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent){
        if (cardActionDataEvent != null) {
            // Status 2 shows the action message with true and status 1 with false; any other
            // status shows nothing.
            if (cardActionDataEvent.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, true);
            } else if (cardActionDataEvent.status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, false);
            }
        }
    }

    /**
     * This interface helps in doing callbacks to the host activity.
     */
    public interface SuggestedStreamListener {
        void onCardPositionSelected(Card card, int position);
        void onCardSelected(Card card);
        void onCardTypeSelected(Card card, String tag);
        void onLinkSelected(String url, String tag, boolean status, String source);
        void onCardPlayRequested(Card card);
        void onCardSourceSelected(Card card, String source);
        /**
         * Read once in injectDependencies and returned to the adapter by getSessionManager.
         */
        SessionManagerService getSessionManager();
        /**
         * getCurrentUser and getCurrentOrganization are read once in onCreate, so later changes in
         * the host are not seen by this fragment.
         */
        User getCurrentUser();
        Organization getCurrentOrganization();
    }

}
