/*
 * Shows a paged list of cards in a recycler view, with the source chosen first by the host's
 * screen type and then by this fragment's own screenType. The host activity must implement
 * InsightListListener and supplies the user, organization, session manager and screen type.
 * Injected presenters load pages and call back showCards, updateInsight or showEmpty, and these
 * funnel into addCards, which owns pageOffset and hasMore. The order of calls is: createWith
 * configures a new instance, onCreateView binds views and builds the adapter, then
 * onActivityCreated injects dependencies and starts the first load. After that, EventBus events
 * and the card listener keep the list, video autoplay and saved card state in step.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncBookmarkedSmartBitesEvent;
import com.galvatro.domain.feature.user.event.SyncInsightsEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.channelCard.view.activity.ChannelCardActivity;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.feature.userProfile.user.view.activity.PublicProfileActivity;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MediaPlayerManager;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class InsightsFragment extends LoadDataFragment implements AssignmentView, InsightListView {

    public static int noPosition = -1;
    public static AmplitudeEventParameters userEventParameters;
    private static String pendingCardId;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;
    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindString(R.string.no_Journey_title)
    public String mNoJourneyTitle;
    @BindString(R.string.likes_text)
    public String mLikesText;
    @BindString(R.string.comments_text)
    public String mComentText;
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;
    /**
     * Taken from the host in injectDependencies, so it is null until onActivityCreated. The card
     * callbacks that save cards check it before use.
     */
    SessionManagerService sessionManager;
    /**
     * Set by createWith. The user, bookmark and carousel loads send it as the owner, and
     * loadUserCards compares it with user.id to flag the viewer's own list.
     */
    int ownerId;
    @BindView(R.id.swipe_to_refresh_insights)
    SwipeRefreshLayout mSwipeRefreshInsights;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;
    @BindView(R.id.insight_list)
    CustomBigCardRecyclerView mInsightRecyclerView;
    @BindString(R.string.no_bookmarked_smartbits_message)
    String mNoBookmarkedSmartbitsMessage;
    @BindString(R.string.no_bookmarks_message)
    String mNoBookmarksMessage;
    @BindString(R.string.no_pathways_message)
    String mNoPathwaysMessage;
    @BindString(R.string.no_bookmarks_courses_message)
    String mNoBookmarksCoursesMessage;
    @BindString(R.string.no_smartbites_message)
    String mNoSmartBitesMessage;
    @BindString(R.string.no_channel_smartbites_message)
    String mNoChannelSmartBitesMessage;
    @BindString(R.string.no_channel_stream_message)
    String mNoChannelStreamsMessage;
    @BindString(R.string.no_streams_message)
    String mNoStreamsMessage;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.pathway_delete_successfully_message)
    String mPathwayDeleteSuccessfullMessage;
    @BindString(R.string.journey_delete_successfully_message)
    String mJourneyDeleteSuccessfullMessage;
    @BindString(R.string.bookmark_insight_successful_message)
    String mBookmarkSmartBiteMessage;
    @BindString(R.string.unbookmark_insight_successful_message)
    String mUnBookmarkSmartBiteMessage;
    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    String mBookmarkSmartCardMessage;
    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    String mUnBookmarkSmartCardMessage;
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    InsightPresenter mInsightPresenter;
    @Inject
    EventBus mEventBus;
    @BindView(R.id.insight_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Each load asks for pageSize cards starting at pageOffset. Refresh and bookmark sync set
     * pageOffset back to 0, which makes addCards replace the list instead of appending. loadMore
     * and addCards move it forward.
     */
    public int pageSize = 10;
    public int pageOffset = 0;
    private User user;
    private Organization organization;
    private int organizationId;
    private Unbinder unbinder;
    private InsightListListener listener;
    private Context context;
    /**
     * isOnline is sent as the on-load flag of each load. It is set from connectivity on creation
     * and on refresh, and both addCards and stopRefreshing clear it. isUserTab turns on the
     * SyncInsightsEvent reload and picks the analytics branch; isTrending goes only to
     * loadInsightCards.
     */
    private boolean isOnline = false, isUserTab, isTrending;
    /**
     * loadMore asks for another page only while this is true. addCards sets it true after a
     * non-empty page and false after an empty or null one.
     */
    private boolean hasMore = true;
    private BigCardAdapter cardAdapter;
    /**
     * Holds the instance most recently built by createWith on this object.
     */
    private InsightsFragment newFragment;
    private String teamId, pageTag, screenType;
    /**
     * Holds the latest rating request. cancelPendingRequest adds it to subscriptions, and clear()
     * on that composite in onDestroyView unsubscribes it.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Gates video playback: onStart plays, pauseRecyclerView pauses and onDestroyView resets only
     * while it is true. It becomes true when the host is an InsightsActivity or on a
     * TabSelectedEvent for the learn or bookmarks tab.
     */
    private boolean isActiveTab = false;
    /**
     * When true, tapping a user on a card opens nothing.
     */
    private boolean isPublicOnly = false;
    /**
     * Callbacks the adapter fires for card actions, attached in setupAdapter. Most forward to
     * InsightPresenter with the object type "Card", or to the host, CardNavigator or
     * PresentationUtility.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void executeLike(@Nullable Card card, boolean isLiked,
                                         @NotNull ApiRequestCallback apiRequestCallback) {
            // With a null card the request is never made, so apiRequestCallback is never called.
            if (card != null)
                mInsightPresenter.executeLike(String.valueOf(card.id),
                        "Card", isLiked, apiRequestCallback);
        }

        @Override
        public void refreshCard(@Nullable Card card) {
            // Saves the changed card through the session manager. The list itself is not redrawn
            // here.
            updateCardState(card);
        }

        @Override
        public void executeBookmark(@Nullable Card card, boolean isBookmarked,
                                  @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null)
                mInsightPresenter.executeBookmark(String.valueOf(card.id),
                        "Card", isBookmarked, apiRequestCallback);
        }

        @Override
        public void onCardClicked(Card card) {
            if (mInsightPresenter != null) {
                mInsightPresenter.openCard(card);
                // The view event is logged only after the presenter has opened the card.
                logCardViewEvent(card);
            }
        }

        // The journey opens at the section only after the session manager's saveCard succeeds.
        // Errors are only logged.
        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scroll) {
            if (card != null && sessionManager != null) {
                sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        // context is the activity captured in onCreateView, and the journey always
                        // opens with the fixed home learning screen type.
                        CardNavigator.openDetailedJourneyAtSection(context, card.id, "home_today_learning_screen_type", scroll);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error inside InsightsFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                    }
                }, card);
            }
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {
            // The adapter row at that position is updated first, and then the card is saved.
            if (cardAdapter != null)
                cardAdapter.updateCardState(card, position);

            updateCardState(card);
        }

        @Override
        public void setCardFavorite(Card card, boolean isLiked) {
            AmplitudeEventParameters parameters = new AmplitudeEventParameters();
            // The fields are filled in order, so a failure stops partway. For example, if card.id
            // is "abc", parseInt throws NumberFormatException after isLikeRequest, wherePageClass
            // and objectClass are set, and objectType is left unset.
            try {
                parameters.isLikeRequest = isLiked;
                parameters.wherePageClass = "home_taba";
                parameters.objectClass = "card";
                parameters.objectId = Integer.parseInt(card.id);
                parameters.objectType = card.templateType;
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
            }
            // Runs after the try block, so the event is logged even when filling the parameters
            // failed.
            AmplitudeUtil.logSmartCardEvent(parameters);
        }

        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse) {
            return mInsightPresenter.postPollOption(cardId, pollOptionResponse);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            // Builds a user click listener for this card and fires its onClick at once with the
            // tapped view.
            if (!isPublicOnly)
                createUserClickListener(context, sessionManager, user, cardId).onClick(view);

        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Reads user.uid directly, so it needs the user the host supplied in onCreateView.
            return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showMessage(String message) {
            // Routes through the fragment's own showMessage, which passes the message on to
            // LoadDataFragment.
            InsightsFragment.this.showMessage(message);

        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context,
                        viewType, cards);
            }
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null)
                listener.onCardSelected(card);
        }

        // Returns the presenter's Single without subscribing; nothing is sent until the caller
        // subscribes.
        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return mInsightPresenter.setLike(card.id, "Card", isLiked);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mInsightPresenter.setBookmark(
                    String.valueOf(card.id), "Card", isBookmarked);
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mInsightPresenter.loadCardDetail(cardId);
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            mInsightPresenter.loadPathwayDetail(cardId, pathwayCardInfoViewCallback);
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // Only channels with allowFollow true are opened; any other channel, or a null one,
            // shows the coming-soon label. The organization id is 0 when there is no user.
            if (channel != null && channel.allowFollow)
                CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);
            else
                InsightsFragment.this.showMessage(mComingSoonLabel);
        }

        // position indexes the card's filestack and picks which attachment was tapped. Video goes to the
        // host, documents open as files, and images open in the viewer with the gif flag set. Any
        // other MIME type shows the not-supported message. A bad index or missing filestack is
        // caught and only logged.
        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.playCardVideo(card, position);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype))
                    PresentationUtility.openCardFile(context, card, position,
                            user != null ? user.organizationId : 0,
                            user != null ? user.uid : 0);
                else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {
                    // Uses the title when it has non-blank text and otherwise the message. For
                    // example, a title of "  " falls back to the message, and if both are null no
                    // image is shown.
                    String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
                    if (title != null)
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url, title,
                                card.author, false, card.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
                } else {
                    InsightsFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e(" Exception Caught in navigateToFileStackItemClick " + e.getMessage());
            }

        }

        @Override
        public void moveCard(Card card, int position) {
            if (listener != null) {

                // Video-stream cards go through the status checks in openVideoStream; every other
                // card goes to the host's playCardVideo with its position. Nothing happens when
                // there is no host listener.
                if ("video_stream".equalsIgnoreCase(card.cardType)) {
                    openVideoStream(card);
                } else
                    listener.playCardVideo(card, position);
            }
        }

        @Override
        public void loadMore() {
            if (hasMore && mInsightPresenter != null && cardAdapter != null) {
                // The offset is read before the progress row is added, so that row is not counted.
                // For example, 10 cards give an offset of 10; if the next page returns 4, addCards
                // moves the offset on to 14.
                pageOffset = cardAdapter.getItemCount();
                cardAdapter.addProgressItem();
                loadInsights();
            }
        }

        @Override
        public void rateContent(Card card, String level, float rating) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = card.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = level;
            // The cast truncates the rating, so 3.7 is sent as 3.
            contentRatingItem.rating = (int) rating;
            userContentCompletion.contentRatingItem = contentRatingItem;
            // Runs on the io scheduler and delivers on the main thread. On success the row is
            // replaced with the rated card after its media is resolved; on error the original card
            // is put back.
            pendingSubscription = mInsightPresenter.rateContent(userContentCompletion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card ratedCard) {
                            if (cardAdapter != null)
                                cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, ratedCard));

                            showToast(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable error) {
                            cardAdapter.updateCardItem(card);
                            showToast(mCardRatingErrorLabel);
                        }
                    });

            // Adds the request just started to subscriptions, so onDestroyView unsubscribes it if
            // it is still running.
            cancelPendingRequest();
        }

        @Override
        public void onCardUpdated(Card card) {
            updateCardState(card);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url,
                    title, user != null ? user.organizationId : 0);
        }

        @Override
        public void navigateToCard(Card card, String screenType) {
            // The host always receives the screen type insight_screen_type, whatever screenType is
            // passed.
            listener.openCardOptions(card, "insight_screen_type");
        }

        @Override
        public void markCardComplete(Card card) {
            if (mMarkAsCompletePresenter != null)
                mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));

        }

        @Override
        public Single markContentComplete(Card card) {
            return mInsightPresenter.markContentComplete(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mInsightPresenter.markContentIncomplete(cardId);
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

    };

    /**
     * Registered in onStart and unregistered in onStop for the
     * "media_controller_broadcast_receiver" action. It reads its own action from an extra and
     * handles only the media-state-changed case.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("media_broadcast_receiver_action");
            if (action != null) {
                switch (action) {
                    case "action_media_state_changed":

                        // receive current state of the player
                        Media.MediaState state = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
                        // receive media item
                        Media media = (Media) intent.getSerializableExtra("media");
                        // The player is released only for media of type 1 whose state is
                        // INTERRUPTED; all other broadcasts are ignored.
                        if (mInsightRecyclerView != null && media != null && media.getType() == 1
                                && state == Media.MediaState.INTERRUPTED && mInsightRecyclerView != null) {
                            mInsightRecyclerView.releasePlayer();
                        }
                        break;

                }
            }
        }

    };


    /**
     * Builds a separate fragment and sets its options directly on its fields. The returned
     * instance, not the receiver, is the one to attach; the receiver only keeps a reference to it
     * in newFragment.
     */
    public InsightsFragment createWith(boolean isUserTab, boolean isTrending, String teamId,
                                       String pageTag, String screenType, int ownerId, boolean isPublicOnly) {
        newFragment = new InsightsFragment();
        newFragment.isUserTab = isUserTab;
        newFragment.isTrending = isTrending;
        newFragment.teamId = teamId;
        newFragment.pageTag = pageTag;
        newFragment.screenType = screenType;
        newFragment.ownerId = ownerId;
        newFragment.isPublicOnly = isPublicOnly;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later use of context, such as colors, navigation and connectivity checks, depends
        // on the activity captured here.
        context = getActivity();

        // setupAdapter calls listener.getScreenType() without a check, so the host activity must
        // implement InsightListListener.
        if (context instanceof InsightListListener) {
            listener = (InsightListListener) context;
        }

        // A fragment hosted in InsightsActivity counts as the active tab from the start; in any
        // other host it waits for a TabSelectedEvent.
        if (context instanceof InsightsActivity)
            isActiveTab = true;

        if (listener != null) {
            user = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // Falls back to 0 when there is no user. This id picks the stored primary color.
        organizationId = user != null ? user.organizationId : 0;

        View view = inflater.inflate(R.layout.insight_fragment_list, container, false);
        // Binding must happen before setupRecyclerView, which uses mInsightRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        setOrganizationId(organizationId);

        // Color.parseColor accepts a #RRGGBB or #AARRGGBB string or a color name and throws
        // IllegalArgumentException for anything else.
        mSwipeRefreshInsights.setColorSchemeColors
                (Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeRefreshInsights.setOnRefreshListener(this::refreshInsights);

        return view;
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mInsightRecyclerView.setLayoutManager(linearLayoutManager);
        // Autoplay in the list follows getUserVisibleHint, so videos start only while the fragment
        // is marked visible to the user.
        mInsightRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {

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
        setupAdapter();
    }

    private void setupAdapter() {
        mInsightRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration
                (CommonAdapterMethods.getDimen12dp(context)));

        // The adapter starts with an empty list; addCards fills it as pages arrive.
        cardAdapter = new BigCardAdapter(getActivity(), mInsightRecyclerView,
                new ArrayList<Card>(), listener.getScreenType(),
                PresentationUtility.getStoredPrimaryColor(context, organizationId),
                user, organization);
        cardAdapter.setListener(cardListener);
        mInsightRecyclerView.setAdapter(cardAdapter);
    }

    /**
     * Picks HomeComponent when the host is a HomeActivity and PublicProfileComponent otherwise,
     * then links both presenters back to this view. The session manager is taken from the host
     * last.
     */
    private void injectDependencies() {
        if (getActivity() instanceof HomeActivity) {
            getComponent(HomeComponent.class)
                    .inject(this);
        } else {
            getComponent(PublicProfileComponent.class)
                    .inject(this);
        }
        mInsightPresenter.setListView(this);
        mAssignmentPresenter.setView(this);
        sessionManager = listener.getSessionManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        // This connectivity snapshot becomes the on-load flag of the first request.
        isOnline = SystemUtil.isInternetAvailable(context);
        // The loading state shown here is hidden again by stopRefreshing, which every result path
        // calls.
        showLoading();
        loadInsights();
    }

    // loads the insights as per the screen type
    private void loadInsights() {
        // The host's screen type picks the source first. For the profile and insight hosts, the
        // fragment's own screenType then picks the query; for example, host "insight_screen_type"
        // with screenType "private" calls loadPrivateCards. Any other host screen type loads
        // nothing.
        switch (listener.getScreenType()) {
            case "channel_screen_type":
                loadChannelCards(listener.getChannelId(), pageSize, pageOffset, isOnline);
                break;
            case "bookmark_screen_type":
                // Bookmarks load only once the adapter exists and a user is known.
                if (user != null && cardAdapter != null)
                    loadBookmarks(user, pageSize, pageOffset, isOnline);
                break;
            case "profile_screen_type":
            case "insight_screen_type":
                if (mInsightPresenter != null && screenType != null && user != null)
                    switch (screenType) {
                        case "completed":
                            mInsightPresenter.loadCompletedCards(user.id, user.uid, true,
                                    pageSize, pageOffset, isOnline, "me", "completed");
                            break;
                        case "private":
                            // The current time in milliseconds is sent as the last argument.
                            mInsightPresenter.loadPrivateCards("", user.id, user.uid,
                                    pageSize, pageOffset, isOnline, true, "me", "private", System.currentTimeMillis());
                            break;
                        case "team_shared":
                            // team_shared and shared both call loadSharedCards and differ only in
                            // the last two strings.
                            mInsightPresenter.loadSharedCards(pageSize, pageOffset, isOnline,
                                    user.id, user.uid, "me",
                                    "team_shared", "team_share");
                            break;
                        case "shared":
                            mInsightPresenter.loadSharedCards(pageSize, pageOffset, isOnline,
                                    user.id, user.uid, "me",
                                    "shared", "user_share");
                            break;
                        case "Featured":
                            // teamId must be a decimal integer string, because Integer.valueOf
                            // throws NumberFormatException otherwise.
                            mInsightPresenter.loadFeaturedChannelCards(Integer.valueOf(teamId), "Team", pageSize, pageOffset);
                            break;
                        case "carouselchannel":
                        case "carouselcard":
                            mInsightPresenter.loadCarouselsByChannel(ownerId, pageSize, pageOffset,
                                    user.uid, isOnline, teamId, pageTag, screenType);
                            break;
                        default:
                            // Any other screenType loads the owner's cards using the types from
                            // getCardTypes.
                            loadUserCards(user, pageSize, pageOffset, isOnline, pageTag, screenType);
                            break;
                    }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only request code 103, result code 103, a non-null intent and a non-empty "cardId" extra
        // lead to removing the card.
        if (requestCode == 103
                && resultCode == 103
                && intent != null) {
            String cardId = intent.getStringExtra("cardId");
            if (cardId != null && cardId.length() > 0) {
                handleCardRemoval(cardId);
            }
        }
    }

    /**
     * Stores the id in the static pendingCardId and asks the presenter to delete the card. The row
     * is taken out later, when the presenter calls setSwipeRefreshing(true).
     */
    public void dismissCard(String cardId, int currentUserId) {

        if (mInsightPresenter != null) {
            pendingCardId = cardId;
            mInsightPresenter.deleteCard(cardId, currentUserId, false);
        }
    }

    private void loadUserCards(User user, int listSize, int offset, boolean onAppLoad,
                               String pageTag, String type) {
        if (user != null && mInsightPresenter != null)
            mInsightPresenter.loadInsightCards(ownerId, listSize, offset, getCardTypes(), user.uid, onAppLoad, isTrending, teamId,
                    pageTag, type, ownerId == user.id);
    }

    /**
     * Called with the host's channel id, the page size and the page offset, in that order. Nothing
     * is requested when the channel id is 0 or screenType is null.
     */
    private void loadChannelCards(int channelId, int listSize, int offset, boolean onAppLoad) {
        if (channelId > 0 && screenType != null) {
            // The presenter receives the empty-list message for this request, the stream message
            // for the stream screen and the smart-bites message otherwise.
            String message = "stream_screen_type".equalsIgnoreCase(screenType) ?
                    mNoChannelStreamsMessage : mNoChannelSmartBitesMessage;
            mInsightPresenter.loadChannelCards(channelId, getCardTypes(), listSize, offset, onAppLoad, message);
        }
    }

    /**
     * Picks the card types to request from screenType. For example, "pathways" gives [pack,
     * pack_draft]; any unlisted type gives the course types, plus pack and journey when the host
     * is a public profile or channel-card activity.
     */
    private ArrayList<String> getCardTypes() {
        ArrayList<String> cardTypes = new ArrayList<>();
        if ("pathways".equalsIgnoreCase(screenType)) {
            cardTypes.add("pack");
            cardTypes.add("pack_draft");
        } else if ("journey".equalsIgnoreCase(screenType)) {
            cardTypes.add("journey");
        } else if ("stream_screen_type".equalsIgnoreCase(screenType)
                || "videos".equalsIgnoreCase(screenType)
                || "pitches".equalsIgnoreCase(screenType)) {
            cardTypes.add("video_stream");
        } else {
            cardTypes.addAll(CardTypeUtil.getCourseCardTypes());
            if (getActivity() instanceof PublicProfileActivity ||
                    getActivity() instanceof ChannelCardActivity) {
                cardTypes.add("pack");
                cardTypes.add("journey");
            }

        }
        return cardTypes;
    }

    private void loadBookmarks(User user, int listSize, int offset, boolean onAppLoad) {
        if (user != null) {

            // Sets the bookmark empty message on the second message view before the request is
            // sent.
            mEmptyViewMessage1.setText(mNoBookmarksMessage);
            mInsightPresenter.loadBookmarkedSmartBites(ownerId, user.uid, listSize, offset, onAppLoad, "learn",
                    "bookmarks");
        }
    }


    @Override
    public void removeCard(Card card) {
        if (listener != null) {
            String screenType = listener.getScreenType();
            if ("bookmark_screen_type".equalsIgnoreCase(screenType))
                screenType = "bookmark_screen_type";
            else
                screenType = "insight_screen_type";
            listener.onCardAction(card, screenType);
        }
    }


    public void showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user == null ? 0 : user.organizationId);
    }


    // pull to refresh action attached with this method
    void refreshInsights() {
        // When offline, the snackbar is shown and the refresh indicator stops; the current list is
        // kept and nothing is requested.
        if (!(SystemUtil.isInternetAvailable(context))) {
            showNoInternetMessage();
            stopRefreshing();
        } else {
            // Connectivity was just confirmed, so the first page is requested with the on-load
            // flag set.
            isOnline = SystemUtil.isInternetAvailable(context);
            if (cardAdapter != null)
                cardAdapter.resetLoadingFlag();
            // Setting the offset to 0 makes addCards clear the old list when the new first page
            // arrives.
            pageOffset = 0;
            loadInsights();
        }
    }

    void stopRefreshing() {
        // Also clears isOnline, so later requests no longer pass the on-load flag.
        isOnline = false;
        if (mSwipeRefreshInsights != null && mSwipeRefreshInsights.isRefreshing())
            mSwipeRefreshInsights.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void showCards(List<Card> cards, boolean onAppLoad) {
        // On the first load the cards pass through DataUtils.filterBookmarkedCards before being
        // added.
        if (onAppLoad) {
            addCards(DataUtils.filterBookmarkedCards(cards));
        } else
            addCards(cards);
        updateEmptyView();
    }

    @Override
    public void updateInsight(Insight insight, boolean isOnAppStart) {
        if (insight != null) {
            if (isOnAppStart) {
                insight.cardList = DataUtils.filterBookmarkedCards(insight.cardList);
            }
            addCards(insight.cardList);
        }
        updateEmptyView();
    }

    /**
     * Used only as a signal to remove the card stored by dismissCard. A false value does nothing,
     * and the swipe layout itself is not touched.
     */
    @Override
    public void setSwipeRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            handleCardRemoval(pendingCardId);
        }
    }

    @Override
    public void updateCard(Card card, boolean isPromoted) {
        // The flag is set before the event is posted, so subscribers see the new promotion state.
        card.isOfficial = isPromoted;
        postCardUpdate(card, isPromoted ? UpdateCardEvent.CardUpdateState.PROMOTE :
                UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isPromoted ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState promote) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = promote;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    @Override
    public void showEmpty() {
        // Takes away the progress row and resets the adapter's loading flag, so an empty page does
        // not leave a spinner or block the next loadMore.
        stopRefreshing();
        if (cardAdapter != null) {
            cardAdapter.removeProgressItem();
            cardAdapter.resetLoadingFlag();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {

        String message;
        // The message depends only on screenType; any type not listed falls back to the
        // bookmarked-courses message. It is shown only when the list is empty.
        if ("smartbite".equalsIgnoreCase(screenType) || "insight_screen_type".equalsIgnoreCase(screenType)) {
            message = mNoSmartBitesMessage;
        } else if ("pathways".equalsIgnoreCase(screenType)) {
            message = mNoPathwaysMessage;
        } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)
                || "videos".equalsIgnoreCase(screenType) || "stream_screen_type".equalsIgnoreCase(screenType)) {
            message = mNoStreamsMessage;
        } else if ("journey".equalsIgnoreCase(screenType)) {
            message = mNoJourneyTitle;
        } else {
            message = mNoBookmarksCoursesMessage;
        }
        // A null container also counts as empty, but then the inner check skips it, so after the
        // views are unbound this method changes nothing on screen.
        boolean emptyCards = cardAdapter == null || cardAdapter.getCards().size() < 1 || mEmptyViewContainer == null;
        if (emptyCards) {
            if (mEmptyViewContainer != null && mEmptyViewMessage != null) {
                mEmptyViewMessage.setText(message);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }

        stopRefreshing();
    }


    /**
     * Clears the list only when pageOffset is 0, which is the first load or a pull-to-refresh.
     * Later pages append. A non-empty page advances the offset by its size: after a first page of
     * 10 cards the offset is 10, and after a second page of 4 it is 14. An empty or null page
     * leaves the offset unchanged, sets hasMore to false so loadMore() stops asking for more, and
     * shows the offline snackbar if there is no connection. isOnline is cleared on every call, so
     * only the first request after creation or refresh passes true as the on-load flag.
     */
    private void addCards(List<Card> cardList) {
        stopRefreshing();
        // add if only cards are not null and size is greater than zero
        if (cardList != null && cardList.size() > 0) {
            // Only the first page, at offset 0, clears the list, and the player is reset so no
            // video from the old list keeps playing.
            if (cardAdapter != null && pageOffset == 0) {
                cardAdapter.clearCards();
                if (mInsightRecyclerView != null)
                    mInsightRecyclerView.resetPlayer();
            }
            // The offset is advanced by the page size before the cards reach the adapter.
            pageOffset = pageOffset + cardList.size();
        }
        isOnline = false;
        if (cardAdapter != null)
            cardAdapter.removeProgressItem();

        if (cardAdapter != null && cardList != null) {
            if (cardList.size() > 0) {
                cardAdapter.resetLoadingFlag();
                hasMore = true;
                // Filestacks are resolved before adding, and the recycler view receives the same
                // page for its player.
                cardList = PresentationUtility.resolveCardsFilestacks(context, cardList);
                cardAdapter.addCards(cardList);
                mInsightRecyclerView.setCardList(cardList);
            } else {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }
        // The snackbar appears only for an empty page while offline; a null page skips this check.
        if (cardList != null && cardList.size() < 1)
            if (!SystemUtil.isInternetAvailable(context))
                showNoInternetMessage();
    }

    @OnClick(R.id.btn_retry)
    void onButtonRetryClick() {
        // Retries with the current pageOffset and isOnline values.
        loadInsights();
    }

    @Override
    public void onDetach() {
        // Clearing isUserTab stops SyncInsightsEvent from reloading once the fragment is detached.
        isUserTab = false;
        super.onDetach();
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User userData, String where) {
        // The static parameters object is created once and reused; the fields below are
        // overwritten on every call.
        if (userEventParameters == null) {
            userEventParameters = new AmplitudeEventParameters();
        }

        userEventParameters.eventName = "view_user";
        userEventParameters.wherePageClass = "home_taba";
        userEventParameters.whereId = where;

        if (userData != null)
            userEventParameters.objectId = userData.id;
        // Both the tapped user and the current user are passed in, together with this fragment's
        // pageTag.
        return new UserOnClickListener(context, sessionManagerService, userData, user, pageTag, userEventParameters);
    }

    private void handleCardRemoval(String cardId) {
        removeCard(cardId);
    }

    private void logCardViewEvent(Card card) {
        AmplitudeEventParameters parameters = new AmplitudeEventParameters();
        try {
            parameters.objectClass = "card";

            // On the user tab the owner id becomes whereId; otherwise the host's channel id is
            // used.
            if (isUserTab) {
                parameters.wherePageClass = "usertabdetaila";
                parameters.whereId = String.valueOf(ownerId);
                parameters.wherePageClass = "edcasterdetaila";
            } else {
                parameters.wherePageClass = "channeldetaila";
                parameters.whereId = String.valueOf(listener.getChannelId());
            }

            // A card id that is not numeric throws here; the exception is caught and the event is
            // still logged.
            parameters.objectId = Integer.parseInt(card.id);
            parameters.objectType = card.templateType;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.logViewSmartBites(parameters);
    }

    /**
     * Delivered on the main thread by EventBus's onEventMainThread convention. The bookmark screen
     * goes through handleBookmarkUpdate and other screens update the row in place. The card is
     * then saved and the empty view rechecked.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null
                && updateCardEvent.card != null
                && cardAdapter != null) {
            if ("bookmark_screen_type".equalsIgnoreCase(listener.getScreenType())) {
                handleBookmarkUpdate(updateCardEvent);
            } else {
                cardAdapter.updateCardItem(updateCardEvent.card);
            }
        }
        if (updateCardEvent != null) {
            updateCardState(updateCardEvent.card);
        }

        updateEmptyView();
    }

    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        try {
            if (mediaCardEvent != null && cardAdapter != null) {

                List<Card> cards = cardAdapter.getCards();
                if (cards != null && cards.size() > 0) {
                    Card card = null, prevCard = null;
                    // One pass, with ids compared ignoring case: the card matching currentCardId
                    // takes the event's state and the card matching previousCardId is set to
                    // ENDED. For example, current "12" and previous "7" gives card 12 the new
                    // state and card 7 ENDED. If both ids match the same card, the current branch
                    // wins.
                    for (Card card1 : cards) {
                        if (card1 != null) {
                            if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(card1.id)) {
                                card1.mediaState = mediaCardEvent.mediaState;
                                card = card1;
                            } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card1.id)) {
                                card1.mediaState = Media.MediaState.ENDED;
                                prevCard = card1;
                            }
                        }
                    }

                    // The previous card's row is redrawn before the current one, each after its
                    // media is resolved.
                    if (prevCard != null)
                        cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, prevCard));

                    if (card != null)
                        cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));

                }

            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside onEventMainThread of MediaCardEvent : ", e.getMessage());
        }
    }


    /**
     * A bookmarked card that is already listed, found through Card's equals, is updated in place;
     * a new one is inserted at the top of both the list and the recycler view. An unbookmarked
     * card is removed from both.
     */
    private void handleBookmarkUpdate(UpdateCardEvent updateCardEvent) {
        boolean isContains;
        if (cardAdapter != null) {
            List<Card> cardList = cardAdapter.getCards();
            if (updateCardEvent.card.isBookmarked && cardList != null) {

                isContains = cardList.contains(updateCardEvent.card);
                if (isContains) {
                    cardAdapter.updateCardItem(updateCardEvent.card);
                    updateRecyclerCard(updateCardEvent.card);
                } else {
                    cardList.add(0, updateCardEvent.card);
                    insertRecyclerCard(updateCardEvent.card);
                }

                // The whole list, with filestacks resolved, is then handed to the adapter and to
                // the recycler view's player.
                cardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cardList));
                mInsightRecyclerView.setCardList(cardList);
            } else {
                cardAdapter.removeCard(updateCardEvent.card.id, "");
                removeRecyclerCard(updateCardEvent.card.id);
            }
        }
        updateEmptyView();
    }

    /**
     * Acts only on the bookmark screen: it resets the offset to 0 and the on-load flag to false,
     * then requests the first page again so addCards replaces the list.
     */
    public void onEventMainThread(SyncBookmarkedSmartBitesEvent syncBookmarkedSmartBitesEvent) {
        try {
            if (listener != null && listener.getScreenType() != null
                    && listener.getScreenType().equalsIgnoreCase("bookmark_screen_type")) {
                int syncedCount = syncBookmarkedSmartBitesEvent.count;
                isOnline = false;
                pageOffset = 0;
                if (user != null)
                    loadBookmarks(user, pageSize, pageOffset, isOnline);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating Bookmarked Smartbite in UI ==>> " + e.getMessage());
        }
    }


    /**
     * Reloads only on the user tab, with a positive count, and after injection has set the session
     * manager. It fetches count cards from offset 0 and replaces the adapter's contents; an empty
     * result or an error leaves the list as it is.
     */
    public void onEventMainThread(SyncInsightsEvent syncInsightsEvent) {
        try {
            int cardCount = syncInsightsEvent.count;
            if (isUserTab && cardCount > 0 && sessionManager != null) {
                mInsightPresenter.getInsightCards(ownerId, cardCount, 0, getCardTypes(), ownerId, false, pageTag, screenType)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cardList) {
                                if (cardList != null && cardList.size() > 0 && cardAdapter != null) {
                                    cardAdapter.replaceCards(PresentationUtility.resolveCardsFilestacks(context, cardList));
                                }
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating insights in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Acts only when the event type matches EdDataConstant.insightType, ignoring case, and a card
     * id is present.
     */
    public void onEventMainThread(SmartBiteDeleteEvent smartBiteDeleteEvent) {

        String smartbiteId = smartBiteDeleteEvent.cardId;
        //process only if its insights
        if (EdDataConstant.insightType.equalsIgnoreCase(smartBiteDeleteEvent.type) && smartBiteDeleteEvent.cardId != null) {
            removeCard(smartbiteId);
            updateEmptyView();
        }
    }

    /**
     * Adds the pending request to the composite; it is not cancelled here, but onDestroyView's
     * clear() unsubscribes it.
     */
    private void cancelPendingRequest() {
        if (subscriptions != null && pendingSubscription != null)
            subscriptions.add(pendingSubscription);
    }

    /**
     * The success message depends on screenType, and it stays null for types not listed. Only
     * smartbite and insight screens also take the card out of the recycler view's own list before
     * the adapter removes it.
     */
    private void removeCard(String cardId) {
        if (cardAdapter != null) {
            String message = null;
            if ("smartbite".equalsIgnoreCase(screenType) || "insight_screen_type".equalsIgnoreCase(screenType)) {
                message = mSmartCardDeleteSuccessfullMessage;
                removeRecyclerCard(cardId);
            } else if ("pathways".equalsIgnoreCase(screenType)) {
                message = mPathwayDeleteSuccessfullMessage;
            } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType) ||
                    "stream_screen_type".equalsIgnoreCase(screenType) || "videos".equalsIgnoreCase(screenType)) {
                message = mStreamDeleteSuccessfullMessage;
            } else if ("journey".equalsIgnoreCase(screenType)) {
                message = mJourneyDeleteSuccessfullMessage;
            }

            cardAdapter.removeCard(cardId, message);
        }
    }

    /**
     * EventBus registration, at priority 10, is guarded so repeated starts register only once. It
     * lasts until onDestroy, so events still arrive while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);

        // Each registerReceiver here is paired with the unregisterReceiver in onStop. Android
        // throws IllegalArgumentException when a receiver that is not registered is unregistered.
        if (context != null)
            context.registerReceiver(mediaReceiver, new IntentFilter("media_controller_broadcast_receiver"));

        // Playback resumes only when this fragment is the active tab.
        if (mInsightRecyclerView != null && isActiveTab)
            mInsightRecyclerView.playVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (context != null)
            context.unregisterReceiver(mediaReceiver);
    }

    @Override
    public void onPause() {
        // Stops the presenter and any playing media, then pauses the list's player; onResume
        // restarts only the presenter.
        super.onPause();
        mInsightPresenter.onStop();
        MediaPlayerManager.getInstance().stopIfPlaying();
        pauseRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mInsightPresenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so event handlers can run while the
        // views are unbound and must check them for null.
        if (mEventBus != null)
            mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Presenters, subscriptions and the player are released before unbinding, because
        // resetPlayer still needs the bound recycler view.
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null)
            mMarkAsCompletePresenter.unsubscribe();

        if (mAssignmentPresenter != null)
            mAssignmentPresenter.onDestroy();

        if (mInsightPresenter != null)
            mInsightPresenter.cancelPendingRequests();

        if (subscriptions != null)
            subscriptions.clear();

        if (mInsightRecyclerView != null && isActiveTab)
            mInsightRecyclerView.resetPlayer();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Any course update triggers a full refresh from offset 0, which is skipped when offline.
     */
    public void onEventMainThread(UpdateCourseEvent updateCourseEvent) {
        try {
            refreshInsights();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Saves the card through the session manager. The result is only logged, and the list is not
     * touched.
     */
    private void updateCardState(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value && EdDataConstant.enableLog)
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

    // open video stream
    private void openVideoStream(Card card) {

        // Does nothing when offline. An upcoming stream authored by the current user, a past
        // stream with an HLS recording, or a live stream goes to the host. Any other upcoming
        // stream shows the scheduled notice, a past stream without a recording shows the recording
        // error, and anything else, including a missing videoStream, shows the general error.
        if (SystemUtil.isInternetAvailable(context)) {
            if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)
                    && card.author != null && user != null && user.id == card.author.id) {
                listener.onCardRemoved(card);
            } else if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if (card != null && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.onCardRemoved(card);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if (card != null && card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                listener.onCardRemoved(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Returns the presenter's Single without subscribing; the caller must subscribe for the
     * request to be sent.
     */
    public Single publishPathway(String cardId) {
        return mInsightPresenter.markContentAsPublished(cardId);
    }

    public void promoteCard(Card card) {
        mInsightPresenter.promoteCard(card);
    }

    public void unpromoteCard(Card card) {
        mInsightPresenter.unpromoteCard(card);
    }

    public void markCardIncomplete(Card card) {
        mInsightPresenter.markCardIncomplete(card);
    }

    /**
     * Pauses first and only then marks the tab inactive, because pauseRecyclerView acts only while
     * isActiveTab is true.
     */
    public void onEventMainThread(TabUnSelectedEvent tabUnSelectedEvent) {
        if (tabUnSelectedEvent != null && ("learn".equalsIgnoreCase(tabUnSelectedEvent.tabType)
                || "bookmarks".equalsIgnoreCase(tabUnSelectedEvent.tabType))) {
            pauseRecyclerView();
            isActiveTab = false;
        }

    }

    public void onEventMainThread(TabSelectedEvent tabSelectedEvent) {
        if (tabSelectedEvent != null && ("learn".equalsIgnoreCase(tabSelectedEvent.tabType)
                || "bookmarks".equalsIgnoreCase(tabSelectedEvent.tabType))) {
            // Marks the tab active before starting playback, matching the check used in onStart.
            isActiveTab = true;
            if (mInsightRecyclerView != null)
                mInsightRecyclerView.playVideo();
        }

    }

    private void updateRecyclerCard(Card card) {
        if (mInsightRecyclerView != null)
            mInsightRecyclerView.updateCard(card);
    }

    private void insertRecyclerCard(Card card) {
        if (mInsightRecyclerView != null)
            mInsightRecyclerView.insertCardAtTop(card);
    }

    private void removeRecyclerCard(String id) {
        if (mInsightRecyclerView != null)
            mInsightRecyclerView.removeCard(id);
    }

    /**
     * Does nothing for an inactive tab; otherwise it resets the player and then releases it.
     */
    private void pauseRecyclerView() {
        if (mInsightRecyclerView != null && isActiveTab) {
            mInsightRecyclerView.resetPlayer();
            mInsightRecyclerView.releasePlayer();
        }
    }

    /**
     * Returns null for null data, so callers must check the result before subscribing.
     */
    public Single bookmarkCard(Card data, boolean isBookmarked) {
        if (data != null)
            return mInsightPresenter.setBookmark(String.valueOf(data.id), "Card", isBookmarked);

        return null;
    }

    /**
     * The uid is 0 when there is no user; the dismissal is carried out by the assignment
     * presenter.
     */
    public void dismissAssignment(Card data) {
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.dismissAssignment(data, user != null ? user.uid : 0, context);
        }
    }

    /**
     * Shows the dismissal message and posts an UpdateCardEvent without a state on the default
     * EventBus so that subscribers refresh the card.
     */
    @Override
    public void showCard(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    /**
     * Passes straight through to LoadDataFragment; both the card listener and the adapter
     * callbacks route messages here.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
