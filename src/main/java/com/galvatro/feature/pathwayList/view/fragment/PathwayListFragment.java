/*
 * Shows a paged, pull-to-refresh list of cards in a recycler view and routes each card action to
 * the presenter, the session manager or the host activity. onCreate reads the pathway id argument
 * and copies the screen type, group id, source type, user and organization from the host through
 * PathwayListener. onCreateView binds the views and builds the adapter, and onActivityCreated
 * injects the presenter and requests the first page. The presenter answers through showCards or
 * clearCards, and the shared fields pageOffset, hasMore and isRefreshing decide whether a page
 * replaces or extends the list. EventBus events reload the list, update single cards and track
 * which media card is playing.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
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
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener;
import com.galvatro.feature.pathwayList.view.PathwayListView;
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
import com.media.controller.Media;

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

public class PathwayListFragment extends LoadDataFragment implements PathwayListView {

    /**
     * Injected in onActivityCreated, which the framework calls before onStart, so the registration
     * in onStart can use it.
     */
    @Inject
    EventBus            mEventBus;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * ButterKnife fills these message strings in onCreateView, so they are null until the view has
     * been created.
     */
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;

    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;

    @BindString(R.string.pathway_delete_successfully_message)
    String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.journey_delete_successfully_message)
    String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindView(R.id.discover_see_more_list_fragment)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Receives the adapter in setupAdapter and keeps its own card list, which showCards and
     * clearRecyclerCards update next to the adapter.
     */
    @BindView(R.id.discover_see_more_recycler_view)
    CustomBigCardRecyclerView mPathwayListRV;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout        mSwipeNotificationList;

    /**
     * Type of the placeholder card that loadMoreListener appends while a page loads; showCards and
     * clearCards remove it only when it is the last item.
     */
    public static final String PROGRESS_CARD_TYPE = "progress";
    public static final String PATHWAY_HEADER_TYPE = "pathway_header";
    /**
     * Static, so it is shared by every instance of this fragment; -1 means no position, and
     * updatePendingCard does nothing until it is above -1.
     */
    public static int           selectedPosition = -1;
    private PathwayListener listener;
    private Unbinder    unbinder;
    private BigCardAdapter adapter;
    private User        user;
    private String      screenType;
    private int groupId;
    private String sourceType;

    /**
     * Kept in the fragment arguments and read from them in onCreate, so every instance, also one
     * recreated by the framework, has its own id.
     */
    private static final String ARG_PATHWAY_ID = "pathway_id";
    private String pathwayId;

    @Inject
    PathwayListPresenter mPathwayListPresenter;

    private boolean isRefreshing = false;
    /**
     * Becomes false once a page holds fewer than pageSize cards, which stops loadMoreListener and
     * cardListener.loadMore from requesting more.
     */
    private boolean hasMore      = true;
    private int     pageSize     = 10;
    /**
     * Counts the cards received since the last reset and is sent as the offset of the next
     * request; reloadFirstPage and onActivityCreated set it back to 0.
     */
    private int     pageOffset   = 0;
    private Organization organization;
    private Context              context;

    /**
     * Starts as an empty subscription, so it is never null before the first rating.
     */
    private Subscription              pendingRatingSubscription = Subscriptions.empty();
    private CompositeSubscription      subscriptions             = new CompositeSubscription();

    /**
     * One static parameter object reused by every instance; each call to createUserClickListener
     * overwrites its fields.
     */
    private static AmplitudeEventParameters sViewUserParams;

    /**
     * Taken from the host in injectDependencies and null before that, so persistCard and
     * openDetailedJourneyAtSection check it first.
     */
    SessionManagerService sessionManagerService;
    private static String sPendingCardId;

    /**
     * call when load more data based on pagination
     */
    private OnLoadMoreListener  loadMoreListener  = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // With hasMore false the call does nothing, so no placeholder is added and no request
            // is sent.
            if (hasMore) {
                final List<Card> cards = adapter.getCards();
                // A bare Card whose type marks it as the progress placeholder; showCards removes
                // it when the next page arrives with pageOffset above 0.
                Card card = new Card();
                card.type = PROGRESS_CARD_TYPE;
                cards.add(card);
                // The insert notice is deferred with post, so the adapter is told about the new
                // item outside the current callback rather than during it.
                mPathwayListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(cards.size() - 1);
                    }
                });
                // Uses the pageOffset left by the last showCards, so after a first page of 10
                // cards this requests cards from offset 10.
                loadPathways();
            }
        }
    };

    /**
     * The single callback object the adapter uses for every card action; most calls are handed to
     * the presenter, the session manager or the host listener.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void refreshCard(@Nullable Card card) {
            // Only saves the card through the session manager; the list itself is not redrawn
            // here.
            persistCard(card);
        }

        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked, @NotNull ApiRequestCallback callback) {
            // A null card sends nothing, and the callback is then never handed to the presenter.
            if (card != null) {
                mPathwayListPresenter.toggleBookmark(String.valueOf(card.id), "Card", isBookmarked, callback);
            }
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mPathwayListPresenter.toggleLike(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                // The MIME type of the filestack entry at position picks the branch: video goes to
                // the host, documents open through PresentationUtility, images open in the image
                // viewer, and any other type shows the not supported message.
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.openFileCard(card);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
                    // Without a user, both the organization id and the uid are sent as 0.
                    PresentationUtility.openCardFile(context, card, position, user != null ? user.organizationId : 0,
                            user != null ? user.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {
                    // The title is used as the caption unless it is null or only whitespace, in
                    // which case the message is used; when both are null the image is not shown.
                    String imageCaption = (card.title != null && !card.title.trim().isEmpty() ? card.title : card.message);
                    if (imageCaption != null) {
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url, imageCaption, card.author, false,
                                card.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
                    }
                } else {
                    PathwayListFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + ex.getMessage());
                }
            }
        }

        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.onCardClicked(card);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {
            persistCard(card);
        }

        @Override
        public void onCardUpdated(Card card) {
           persistCard(card);
        }

        @Override
        public void navigateToCard(Card card, String journeyId) {
           // Hands the card to the host's onCardAction; the journey id is not used.
           listener.onCardAction(card);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String whereId) {
           createUserClickListener(context, sessionManagerService, user, whereId).onClick(view);
        }

        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scrollToSection) {
            if( card != null && sessionManagerService != null){
                // The card is saved first and the journey screen opens only when the save
                // succeeds, with a fixed screen type; a failed save is only logged.
                sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        CardNavigator.openDetailedJourneyAtSection(context, card.id,
                                "pathway_list_screen_type", scrollToSection);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error inside PathwayListFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, card);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean isLikeRequest) {
            AmplitudeEventParameters params =  new AmplitudeEventParameters();
            // The fields are set in order, so if parseInt fails on a non-numeric id the event is
            // still logged with isLikeRequest, wherePageClass and objectClass set but objectId and
            // objectType left at their defaults.
            try {
                params.isLikeRequest = isLikeRequest;
                params.wherePageClass = "home_taba";
                params.objectClass = "card";
                params.objectId = Integer.parseInt(card.id);
                params.objectType = card.templateType;
            } catch(Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
            }
            AmplitudeUtil.logSmartCardEvent(params);
        }

        @Override
        public void openChannel(Channel channel, String screenType) { //channel click

            // Only channels that allow following open; a null channel or one with allowFollow
            // false shows the coming soon label.
            if(channel != null && channel.allowFollow){
                CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);
            } else {
                PathwayListFragment.this.showMessage(mComingSoonLabel);
            }

        }

        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse response) {
            return mPathwayListPresenter.postPollOption(cardId, response);
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Reads user.uid with no null check, so this needs the host to have supplied a user;
            // the same holds for getOfflineFilePath.
            return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void markCardComplete(Card card) {
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null) {
                listener.onCardShare(card);
            }
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mPathwayListPresenter.setCardLiked(String.valueOf(card.id), "Card",isLiked);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mPathwayListPresenter.setCardBookmarked(String.valueOf(card.id), "Card",isBookmarked);
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mPathwayListPresenter.getCard(cardId);
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback callback) {
            mPathwayListPresenter.loadPathwayCardInfo(cardId, callback);
        }

        @Override
        public void rateContent(final Card card, String level, float rating) {
            UserContentCompletion cardCompletion = new UserContentCompletion();
            cardCompletion.completableId = card.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = level;
            // The cast truncates toward zero, so a rating of 37.9f is sent as 37.
            contentRatingItem.rating = (int)rating;
            cardCompletion.contentRatingItem = contentRatingItem;
            // On success the server's card replaces the one in the adapter; on error the card
            // passed in is put back, so the list shows the state from before the rating.
            pendingRatingSubscription = mPathwayListPresenter.postContentRating(cardCompletion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(final Card value) {
                            adapter.updateCardItem(value);
                            showToast(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable error) {
                            adapter.updateCardItem(card);
                            showToast(mCardRatingErrorLabel);
                        }
                    });
            // Each rating replaces pendingRatingSubscription, but this adds every one to the
            // composite, so onDestroyView cancels all ratings still in flight.
            trackRatingSubscription();
        }

        @Override
        public Single markContentComplete(Card card) {
            // The completion object is built by PresentationUtility from the context and the card
            // before the presenter sends it.
            return mPathwayListPresenter.markContentComplete(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mPathwayListPresenter.markContentIncomplete(cardId);
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public void moveCard(Card card, int cardIndex) {
            // Video stream cards are checked for status and connection in handleVideoStreamClick;
            // every other card type goes straight to the host's openFileCard.
            if("video_stream".equalsIgnoreCase(card.cardType)){
                handleVideoStreamClick(card);
            }else{
                if (listener != null) {
                    listener.openFileCard(card);
                }
            }

        }

        @Override
        public void showMessage(String message) {
           PathwayListFragment.this.showMessage(message);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
        }

        @Override
        public void loadMore() {
            // Repeats the hasMore check that onLoadMore makes itself.
            if(hasMore && loadMoreListener != null){
                loadMoreListener.onLoadMore();
            }
        }
    };


    public PathwayListFragment() {
    }

    /**
     * The id goes into the argument bundle rather than a field, so onCreate reads it again when
     * the framework recreates the fragment.
     */
    public static PathwayListFragment newInstance(String pathwayId) {
        PathwayListFragment fragment = new PathwayListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATHWAY_ID, pathwayId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the activity as the context used by every helper call in this class.
        this.context = getActivity();
        if (getArguments() != null) {
            pathwayId = getArguments().getString(ARG_PATHWAY_ID);
        }
        // The host listener is taken only when the activity implements PathwayListener; otherwise
        // screen type, user and the other host values stay at their defaults.
        if (context instanceof PathwayListener) {
            this.listener = (PathwayListener) context;
        }

        if (listener != null) {
            screenType = listener.getScreenType();
            groupId = listener.getGroupId();
            sourceType = listener.getSourceType();
            user = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // Without a user the organization id 0 is used, as in every other organization lookup
        // here.
        int orgId = user != null ? user.organizationId : 0;
        setOrganizationId(orgId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // The spinner colour is the stored primary colour of the user's organization, parsed from
        // the stored string.
        mSwipeNotificationList.setColorSchemeColors(
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));

        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the pull only shows the no-internet snack bar and stops the spinner; no
                // request is sent and the list is kept.
                if (SystemUtil.isInternetAvailable(context)){
                    reloadFirstPage();
                } else {
                    showSnackBar();
                    stopRefreshing();
                }
            }
        });
        return view;
    }

    /**
     * Resets paging and sets isRefreshing, so the next showCards clears the list before adding the
     * first page.
     */
    void reloadFirstPage() {
        pageOffset = 0;
        isRefreshing = true;
        hasMore = true;
        loadPathways();
    }

    @Override
    public void showOfflineError() {
       showSnackBar();
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user != null ? user.organizationId : 0);
    }

    void stopRefreshing() {
        // Null-checked because ButterKnife's unbind in onDestroyView nulls the bound view, so a
        // late call does nothing.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10 only when not already registered, so a second onStart
            // does not register twice; the registration is undone in onDestroy.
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
        // Must run before loadPathways, because that call needs the injected presenter.
        injectDependencies();
        pageOffset = 0;
        hasMore = true;
        // The first page is requested even when offline; the snack bar below is shown in addition.
        loadPathways();
        if(!SystemUtil.isInternetAvailable(context)){
            showSnackBar();
        } else {
            // Set after the request is sent, so the presenter gets the earlier flag value, while a
            // showCards that runs after this sees true and clears the list first.
            isRefreshing = true;
        }

    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(context);
        mPathwayListRV.setLayoutManager(layoutmanager);
        setupAdapter();
    }

    /**
     * The adapter starts with an empty list and is filled only through showCards.
     */
    private void setupAdapter() {
        mPathwayListRV.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));
        adapter = new BigCardAdapter(getActivity(), mPathwayListRV, new ArrayList<>(), screenType, PresentationUtility.getStoredPrimaryColor(context,
                user != null ? user.organizationId : 0), user, organization);
        adapter.setListener(cardListener);
        mPathwayListRV.setAdapter(adapter);
        mPathwayListRV.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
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

            // Autoplay follows the fragment's user-visible hint, so a fragment that is not shown
            // to the user does not start videos.
            @Override
            public boolean isAutoPlayEnabled() {
                return getUserVisibleHint();
            }
        });
    }

    private void injectDependencies() {
        // Needs the host to implement PathwayListener, because listener is read below without a
        // null check.
        getComponent(PathwayListComponent.class).inject(this);
        // Hands this fragment to the presenter as its view, so the presenter's results come back
        // through showCards, clearCards and the other view methods.
        mPathwayListPresenter.setListView(this);
        sessionManagerService = listener.getSessionManager();
    }

    private void loadPathways() {
        // The screen type is checked before the source type: a group details screen loads group
        // cards and an add-to-pathway screen loads the pathway's cards whatever the source type
        // is.
        if("group_details_screen_type".equalsIgnoreCase(screenType)){
            mPathwayListPresenter.loadGroupCards(groupId, sourceType, pageSize, pageOffset, isRefreshing);
        } else if ("add_to_pathway_screen_type".equalsIgnoreCase(screenType)) {
            // This branch sorts by title in ascending order and passes true where the other
            // branches pass isRefreshing.
            mPathwayListPresenter.loadPathways(pathwayId, pageSize, pageOffset, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true);
        }else if("journey".equalsIgnoreCase(sourceType)){
            // The journey and default branches need a user; without one nothing is requested and
            // the spinner is not stopped.
            if(user != null)
                mPathwayListPresenter.loadJourneys(user.id, pageSize, pageOffset, isRefreshing, user.uid);
        } else {
           if(user != null)
              mPathwayListPresenter.initScreen(user.id, pageSize, pageOffset, isRefreshing, user.uid,
                     screenType, listener.getChannelId(), listener.getChannelCardTypes());
        }
    }


    @Override
    public void showCards(List<Card> cards) {
        // The placeholder is only present for later pages, so it is looked for only when
        // pageOffset is above 0.
        if (pageOffset > 0) {
            List<Card> cardsList = adapter.getCards();
            if (cardsList != null && cardsList.size() > 0) {
                Card card = cardsList.get(cardsList.size() - 1);
                if (card.type != null && card.type.equals(PROGRESS_CARD_TYPE)) {
                    cardsList.remove(cardsList.size() - 1);
                    adapter.notifyItemRemoved(cardsList.size());
                }
            }
        }
        // A refresh clears both the adapter and the recycler view's own list before the new page
        // is added.
        if (isRefreshing) {
            adapter.clearCards();
            clearRecyclerCards();
        }

        // For an empty or null page, pageOffset and hasMore stay as they were.
        if(cards == null || cards.size() == 0) {
            isRefreshing = false;
            stopRefreshing();
            return;
        }

        // Filestack media is resolved for the whole page before the cards reach the adapter.
        List<Card> mediaResolvedCards = PresentationUtility.resolveCardsFilestacks(context, cards);
        adapter.addCards(mediaResolvedCards);
        isRefreshing = false;
        adapter.resetLoadingFlag();
        updateCardList(mediaResolvedCards);
        stopRefreshing();
        // With pageSize 10, a first page of 10 cards gives pageOffset 10 and hasMore true; a
        // second page of 4 gives pageOffset 14 and hasMore false.
        pageOffset += cards.size();
        // Reset the load more flag
        hasMore = cards.size() >= pageSize;
        adapter.resetLoadingFlag();

    }

    @Override
    public void clearCards() {
        // Removes only a trailing placeholder and resets the adapter's loading flag; real cards
        // are left in place.
        stopRefreshing();
        List<Card> cardsList = adapter.getCards();

            if (cardsList != null && cardsList.size() > 0) {
                Card card = cardsList.get(cardsList.size() - 1);
                if(card.type != null) {
                    if (card.type.equals(PROGRESS_CARD_TYPE)) {
                        cardsList.remove(cardsList.size() - 1);
                        adapter.notifyItemRemoved(cardsList.size());
                    }
                }
                adapter.resetLoadingFlag();
            }

    }


    @Override
    public void updateCard(Card card, boolean isOfficial) {
        card.isOfficial = isOfficial;
        // The event is posted on the default EventBus, not on the injected mEventBus.
        postCardUpdateEvent(card, isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void deleteCardRequestCallback(boolean success, Card card) {
        if (adapter != null) {
            if (card != null && success) {
                String displayMessage = null;
                // The success message depends on the card type; a card of any other type is
                // removed with a null message.
                if ("media".equalsIgnoreCase(card.cardType) ||
                        "poll".equalsIgnoreCase(card.cardType) ||
                        "course".equalsIgnoreCase(card.cardType)) {
                    displayMessage = mSmartCardDeleteSuccessfullMessage;
                } else if ("pack".equalsIgnoreCase(card.cardType)) {
                    displayMessage =  mPathwayDeleteSuccessfullMessage;
                } else if("video_stream".equalsIgnoreCase(card.cardType)) {
                    displayMessage = mStreamDeleteSuccessfullMessage;
                } else if("journey".equalsIgnoreCase(card.cardType)) {
                    displayMessage = mJourneyDeleteSuccessfullMessage;
                }
                adapter.removeCard(card.id, displayMessage);
            }
        }
    }

    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.state = updateState;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the presenter starts, so a card changed on another screen is refreshed
        // first.
        updatePendingCard();
        mPathwayListPresenter.onStart();
        // Playback starts again on resume and the players are reset and released in onPause.
        resumeRecyclerView();

    }

    @Override
    public  void onPause() {
        super.onPause();
        mPathwayListPresenter.onStop();
        pauseRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mEventBus != null)
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the presenter, clearing the composite and unbinding the views all happen with
        // the view; the EventBus registration lasts until onDestroy.
        if(mPathwayListPresenter != null)
        mPathwayListPresenter.dispose();
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    public Single updateCardLike(Card card, boolean onBoarded) {
        return mPathwayListPresenter.setCardBookmarked(String.valueOf(card.id), "Card",onBoarded);
    }

    public void bookmarkCard(Card card) {
        mPathwayListPresenter.promoteCard(card);
    }

    public void unbookmarkCard(Card card) {
        mPathwayListPresenter.unPromoteCard(card);
    }

    public void markCardViewed(Card card) {
        mPathwayListPresenter.markCardIncomplete(card);
    }


    public void updatePendingCard() {
        try {
            // Needs a position above -1 and a non-empty pending card id; both are static and
            // shared by every instance.
            if (selectedPosition > -1 && (sPendingCardId != null) && (sPendingCardId.length() > 0)) {
                sessionManagerService.getCard(new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card value) {
                        if (value != null) {
                            // The fetched card replaces the adapter item at the shared
                            // selectedPosition; a null card changes nothing.
                            adapter.updateCardState(value, selectedPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                       if (EdDataConstant.enableLog) {
                            Timber.e("getCard onError ==>> " + error.getMessage());
                        }
                    }

                }, sPendingCardId);

            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught while updating Discover Pathway Item ==>> " + ex.getMessage());
        }
    }

    /**
     * Saves the card through the session manager and only logs the result; nothing is shown to the
     * user and the adapter is not touched.
     */
    private void persistCard(Card card) {
        if (sessionManagerService != null && card != null) {
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isSuccess) {
                    if (isSuccess) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCard ");
                        }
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



    private void trackRatingSubscription() {
        if (subscriptions != null) {
            // Adds the latest rating subscription to the composite, so clearing it in
            // onDestroyView cancels the rating.
            if (pendingRatingSubscription != null) {
                subscriptions.add(pendingRatingSubscription);
            }
        }
    }
    /**
     * Reloads the list from the first page.
     *
     * @param syncDiscoverPathwaysEvent sync discover pathways event
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SyncDiscoverPathwaysEvent syncDiscoverPathwaysEvent) {
        // reloadFirstPage sets isRefreshing, so showCards clears the current list before adding
        // the first page. The event's index is read but not used.
        try {
            int indexToRemove = syncDiscoverPathwaysEvent.count;
            reloadFirstPage();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating discover pathways count in UI ==>> " + ex.getMessage());
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateCardEvent event) {
        if ( event != null && event.card != null) {
            // Media is resolved before the card replaces its item in the adapter.
            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, event.card));
        }
    }

    public Single fetchCard(String cardSlug) {
        return mPathwayListPresenter.publishPathway(cardSlug);
    }


    /**
     * The author must not be null, because its id is read into the shared parameters.
     */
    private UserOnClickListener createUserClickListener(Context context, final SessionManagerService sessionManagerService, User author, String whereId) {
        if (sViewUserParams == null) {
            sViewUserParams = new AmplitudeEventParameters();
        }
        // The event name and page class are fixed; only whereId and objectId change from call to
        // call.
        sViewUserParams.eventName = "view_user";
        sViewUserParams.wherePageClass = "home_taba";
        sViewUserParams.whereId = whereId;
        sViewUserParams.objectId = author.id;

        return new UserOnClickListener(context, sessionManagerService, author, user, null, sViewUserParams);
    }

    private void handleVideoStreamClick(Card videoStreamCard) {
        // Offline, a video stream click does nothing at all, with no message.
        if (SystemUtil.isInternetAvailable(context)) {
            // The stream status picks the action: upcoming shows the scheduled message, past plays
            // only when a recording with an HLS location exists, live plays, and any other status
            // shows the stream error message.
            if ("upcoming".equalsIgnoreCase(videoStreamCard.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(videoStreamCard.videoStream.status)) {
                if (videoStreamCard.videoStream.recording != null) {

                    if (videoStreamCard.videoStream.recording.hlsLocation != null) {
                        listener.onVideoStreamPlay(videoStreamCard);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(videoStreamCard.videoStream.status)) {
                listener.onVideoStreamPlay(videoStreamCard);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    public void deleteCard(Card card){
        // Asks the presenter to delete the card, passing false. Nothing is sent without a
        // presenter, a card and a user.
        if(mPathwayListPresenter !=null && card != null){
            if(user !=null)
                mPathwayListPresenter.deleteCard(card, user.id, false);
        }
    }


    /**
     * Mirrors a newly added page into the recycler view's own card list.
     */
    private void updateCardList(List<Card> mediaResolvedCards) {
        if (mPathwayListRV != null) {
            mPathwayListRV.setCardList(mediaResolvedCards);
        }
    }

    private void clearRecyclerCards() {
        if (mPathwayListRV != null) {
            mPathwayListRV.clearCards();
        }
    }

    private void resumeRecyclerView() {
        if (mPathwayListRV != null) {
            // Resumes video playback in the recycler view when the fragment resumes.
            mPathwayListRV.playVideo();
        }
    }


    private void pauseRecyclerView() {
        if (mPathwayListRV != null) {
            // The player is reset before it is released.
            mPathwayListRV.resetPlayer();
            mPathwayListRV.releasePlayer();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            // Status 2 shows the action message with true and status 1 with false; any other
            // status shows nothing.
            if (event.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(this.context, event.action, true);
            } if( event.status == 1){
                AdapterItemCommonMethod.showCardActionMessage(this.context, event.action, false);
            }
        }
    }

    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null && adapter != null) {
               List<Card> cards = adapter.getCards();
                Card playingCard = null;
                Card endedCard = null;
                // Matches by card id, ignoring case: the card with the current id gets the event's
                // media state, and the card with the previous id is marked ENDED unless it is also
                // the current card.
                if (cards != null && cards.size() > 0) {
                    for (Card card : cards) {
                        if (card != null) {
                            if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = event.mediaState;
                                playingCard = card;
                            } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                endedCard = card;
                            }
                        }
                    }
                }
                // The ended card is redrawn before the playing one; if several cards share an id,
                // only the last match is redrawn.
                if (endedCard != null) {
                    adapter.updateCard(endedCard);
                }
                if (playingCard != null) {
                    adapter.updateCard(playingCard);
                }
            }
        } catch (Exception ex) {
            // Any exception while updating media state is only logged when logging is enabled.
            if (EdDataConstant.enableLog)
                Timber.d("Exception inside channel Card Fragment in MediaCardEvent : ", ex.getMessage());
        }
    }



    /**
     * interface between parent activity and child view for call the methods from activity to child view
     */
    public interface PathwayListener {
        /**
         * getChannelId and getChannelCardTypes are used only by the default branch of loadPathways.
         */
        int getChannelId();

        ArrayList<String> getChannelCardTypes();

        /**
         * Read once in injectDependencies, so the fragment keeps the first session manager the
         * host returns.
         */
        SessionManagerService getSessionManager();

        void onCardShare(Card card);

        void onCardAction(Card card);

        void onCardClicked(Card card);

        /**
         * Called for a live stream, or for a past stream that has a recorded HLS location.
         */
        void onVideoStreamPlay(Card card);

        void onPathwayAction(String pathwayId, String action, boolean isChecked, String mappingId);

        void openFileCard(Card card);

        /**
         * The screen type, group id, source type, user and organization are read once in onCreate,
         * so later changes in the host are not seen by this fragment.
         */
        String getScreenType();

        int getGroupId();

        String getSourceType();

        User getCurrentUser();

        Organization getOrganization();
    }
}
