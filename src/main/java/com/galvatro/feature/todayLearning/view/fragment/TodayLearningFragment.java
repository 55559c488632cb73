/*
 * Shows a pull-to-refresh list of "today learning" cards and routes every card interaction to a
 * presenter, the host activity or navigation helpers. The host activity, if it implements
 * TodayListListener, supplies the session manager, user and organization in onCreate. onCreateView
 * binds views, and onActivityCreated injects dependencies, builds the BigCardAdapter and requests
 * the first page, which comes back through renderCards. An anonymous BigCardListener turns adapter
 * callbacks into presenter requests, toasts or screen changes. From onStart until onDestroyView
 * the fragment listens on an EventBus for card, media, course, dismiss and scroll events, and
 * onDestroyView releases presenters, bus registration, held subscriptions and view bindings.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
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
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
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

/**
 * Implements the list-view contract: the presenter hands loaded cards to renderCards, which fills
 * the adapter and switches between the list and the empty view.
 */
public class TodayLearningFragment extends LoadDataFragment implements TodayLearningListView {

    @BindView(R.id.today_learning_list)
    RecyclerView mRecyclerView;

    @Inject
    TodayLearningPresenter mTodayLearningPresenter;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    @Inject
    EventBus mEventBus;

    /**
     * Not injected: it is copied from the host listener in onCreate and stays null when the
     * activity does not implement TodayListListener.
     */
    SessionManagerService sessionManager;

    /**
     * Null when there is no host listener or it returns none; most uses fall back to organization
     * id 0 and uid 0 in that case.
     */
    private User currentUser;


    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;


    @BindView(R.id.swipe_refresh_feed_layout)
    SwipeRefreshLayout mSwipeRefreshFeedLayout;

    @BindView(R.id.empty_view_title)
    AppCompatTextView mEmptyViewTitle;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_container_v5)
    ConstraintLayout mEmptyViewContainerV5;

    @BindString(R.string.no_todays_learning_title)
    String mNoTodaysLearningTitle;

    @BindString(R.string.no_todays_learning_message)
    String mNoTodaysLearningMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;


    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindColor(R.color.background_default_color)
    public int mDefaultBackgroundColor;

    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;

    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;

    @BindDimen(R.dimen.dimen_16dp)
    public int dimen_16dp;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    private BigCardAdapter adapter;
    @BindView(R.id.fragment_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    private Unbinder unbinder;

    private Context context;

    private boolean isOnline;


    /**
     * Nothing in this class changes pageSize or pageOffset, so every load asks the presenter for
     * the same first page of 10 cards at offset 0.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    /**
     * Holds the rating requests started in rateContent; onDestroyView clears it.
     */
    private CompositeSubscription subscriptions;

    public static final String progressKey = "progress";

    /**
     * Stays false unless setupFragment reads the multi-language feature flag, which it only does
     * when both currentUser and context are present.
     */
    private boolean multiLanguageEnabled;

    /**
     * Starts as an empty subscription and is replaced by each rateContent call before being added
     * to subscriptions.
     */
    private Subscription refreshSubscription;

    /**
     * Set only through withFlags; an instance built any other way keeps false here and in
     * isHomeFeed.
     */
    private boolean isV5Design;

    /**
     * Static, so every instance shares this one object; createUserClickListener overwrites its
     * fields on each profile click.
     */
    public static AmplitudeEventParameters sharedAmplitudeParameters;


    private boolean isHomeFeed;

    private int organizationId;


    private Organization organization;

    private TodayLearningFragment pendingFragment;

    /**
     * Both fields are created up front so unsubscribeRefresh and onDestroyView always find
     * non-null objects.
     */
    public TodayLearningFragment() {
        refreshSubscription = Subscriptions.empty();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Returns a second, new fragment carrying the flags; the receiver keeps its own flags and only
     * remembers the new instance in pendingFragment. For example new
     * TodayLearningFragment().withFlags(true, false) returns another fragment with isHomeFeed true
     * and isV5Design false. A null isHomeFeed throws NullPointerException when unboxed.
     */
    public TodayLearningFragment withFlags(Boolean isHomeFeed, boolean isV5Design) {
        this.pendingFragment = new TodayLearningFragment();
        this.pendingFragment.isHomeFeed = isHomeFeed;
        this.pendingFragment.isV5Design = isV5Design;
        return pendingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The listener is set only when the activity implements the interface. navigateToCard and
        // handleVideoStream call it without a null check, so they need such a host.
        if (context instanceof TodayListListener) {
            listener = (TodayListListener) context;
        }
        if (listener != null) {
            sessionManager = listener.getSessionManager();
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // With no user the id is 0, and that 0 is then used for the stored primary colour and the
        // feature flag lookup.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.today_learning_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Picks the list background for the V5 design or the default one.
        mRecyclerView.setBackgroundColor(isV5Design ? mHomeV5DesignDefaultColor : mDefaultBackgroundColor);
        // The stored primary colour string must be in a form Color.parseColor accepts, such as
        // "#RRGGBB"; otherwise the call throws IllegalArgumentException.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeRefreshFeedLayout.setOnRefreshListener(() -> TodayLearningFragment.this.refreshCards());

        mEmptyViewTitle.setText(mNoTodaysLearningTitle);
        mEmptyViewMessage.setText(mNoTodaysLearningMessage);

        return root;
    }

    /**
     * Offline, it shows the no-internet snackbar and stops the spinner without loading. Online, it
     * marks isOnline and reloads the first page; the spinner is stopped later when renderCards
     * calls hideRefreshing.
     */
    private void refreshCards() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideRefreshing();
        } else {
            if (mTodayLearningPresenter != null) {
                isOnline = true;
                mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, isOnline, multiLanguageEnabled, isHomeFeed);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views setupFragment touches are already bound.
        setupFragment();
    }

    private void setupFragment() {
        // Must come first: the presenters, event bus and analytics service are null until
        // injected, and onStart later reads mEventBus without a null check.
        getComponent(HomeComponent.class).inject(this);
        mTodayLearningPresenter.setView(this);
        // Remembers connectivity at setup; if this is false, onResume reloads once the network is
        // back.
        isOnline = SystemUtil.isInternetAvailable(context);
        // The loading indicator is hidden again in hideRefreshing, which renderCards calls.
        showLoading();

        final WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        setupRecyclerView();
        if (currentUser != null && context != null) {
            multiLanguageEnabled = PresentationUtility.isFlagEnabled(context,
                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, organizationId);
        }
        mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, isOnline, multiLanguageEnabled, isHomeFeed);
    }

    private void setupRecyclerView() {
        // Adds a 12dp vertical gap between list items.
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context));
        mRecyclerView.addItemDecoration(verticalSpaceItemDecoration);

        // The adapter starts empty and is tagged with "home_today_learning_screen_type", the same
        // tag this class passes to navigation and checks in UpdateCardEvent and
        // InsightDismissEvent.
        adapter = new BigCardAdapter(getActivity(), mRecyclerView, new ArrayList<Card>(), "home_today_learning_screen_type", PresentationUtility.getStoredPrimaryColor(context, organizationId), currentUser, organization);
        adapter.setListener(cardListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Created with the fragment, before injection; its methods read the presenter fields only when
     * invoked, so they rely on setupFragment having run first.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse optionResponse) {
            // Returns the presenter's Single unsubscribed; the adapter decides when to subscribe.
            return mTodayLearningPresenter.postPollOption(cardId, optionResponse);
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // currentUser must be non-null here and in getOfflineFilePath. Its uid is read without a
            // check.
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
            showToast(message);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> list) {
            // Tracking is skipped silently when the analytics service has not been injected.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, list);
            }
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, currentUser != null ? currentUser.organizationId : 0);
        }

        @Override
        public void executeLike(@Nullable Card card, final boolean isLike, @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null) {
                // A null card is ignored, and apiRequestCallback is then never called. The same
                // holds for executeBookmark.
                mTodayLearningPresenter.executeLike(String.valueOf(card.id), "Card", isLike, apiRequestCallback);
            }
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            // A new listener is built for each click and fired at once, so the analytics fields
            // written by createUserClickListener belong to this click.
            createUserClickListener(context, sessionManager, user, cardId).onClick(view);
        }

        @Override
        public void onCardClicked(Card card) {
            // Without a host listener the click does nothing.
            if (listener != null) {
                listener.openCardInScreen(card, "home_today_learning_screen_type");
            }
        }

        @Override
        public void executeBookmark(@Nullable Card card, final boolean isBookmark, @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null) {
                mTodayLearningPresenter.executeBookmark(String.valueOf(card.id), "Card", isBookmark, apiRequestCallback);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean like) {
            // If card.id is not numeric, Integer.parseInt throws and the catch only logs it. For
            // id "abc", isLikeRequest, wherePageClass and objectClass are already set, objectId
            // and objectType keep their defaults, and the event is still logged.
            AmplitudeEventParameters smartCardParameters = new AmplitudeEventParameters();
            try {
                smartCardParameters.isLikeRequest = like;
                smartCardParameters.wherePageClass = "home_taba";
                smartCardParameters.objectClass = "card";
                smartCardParameters.objectId = Integer.parseInt(card.id);
                smartCardParameters.objectType = card.templateType;
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
                }
            }
            AmplitudeUtil.logSmartCardEvent(smartCardParameters);
        }

        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scroll) {
            // The journey opens only after saveCard succeeds. A failure is only logged.
            if (card != null && sessionManager != null) {
                sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean flag) {
                        // Runs in the success callback, using the card id and scroll flag captured
                        // from the outer call.
                        CardNavigator.openDetailedJourneyAtSection(context, card.id, "home_today_learning_screen_type", scroll);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }

                    }
                }, card);
            }
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {
            if (adapter != null) {
                adapter.updateCardState(card, position);
            }
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            // Unlike executeLike there is no null check here or in bookmarkOrUnbookmarkCard, so
            // card must be non-null.
            return mTodayLearningPresenter.likeOrUnlikeCard(card.id, "Card", isLiked);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked) {
            return mTodayLearningPresenter.bookmarkOrUnbookmarkCard(card.id, "Card", isBookmarked);
        }

        @Override
        public void openFileStackItem(int itemPosition, Card card) {
            try {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(itemPosition).mimetype)) {
                    listener.openCardAt(card, itemPosition);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(itemPosition).mimetype)) {
                    PresentationUtility.openCardFile(context, card, itemPosition, currentUser != null ? currentUser.organizationId : 0,
                            currentUser != null ? currentUser.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(itemPosition).mimetype)) {
                    // A blank title falls back to the message; for title "  " and message "Hi" the
                    // viewer gets "Hi". If both are null no viewer opens.
                    String imageTitle = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
                    if (imageTitle != null)
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(itemPosition).url, imageTitle, card.author, false, card.filestack.get(itemPosition).mimetype.equalsIgnoreCase("image/gif"));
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
        public void loadMore() {

        }

        @Override
        public void moveCard(Card card, int position) {
            // Video stream cards go to handleVideoStream even without a host listener; other cards
            // open at their position through the host, if there is one.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStream(card);
            } else if (listener != null) {
                listener.openCardAt(card, position);
            }
        }


        @Override
        public void onCardUpdated(Card card) {
            // saveCard's result is only logged. The adapter is not changed here.
            if (sessionManager != null && card != null) {
                sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean flag) {
                        if (flag && EdDataConstant.enableLog) {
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

        @Override
        public void refreshCard(@Nullable Card card) {
            // Same as onCardUpdated: the card is saved through the session manager and the adapter
            // is left as it is.
            onCardUpdated(card);
        }

        @Override
        public void navigateToCard(Card card, String nav_from) {
            // Calls the host with no null check, so a host implementing TodayListListener is
            // required.
            listener.handleCardAction(card, nav_from);
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null) {
                // Sharing is delegated entirely to the host's card detail screen.
                listener.openCardDetail(card);
            }
        }

        @Override
        public void markCardComplete(Card card) {
            if (mMarkAsCompletePresenter != null) {
                // Builds the completion record from the card and leaves the request and its
                // outcome to MarkAsCompletePresenter.
                mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
            }
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // A missing channel, or one with allowFollow false, gets the coming-soon toast instead
            // of navigation.
            if (channel == null || !channel.allowFollow) {
                TodayLearningFragment.this.showToast(mComingSoonLabel);
            } else {
                CardNavigator.openChannel(context, channel, screenType, currentUser != null ? currentUser.organizationId : 0);
            }
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            mTodayLearningPresenter.loadPathwayCardInfo(cardId, pathwayCardInfoViewCallback);
        }

        @Override
        public Single markContentComplete(Card card) {
            // Builds the same completion record as markCardComplete but returns the presenter's
            // Single for the caller to subscribe.
            return mTodayLearningPresenter.markContentCompletion(PresentationUtility.createCardCompletion(context, card));
        }


        @Override
        public Single markContentIncomplete(String cardId) {

            return mTodayLearningPresenter.markContentInCompletion(cardId);
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mTodayLearningPresenter.getCard(cardId);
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
        public void rateContent(final Card targetCard, String skillLevel, float rating) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = targetCard.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = skillLevel;
            // The cast truncates the rating toward zero, so 3.7 becomes 3 and 0.9 becomes 0.
            contentRatingItem.rating = (int) rating;
            userContentCompletion.contentRatingItem = contentRatingItem;
            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // the adapter can be touched.
            refreshSubscription = mTodayLearningPresenter.rateContent(userContentCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            // On success the server's card, with its media resolved, replaces the
                            // list item.
                            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
                            TodayLearningFragment.this.showMessage(mCardRatingSuccessLabel);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On failure the original targetCard is put back so the item shows its
                            // previous state.
                            adapter.updateCardItem(targetCard);
                            TodayLearningFragment.this.showMessage(mCardRatingErrorLabel);
                        }
                    });
            unsubscribeRefresh();
        }
    };

    @Override
    public void renderCards(List<Card> cards) {
        try {
            // Only a non-empty list replaces the adapter contents. A null or empty result leaves
            // the current cards in place; for example five shown cards stay visible after an empty
            // reload.
            if (cards != null && cards.size() > 0) {
                adapter.clearCards();
                adapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cards));
            }
            // setEmptyState falls back to mEmptyViewContainer, so it is called only when that view
            // and the list are bound.
            if (mRecyclerView != null && mEmptyViewContainer != null) {
                setEmptyState(adapter != null && adapter.getItemCount() > 0);
            }
            hideRefreshing();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderTodayLearningList ==>> " + e.getMessage());
            }
        }
    }

    /**
     * true hides the empty view and shows the list; false does the reverse. The V5 empty view is
     * used only when isV5Design is set and that view is bound; otherwise the classic container is
     * used.
     */
    private void setEmptyState(boolean cardsDisplayed) {
        if (cardsDisplayed) {
            if (isV5Design && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.GONE);
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (isV5Design && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    public int getCardCount() {
        // Returns the adapter's scrolled distance, not a number of cards, and 0 before
        // setupRecyclerView has created the adapter.
        return adapter != null ? adapter.getScrolledDistance() : 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10. The check keeps a repeated onStart from registering again
        // while the fragment is still registered; it unregisters only in onDestroyView.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment last saw no connection and the network is now available.
        // For example, a setup done offline leaves isOnline false, and the next resume with a
        // network sets it true and loads.
        if (mTodayLearningPresenter != null && SystemUtil.isInternetAvailable(context) && !isOnline) {
            isOnline = true;
            mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, isOnline, multiLanguageEnabled, isHomeFeed);
        }
    }


    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }


    private void hideRefreshing() {
        if (mSwipeRefreshFeedLayout != null) {
            if (mSwipeRefreshFeedLayout.isRefreshing()) {
                mSwipeRefreshFeedLayout.setRefreshing(false);
            }
        }
        // Re-reads connectivity after every render or failed refresh, which decides whether the
        // next onResume reloads.
        isOnline = SystemUtil.isInternetAvailable(context);
        hideLoading();
    }

    private void removeDismissedCard(String cardId) {
        if (adapter != null) {
            // The adapter removes the card and shows the dismissal message; the empty state is
            // rechecked so removing the last card reveals the empty view.
            adapter.removeCard(cardId, mDismissSuccessfullMessage);
            if (mRecyclerView != null && mEmptyViewContainer != null) {
                setEmptyState(adapter != null && adapter.getItemCount() > 0);
            }
        }
    }

    public void onInsightDismiss(boolean isDismissed, String cardId) {
        // cardId must be non-null because its length is read; an empty id is ignored.
        if (cardId.length() > 0 && isDismissed) {
            removeDismissedCard(cardId);
        }
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager,
                                                        User user, String cardId) {
        // The shared static parameters are created once and then overwritten in place; user must
        // be non-null because user.id is read.
        if (sharedAmplitudeParameters == null) {
            sharedAmplitudeParameters = new AmplitudeEventParameters();
        }
        sharedAmplitudeParameters.eventName = "view_user";
        sharedAmplitudeParameters.wherePageClass = "home_taba";
        sharedAmplitudeParameters.whereId = cardId;
        sharedAmplitudeParameters.objectId = user.id;
        return new UserOnClickListener(context, sessionManager, user, currentUser,
                null, sharedAmplitudeParameters);
    }

    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null) {
            // Events whose cardId equals this screen's type tag are skipped; for others the
            // event's card, with media resolved, is passed to the adapter.
            if (event.card != null && adapter != null && !"home_today_learning_screen_type".equalsIgnoreCase(event.cardId)) {
                adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, event.card));
            }
        }
    }

    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null) {
                Card cardToPause = null, cardToPlay = null;
                if (adapter != null) {
                    List<Card> cards = adapter.getCards();
                    if (cards != null && cards.size() > 0) {
                        // Ids match case-insensitively. The current card takes the event's media
                        // state and the previous one is set to ENDED; a card matching both ids
                        // counts only as current. With currentCardId "7" and previousCardId "3",
                        // card 3 becomes ENDED and card 7 takes the new state.
                        for (Card card : cards) {
                            if (card != null) {
                                if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                                    card.mediaState = event.mediaState;
                                    cardToPlay = card;
                                } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                                    card.mediaState = Media.MediaState.ENDED;
                                    cardToPause = card;
                                }
                            }
                        }
                        // The ended card is refreshed before the playing one.
                        if (cardToPause != null) {
                            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, cardToPause));
                        }
                        if (cardToPlay != null) {
                            adapter.updateCardItem(PresentationUtility.resolveCardMedia(context, cardToPlay));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside FeedListFragment in MediaCardEvent : " + ex.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters are released first, then the bus registration, then the held rating requests,
        // and finally the bindings, after which the bound view fields are cleared.
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (mTodayLearningPresenter != null) {
            mTodayLearningPresenter.dispose();
        }

        if (mEventBus != null) {
            if (mEventBus.isRegistered(this))
                mEventBus.unregister(this);
        }
        if (subscriptions != null)
            subscriptions.clear();
        if (unbinder != null)
            unbinder.unbind();
    }

    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if (scrollTopViewEvent != null) {
                // Only the two today-learning screen names scroll this list.
                if ("todayslearning".equalsIgnoreCase(scrollTopViewEvent.screenName)
                        || "todayslearningsearch".equalsIgnoreCase(scrollTopViewEvent.screenName)) {
                    if (adapter != null)
                        adapter.scrollToTop();
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
            }
        }
    }

    public void onEventMainThread(UpdateCourseEvent updateCourseEvent) {
        try {
            // Reloads after any course update, without checking connectivity, and marks the
            // fragment online.
            if (mTodayLearningPresenter != null) {
                isOnline = true;
                mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, isOnline, multiLanguageEnabled, isHomeFeed);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
            }
        }
    }

    public void onEventMainThread(InsightDismissEvent insightDismissEvent) {
        try {
            if (insightDismissEvent != null) {
                // Acts only on dismissals tagged with this screen's type and a non-null insight
                // id.
                if ("home_today_learning_screen_type".equalsIgnoreCase(insightDismissEvent.screenType) && insightDismissEvent.insightId != null) {
                    onInsightDismiss(true, insightDismissEvent.insightId);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while InsightDismissEvent ==>> " + ex.getMessage());
            }
        }
    }

    // Keeps the rating request in the composite so it is released together with the view
    private void unsubscribeRefresh() {
        if (subscriptions != null && refreshSubscription != null)
            subscriptions.add(refreshSubscription);
    }

    /**
     * Assigned only in onCreate and null when the activity does not implement TodayListListener.
     */
    private TodayListListener listener;

    private void handleVideoStream(Card card) {
        // Offline, nothing happens and no message is shown. card.videoStream must be non-null.
        if (SystemUtil.isInternetAvailable(context)) {
            // upcoming shows the scheduled message; past plays only when a recording with an
            // hlsLocation exists and otherwise shows the recording error; live plays; any other
            // status shows the generic stream error.
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showToast(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.playVideoStream(card);
                    } else {
                        showToast(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showToast(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideoStream(card);
            } else {
                showToast(mVideoStreamErrorMessage);
            }
        }
    }

    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            // Status 2 passes true and status 1 passes false to the card action message; any other
            // status is ignored.
            if (cardActionDataEvent.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, true);
            } else if (cardActionDataEvent.status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardActionDataEvent.action, false);
            }
        }
    }

    /**
     * Contract the host activity implements; openResource and onCardAction are not called anywhere
     * in this class.
     */
    public interface TodayListListener {
        void openCardAt(Card card, int position);

        void openCardInScreen(Card card, String whereScreen);

        void openResource(String cardType, String cardValue, boolean newTab, String nav_from);

        void openCardDetail(Card card);

        void playVideoStream(Card card);

        void onCardAction(Card card, String nav_from);

        void handleCardAction(Card card, String nav_from);

        SessionManagerService getSessionManager();

        User getCurrentUser();

        Organization getOrganization();

    }
}
