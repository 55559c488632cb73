/*
 * Shows a paged, pull-to-refresh list of pitch cards for one of three tabs, chosen by screenType,
 * with an empty-state message when nothing is listed. Loading runs in two steps: loadCards asks
 * the presenter for the user's followed channels, showChannels takes the pro and team channel ids
 * from their labels, and loadPitchCards then requests one page for the tab, which is rendered by
 * showCards. pageOffset and hasMoreCards are shared by these steps and by the adapter's loadMore.
 * The host activity, through FragmentListener, supplies the user, organization and session
 * manager. Card actions from the adapter are routed by cardListener to the presenters, navigators
 * and the host, while EventBus events reload the list or replace single cards.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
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
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.publishVideoStream.event.SyncUserCardListUpdateEvent;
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
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.feature.perfectPitch.view.PitchCardListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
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
 * Views are bound in onCreateView, and everything that needs them or an injected field runs from
 * initialize in onActivityCreated, so the fragment lifecycle order guarantees both are ready.
 * Before that point the injected fields are null.
 */
public class PitchHomeCardListFragment extends LoadDataFragment implements PitchCardListView {

    /**
     * Page size for each of the three tab requests; the followed-channel lookup in loadCards
     * passes its own limit and offset separately.
     */
    private final int pageSize = 10;
    /**
     * Used by the elevator and team tabs respectively; onCreateView sets defaults and showChannels
     * may overwrite them on every load.
     */
    private int proChannelId;
    private int teamChannelId;

    /**
     * Count of cards received since the last reset to 0, sent as the offset of the next page
     * request. Example: a first page of 10 cards makes it 10, and a following page of 4 makes it
     * 14.
     */
    private int pageOffset = 0;
    /**
     * Written only by showCards: a null or empty page sets it false, which stops loadMore; a
     * refresh does not reset it, only the next non-empty page sets it back to true.
     */
    private boolean hasMoreCards = true;

    @Inject
    EventBus mEventBus;

    /**
     * Taken from the activity in onCreate, and only when the activity implements FragmentListener.
     */
    private FragmentListener listener;

    private Context context;
    private SessionManagerService sessionManager;
    private User user;
    private Organization organization;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    PitchHomeCardListPresenter mPitchHomeCardListPresenter;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    @BindView(R.id.insight_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_to_refresh_insights)
    SwipeRefreshLayout mSwipeRefreshInsights;

    @BindView(R.id.insight_list)
    RecyclerView mInsightRecyclerView;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;

    @BindView(R.id.empty_view_message2)
    AppCompatTextView mEmptyViewMessage2;

    @BindString(R.string.no_card_available_label)
    String mNoCardAvailableMessage;

    @BindString(R.string.contact_sales_label)
    String mSalesuMessageContactSales;

    @BindString(R.string.contact_us_setup_salesu_team_label)
    String mSalesuMessageContactUsSetupSalesuTeam;

    @BindString(R.string.upgrade_to_unlock_label)
    String mSalesuMessageUpgradeToUnlock;

    @BindString(R.string.no_published_pitches_label)
    String mSalesuMessageNoPublishedPitches;

    @BindString(R.string.you_have_not_published_pitches_label)
    String mSalesuMessageYouHaveNotPublishedPitches;

    private Unbinder unbinder;
    /**
     * Static, so one object is shared by every instance of this fragment; createUserClickListener
     * creates it on first use and overwrites its fields on each call.
     */
    private static AmplitudeEventParameters sharedAnalyticsParams;

    private BigCardAdapter adapter;
    private String screenType;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    /**
     * Holds the latest rating request; rateContent replaces it and then adds it to subscriptions,
     * which onDestroy clears.
     */
    private Subscription ratingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static PitchHomeCardListFragment newInstance() {
        return new PitchHomeCardListFragment();
    }

    /**
     * Must be called before channels arrive in showChannels, because loadPitchCards requests
     * nothing while screenType is null or matches none of the three tab strings; updateEmptyView
     * also reads it to pick the empty-state text.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * The activity is the only source of user and organization; if it does not implement
     * FragmentListener both stay null, and loadCards then never sends a request.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if(context instanceof FragmentListener){
            listener = (FragmentListener) context;
        }
        if(listener != null){
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.insight_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The refresh spinner takes the stored primary colour for the user's organization, with 0
        // as the organization id when no user is set.
        mSwipeRefreshInsights.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user!=null ? user.organizationId : 0)));
        mSwipeRefreshInsights.setOnRefreshListener(this::refresh);
        // default channel ids, replaced in showChannels when matching channels are found
        this.proChannelId = 4392;
        this.teamChannelId = 4393;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and greenrobot EventBus refuses a
        // second registration of the same subscriber, hence the check; 10 is passed as the
        // subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Injection has to come first, since the presenter, event bus and analytics service used below
     * and in onStart are set only here. pageOffset is reset so that the first showCards clears the
     * adapter before adding cards.
     */
    private void initialize() {
        getComponent(HomeComponent.class).inject(this);
        mPitchHomeCardListPresenter.setView(this);
        this.sessionManager = listener.getSessionManager();
        setupLayoutManager();
        pageOffset = 0;
        loadCards();
    }

    private void refresh() {
        // Offline, no request is made, so the spinner is stopped here or it would keep turning.
        // Online, resetting pageOffset to 0 makes showCards drop the old rows before adding the
        // fresh first page.
        if (!SystemUtil.isInternetAvailable(this.context)) {
            showNoNetworkMessage();
            stopRefreshing();
        } else {
            pageOffset = 0;
            loadCards();
        }
    }

    /**
     * ButterKnife's unbind in onDestroy sets bound views to null, so the null check makes late
     * calls do nothing.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshInsights != null && mSwipeRefreshInsights.isRefreshing()) {
            mSwipeRefreshInsights.setRefreshing(false);
        }
    }

    private void setupLayoutManager() {
        mInsightRecyclerView.setLayoutManager(new LayoutManager(this.context));
        setupAdapter();
    }

    private void setupAdapter() {
        mInsightRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));
        // The adapter starts with an empty list that showCards fills; the primary colour, user and
        // organization are handed over once, at setup.
        adapter = new BigCardAdapter(getActivity(), mInsightRecyclerView, new ArrayList<>(), "pitch_feed_screen_type",
                PresentationUtility.getStoredPrimaryColor(context, user!=null ? user.organizationId : 0), user, organization);
        adapter.setListener(cardListener);
        mInsightRecyclerView.setAdapter(adapter);
    }

    /**
     * First step of every load, including refresh and loadMore: the first 10 followed channels are
     * requested again each time, and cards at the current pageOffset are asked for only from
     * showChannels. Without a user nothing is requested and the list stays as it is.
     */
    private void loadCards() {
        if (user != null) {
            mPitchHomeCardListPresenter.loadFollowingChannels(user.uid, 10, 0, true);
        }
    }

    /**
     * Returns the presenter's deleteCard request for this id. The uid is -1 when no user is
     * set.
     */
    public Single deleteCardById(String cardId) {
        int uid = (user != null) ? user.uid : -1;
        return mPitchHomeCardListPresenter.deleteCard(cardId, uid, false);
    }

    /**
     * Builds a profile click handler carrying analytics values: type is stored as whereId and the
     * selected user's id as objectId, with fixed event and page names.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User selectedUser, String type) {

        if (sharedAnalyticsParams == null) {
            sharedAnalyticsParams = new AmplitudeEventParameters();
        }
        sharedAnalyticsParams.eventName = "view_user";
        sharedAnalyticsParams.wherePageClass = "home_taba";
        sharedAnalyticsParams.whereId = type;
        sharedAnalyticsParams.objectId = selectedUser.id;

        return new UserOnClickListener(context, sessionManager, selectedUser, user, null, sharedAnalyticsParams);
    }

    /**
     * Persists the card through the session manager; the outcome is only logged when logging is
     * enabled, and a null card or a missing session manager makes it do nothing.
     */
    private void updateCard(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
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


    /**
     * Adapter callbacks. Each one forwards to the call in its own body, and that call does not
     * always match the callback's name.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mPitchHomeCardListPresenter.like(card.id, "Card", isLiked);
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mPitchHomeCardListPresenter.getCard(cardId);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mPitchHomeCardListPresenter.bookmark(card.id, "Card", isBookmarked);
        }

        @Override
        public void shareCard(Card card) {
            CardNavigator.openComments(context, card);
        }

        // A null card sends no request, so the callback is never invoked; the same holds for
        // executeLike below. The card id is passed to the presenter as a string.
        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mPitchHomeCardListPresenter.executeBookmark(String.valueOf(card.id), "Card", isBookmarked, callback);
            }
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mPitchHomeCardListPresenter.executeLike(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        // A new click handler is built for every tap and fired at once with the tapped view.
        @Override
        public void openUserProfile(View view, Context context, User selectedUser, String cardId) {
            createUserClickListener(context, sessionManager, selectedUser, cardId).onClick(view);
        }

        @Override
        public void refreshCard(@Nullable Card card) {
            updateCard(card);
        }

        // Goes through the separate mark-as-complete presenter and returns nothing, whereas
        // markContentComplete below returns the main presenter's request to the caller; both build
        // the completion record with createCardCompletion.
        @Override
        public void markCardComplete(Card card) {
            if (mMarkAsCompletePresenter != null) {
                mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
            }
        }

        @Override
        public Single markContentComplete(Card card) {
            return mPitchHomeCardListPresenter.markCompletion(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mPitchHomeCardListPresenter.markIncompletion(cardId);
        }

        // The row is updated in the adapter first, so the list changes at once, and the card is
        // then persisted through updateCard.
        @Override
        public void updateCardAtPosition(Card card, int position) {
            if (adapter != null) {
                adapter.updateCardState(card, position);
            }
            updateCard(card);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
        }

        // The mime type of the filestack entry at position picks the handling: video goes to the
        // host as a card click, documents open through openCardFile with 0 for a missing
        // organization or user id, images open in the image viewer, and anything else shows the
        // unsupported-type message.
        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.onCardClicked(card, position);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
                    PresentationUtility.openCardFile(context, card, position, user != null ? user.organizationId : 0, user != null ? user.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {
                    // A title that is null or only spaces falls back to the card message; if that
                    // is null as well, no image is shown. The last argument is true only for the
                    // image/gif mime type, in any letter case.
                    String title = (card.title == null || card.title.trim().isEmpty()) ? card.message : card.title;
                    if (title != null) {
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url, title, card.author, false, card.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
                    }
                } else {
                    PitchHomeCardListFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in navigateToFileStackItemClick "+ex.getMessage());
                }
            }
        }

        // Cards of type video_stream, in any letter case, are handled here by stream status; all
        // others are passed to the host, and nothing happens when there is no host.
        @Override
        public void moveCard(Card card, int position) {
            if("video_stream".equalsIgnoreCase(card.cardType)){
                handleVideoStream(card);
            }else if (listener != null) {
                listener.onCardClicked(card, position);
            }
        }

        @Override
        public void navigateToCard(Card card, String screenName) {
            listener.openInsightScreen(card, "insight_screen_type");
        }

        // Paging stops for good once hasMoreCards is false, until a non-empty page comes back
        // through a refresh. Offline, the no-network snackbar is shown and nothing is requested.
        @Override
        public void loadMore() {
            if (mPitchHomeCardListPresenter != null && hasMoreCards) {
                if (!SystemUtil.isInternetAvailable(context)) {
                    showNoNetworkMessage();
                } else {
                    // The progress row added here is removed in showCards when the next page
                    // arrives, whether that page holds cards or not.
                    if (adapter != null)
                        adapter.addProgressItem();
                    loadCards();
                }
            }
        }

        @Override
        public void rateContent(Card card, String contentRatingLabel, float contentRatingValue) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = card.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = contentRatingLabel;
            // The float rating is truncated to an int, so 3.7 is sent as 3 and 0.9 as 0.
            contentRatingItem.rating = (int) contentRatingValue;
            userContentCompletion.contentRatingItem = contentRatingItem;
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the adapter may be touched. On success the row shows the server's card with
            // its media resolved; on error the row is reset to the card that was passed in.
            ratingSubscription = mPitchHomeCardListPresenter.rateContent(userContentCompletion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card responseCard) {
                    adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, responseCard));
                    PitchHomeCardListFragment.this.showMessage(mCardRatingSuccessLabel);
                }

                @Override
                public void onError(Throwable error) {
                    adapter.updateCardItem(card);
                    PitchHomeCardListFragment.this.showMessage(mCardRatingErrorLabel);
                }
            });
            // Added to the composite so onDestroy clears any rating request still running.
            addRatingSubscription();
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
        }

        @Override
        public void onCardUpdated(Card card) {
            updateCard(card);
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.onCardTypeSelected(card, "suggested_stream_list_type");
            }
        }

        // Navigation waits until the card has been saved and happens only on success; an error is
        // only logged. A null card or session manager does nothing.
        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scrollToSection) {
            if(card != null && sessionManager != null){
                    sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            CardNavigator.openDetailedJourneyAtSection(context, card.id, "suggested_stream_list_type", scrollToSection);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Error inside PitchHomeCardListFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                            }
                        }
                    }, card);
            }
        }

        // The card id must parse as an int. If it does not, for example "abc", the exception is
        // logged, objectId and objectType stay unset, the fields set before it keep their values,
        // and the event is logged anyway.
        @Override
        public void setCardFavorite(Card card, boolean isLiked) {
            AmplitudeEventParameters eventParameters = new AmplitudeEventParameters();
            try {
                eventParameters.isLikeRequest = isLiked;
                eventParameters.wherePageClass = "home_taba";
                eventParameters.objectClass = "card";
                eventParameters.objectId = Integer.parseInt(card.id);
                eventParameters.objectType = card.templateType;
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
                }
            }

            AmplitudeUtil.logSmartCardEvent(eventParameters);
        }

        @Override
        public void showMessage(String message) {
            // Shown through the fragment's own showMessage.
            PitchHomeCardListFragment.this.showMessage(message);
        }

        // Forwards only when the analytics service has been injected, so calls before initialize
        // are dropped.
        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // Only a non-null channel that allows following is opened; a null channel or one that does
        // not allow following shows the coming-soon label instead.
        @Override
        public void openChannel(Channel channel, String type) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, type, (user != null) ? user.organizationId : 0);
            } else {
                PitchHomeCardListFragment.this.showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback callback) {

        }

        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse) {
            return null;
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }
    };

    /**
     * Renders a page of cards from the presenter and keeps the paging state in step with what was
     * received.
     */
    @Override
    public void showCards(List<Card> cards) {
        try {
            stopRefreshing();
            // An offset of 0 means this is a first page after initialize or refresh, so the old
            // rows are dropped before adding.
            if (adapter != null && pageOffset == 0) {
                adapter.clearCards();
            }
            // Any non-empty page keeps paging on, even a short one: with a page of 4 after 10, the
            // offset becomes 14 and hasMoreCards stays true, and only a following empty reply sets
            // it false.
            if (cards != null && cards.size() > 0) {
                pageOffset += cards.size();
                hasMoreCards = true;
            } else {
                hasMoreCards = false;
            }

            if (adapter != null) {
                // The loading flag and progress row are cleared for every reply, including an
                // empty one, so the adapter can ask for more later.
                adapter.resetLoadingFlag();
                adapter.removeProgressItem();
                adapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cards));
            }
            updateEmptyView();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while renderCardList ==>> " + ex.getMessage());
            }

        }

    }

    /**
     * Picks the tab channel ids from the followed channels and then requests the tab's page.
     */
    @Override
    public void showChannels(List<Channel> channels) {
        if(channels != null && channels.size() > 0){
            for(Channel channel : channels){
                // Labels are matched by case-sensitive substring. A label containing both words
                // sets only the pro id, and when several channels match, the last one in the list
                // wins; the id comparison only skips writing an equal value.
                if(channel.label != null && channel.label.contains("pro") && proChannelId != channel.id){
                    this.proChannelId = channel.id;
                }else if(channel.label != null && channel.label.contains("team") && teamChannelId != channel.id){
                    this.teamChannelId = channel.id;
                }

            }

        }

        // Called even when the channel list is null or empty, in which case the ids from
        // onCreateView or an earlier load are used.
        loadPitchCards(user);

    }

    @Override
    public void openCard(Card card, int position) {
        if(listener != null){
            listener.onCardClicked(card, position);
        }
    }

    @Override
    public void appendCards(Collection<Card> cards) {
    }

    /**
     * Switches between the list and the empty-state container based on the adapter's item count,
     * and picks the empty-state text from the domain type and the tab.
     */
    private void updateEmptyView() {
        if (mEmptyViewContainer != null && adapter != null) {
            if (adapter.getItemCount() > 0) {
                mEmptyViewContainer.setVisibility(View.GONE);
                mInsightRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // Tab-specific texts apply only when the domain type check for skillset passes;
                // otherwise every tab gets the generic no-cards text.
                if (PresentationUtility.isDomainTypeL("skillset")) {
                    if ("screen_type_elevator_pitch_tab".equalsIgnoreCase(screenType) && mEmptyViewMessage != null) {
                        mEmptyViewMessage.setText(mNoCardAvailableMessage);
                    } else if ("screen_type_team_pitch_tab".equalsIgnoreCase(screenType) && mEmptyViewMessage != null && mEmptyViewMessage1 != null
                            && mEmptyViewMessage2 != null && mEmptyViewContainer != null) {
                        // The team tab uses all three message lines and makes the second and third
                        // visible; the my-pitch tab below uses two.
                        mEmptyViewMessage.setText(mSalesuMessageUpgradeToUnlock);
                        mEmptyViewMessage1.setText(mSalesuMessageContactUsSetupSalesuTeam);
                        mEmptyViewMessage2.setText(mSalesuMessageContactSales);
                        mEmptyViewMessage1.setVisibility(View.VISIBLE);
                        mEmptyViewMessage2.setVisibility(View.VISIBLE);
                    } else if ("screen_type_my_pitch_tab".equalsIgnoreCase(screenType) && mEmptyViewMessage != null
                            && mEmptyViewMessage1 != null) {
                        mEmptyViewMessage.setText(mSalesuMessageNoPublishedPitches);
                        mEmptyViewMessage1.setText(mSalesuMessageYouHaveNotPublishedPitches);
                        mEmptyViewMessage1.setVisibility(View.VISIBLE);
                    } else {
                        if (mEmptyViewMessage != null) {
                            mEmptyViewMessage.setText(mNoCardAvailableMessage);
                        }
                    }
                } else {
                    if (mEmptyViewMessage != null) {
                        mEmptyViewMessage.setText(mNoCardAvailableMessage);
                    }
                }
                // Whichever text was chosen, the container takes the place of the list.
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mInsightRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the page request for the current tab using pageSize and pageOffset; the elevator and
     * team tabs call different presenter methods with their channel ids.
     */
    private void loadPitchCards(User user) {
        if(mPitchHomeCardListPresenter != null && screenType!=null){
            if(screenType.equalsIgnoreCase("screen_type_elevator_pitch_tab")){
                mPitchHomeCardListPresenter.loadChannelCards(proChannelId, null, pageSize, pageOffset);

            }else if(screenType.equalsIgnoreCase("screen_type_team_pitch_tab")){
                mPitchHomeCardListPresenter.reloadChannelCards(teamChannelId, null, pageSize,pageOffset);
            }else if(screenType.equalsIgnoreCase("screen_type_my_pitch_tab")){
                // The my-pitch tab is not tied to a channel: it asks for the user's own items
                // limited to the role_play card type, with the fixed home and other arguments.
                ArrayList<String> cardTypes = new ArrayList<>();
                cardTypes.add("role_play");
                mPitchHomeCardListPresenter.loadMyPitchList(user.id, user.uid,
                        pageSize,pageOffset, "home", "other", cardTypes);
            }
        }
    }

    /**
     * The snackbar is styled for the user's organization, or organization id 0 when no user is
     * set.
     */
    private void showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Releases what was acquired after injection: the event bus registration, both presenters'
     * subscriptions, the tracked rating requests and the view bindings. clear() unsubscribes every
     * member of the composite and leaves it reusable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mPitchHomeCardListPresenter != null) {
            mPitchHomeCardListPresenter.unsubscribeAll();
        }
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * greenrobot EventBus delivers onEventMainThread methods on the main thread. Only an event
     * named SYNC_UPDATE_VIDEO_STREAM, in any letter case, triggers refresh, so the connectivity
     * check there still applies; any exception is only logged.
     */
    public void onEventMainThread(SyncUserCardListUpdateEvent syncUserCardListEvent) {
        try {
            if (syncUserCardListEvent.eventName != null && syncUserCardListEvent.eventName.equalsIgnoreCase("SYNC_UPDATE_VIDEO_STREAM")) {
                refresh();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating User Video Stream ==>> " + ex.getMessage());
            }

        }
    }

    /**
     * Replaces the matching row with the event's card after its media is resolved; events without
     * a card, or arriving before the adapter exists, are ignored.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null) {
            if (adapter != null) {
                adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, event.card));
            }
        }
    }
    private void addRatingSubscription() {
        if (subscriptions != null && ratingSubscription != null) {
            subscriptions.add(ratingSubscription);
        }
    }


    /**
     * Contract the host activity has to implement: it supplies the user, organization and session
     * manager, read once in onCreate and initialize, and receives the navigation and card-click
     * requests this fragment passes on.
     */
    public interface FragmentListener {
        void openInsightScreen(Card card, String screenName);

        void openVideoStream(Card card);

        void onCardClicked(Card card, int position);

        void onCardAction(Card card);

        void openContent(String url, String title, boolean isSharePoint, String cardId);

        void showMessage(String message);

        void onCardTypeSelected(Card card, String componentType);

        SessionManagerService getSessionManager();

        User getUser();

        Organization getOrganization();
    }

    /**
     * Offline, nothing happens and no message is shown. Online, the stream status, compared in any
     * letter case, picks the outcome: upcoming shows the scheduled notice, past opens the stream
     * only when a recording with an HLS location exists, live opens it at once, and any other
     * status shows the generic error.
     */
    private void handleVideoStream(Card card) {
        if (SystemUtil.isInternetAvailable(this.context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if (card.videoStream.status.equalsIgnoreCase("past")) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.openVideoStream(card);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.openVideoStream(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Status 2 shows the action message with the flag true and status 1 with the flag false; any
     * other status shows nothing.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            int status = cardActionDataEvent.status;
            if (status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, true);
            } else if (status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, false);
            }
        }
    }
}
