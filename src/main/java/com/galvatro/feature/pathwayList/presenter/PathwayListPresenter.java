/*
 * Presenter for card list screens that forwards screen requests to injected use cases and sends
 * results back to whichever of two attached views is present. Some methods return an unsubscribed
 * Single for the caller to consume. Others subscribe internally through inner subscriber classes
 * that update the views, hide the spinner or show errors. Loading and error output go to the badge
 * view when it is set, and otherwise to the list view. initScreen stores paging and user state
 * that the private loaders read later, and dispose unsubscribes all the use cases.
 */
package com.galvatro.feature.pathwayList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.pathwayList.view.PathwayBadgeListView;
import com.galvatro.feature.pathwayList.view.PathwayListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class PathwayListPresenter {
    /**
     * Set by initScreen together with uid, pageSize and pageOffset, and read by fetchPathways,
     * loadChannelPathways and loadUserPathways. loadJourneys and loadGroupCards take their own
     * arguments and leave these fields alone.
     */
    private int userId;
    private int pageSize;
    private int pageOffset;
    private int uid;
    /**
     * initScreen writes this only when its argument is true, so once set it stays true for the
     * presenter's lifetime. While true, first-page loads from the stored-state loaders skip the
     * spinner.
     */
    private boolean silentRefresh;
    private int channelId;
    private ArrayList<String> cardTypes;
    /**
     * Replaced with a new empty list on every channel stream load and handed to the use case. The
     * presenter never reads it back.
     */
    private ArrayList<String> resultList;
    /**
     * Several subscribers call this view without a null check, so it must be set before pathway,
     * user-pathway or delete requests finish.
     */
    private
    PathwayListView listView;
    /**
     * When non-null, this view takes loading and error output ahead of listView. Badge subscribers
     * use it directly.
     */
    private
    PathwayBadgeListView badgeListView;
    private final
    GetPathwayList pathwayListUseCase;
    private LikeCard likeCardUseCase;
    private UnLikeCard unLikeCardUseCase;
    private BookmarkCard bookmarkCardUseCase;
    private UnBookmarkCard unBookmarkCardUseCase;
    private DismissCard dismissCardUseCase;
    private final
    GetUserInsightList userInsightListUseCase;
    private DeleteCard deleteCardUseCase;
    private final
    MarkUserContentCompletions markCompletionUseCase;
    private final
    MarkUserContentInCompletions markIncompletionUseCase;
    private final PostContentRating postContentRatingUseCase;
    private final GetChannelStreamCardList channelStreamUseCase;
    private UserBadgeUseCase userBadgeUseCase;
    private final GetGroupCardListUseCase groupCardListUseCase;
    private final GetCard getCardUseCase;
    private final GetAddablePathwayListUseCase addablePathwayListUseCase;
    private final PostPollCardOption postPollOptionUseCase;
    private PublishPathway publishPathwayUseCase;
    private final GetJourneyListUseCase journeyListUseCase;
    private final PromoteCardUseCase promoteCardUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;
    private GetPathwayDetail pathwayDetailUseCase;


    @Inject
    public PathwayListPresenter(@Named("getPathways") GetPathwayList pathwayListUseCase,
                                @Named("likeCard") LikeCard likeCardUseCase,
                                @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
                                @Named("bookmarkCard") BookmarkCard bookmarkCardUseCase,
                                @Named("unBookmarkCard") UnBookmarkCard unBookmarkCardUseCase,
                                @Named("dismissCard") DismissCard dismissCardUseCase,
                                @Named("getUserInsightList") GetUserInsightList userInsightListUseCase,
                                @Named("deleteCard") DeleteCard deleteCardUseCase,
                                @Named("markUserContentCompletions") MarkUserContentCompletions markCompletionUseCase,
                                MarkUserContentInCompletions markInCompletionUseCase,
                                @Named("postContentRating") PostContentRating postContentRatingUseCase,
                                @Named("getChannelStreamList") GetChannelStreamCardList channelStreamUseCase,
                                @Named("getGroupCardListInfo") GetGroupCardListUseCase groupCardListUseCase,
                                @Named("getCard") GetCard getCardUseCase,
                                @Named("getUserBadge") UserBadgeUseCase userBadgeUseCase,
                                @Named("getPathwayList") GetAddablePathwayListUseCase addablePathwayListUseCase,
                                @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                                PublishPathway publishPathwayUseCase,
                                GetJourneyListUseCase getJourneyListUseCase,
                                PromoteCardUseCase promoteCardUseCase,
                                UnPromoteCardUseCase unPromoteCardUseCase,
                                GetPathwayDetail getPathwayDetail

    ) {
        this.pathwayListUseCase = pathwayListUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.bookmarkCardUseCase = bookmarkCardUseCase;
        this.unBookmarkCardUseCase = unBookmarkCardUseCase;
        this.dismissCardUseCase = dismissCardUseCase;
        this.userInsightListUseCase = userInsightListUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.markCompletionUseCase = markCompletionUseCase;
        this.markIncompletionUseCase = markInCompletionUseCase;
        this.postContentRatingUseCase = postContentRatingUseCase;
        this.channelStreamUseCase = channelStreamUseCase;
        this.userBadgeUseCase = userBadgeUseCase;
        this.groupCardListUseCase = groupCardListUseCase;
        this.getCardUseCase = getCardUseCase;
        this.addablePathwayListUseCase = addablePathwayListUseCase;
        postPollOptionUseCase = postPollCardOption;
        this.publishPathwayUseCase = publishPathwayUseCase;
        this.journeyListUseCase = getJourneyListUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.pathwayDetailUseCase = getPathwayDetail;
    }

    /**
     * Must be called before any load whose subscriber writes cards or delete results to the list
     * view.
     */
    public void setListView(@NonNull PathwayListView listView) {
        this.listView = listView;
    }

    /**
     * Setting this moves spinner and error display from the list view to the badge view.
     */
    public void setBadgeListView(@NonNull PathwayBadgeListView listView) {
        badgeListView = listView;
    }

    /**
     * Empty, like onStop. In-flight requests are cancelled only by dispose.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Unsubscribes every injected use case, each behind a null check. Subscribers created earlier
     * are then cut off from the views.
     */
    public void dispose() {
        if (pathwayListUseCase != null) pathwayListUseCase.unsubscribe();
        if (likeCardUseCase != null) likeCardUseCase.unsubscribe();
        if (unLikeCardUseCase != null) unLikeCardUseCase.unsubscribe();
        if (bookmarkCardUseCase != null) bookmarkCardUseCase.unsubscribe();
        if (unBookmarkCardUseCase != null) unBookmarkCardUseCase.unsubscribe();
        if (dismissCardUseCase != null) dismissCardUseCase.unsubscribe();
        if (userInsightListUseCase != null) userInsightListUseCase.unsubscribe();
        if (deleteCardUseCase != null) deleteCardUseCase.unsubscribe();
        if (markCompletionUseCase != null) markCompletionUseCase.unsubscribe();
        if (markIncompletionUseCase != null) markIncompletionUseCase.unsubscribe();
        if (userBadgeUseCase != null) userBadgeUseCase.unsubscribe();
        if (groupCardListUseCase != null) groupCardListUseCase.unsubscribe();
        if (addablePathwayListUseCase != null) addablePathwayListUseCase.unsubscribe();
        if (getCardUseCase != null) getCardUseCase.unsubscribe();
        if (postPollOptionUseCase != null) postPollOptionUseCase.unsubscribe();
        if (postContentRatingUseCase != null) postContentRatingUseCase.unsubscribe();
        if (channelStreamUseCase != null) channelStreamUseCase.unsubscribe();
        if (publishPathwayUseCase != null) publishPathwayUseCase.unsubscribe();
        if (journeyListUseCase != null) journeyListUseCase.unsubscribe();
        if (promoteCardUseCase != null) promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null) unPromoteCardUseCase.unsubscribe();
        if (pathwayDetailUseCase != null) pathwayDetailUseCase.unsubscribe();
    }


    /**
     * Shows the spinner for every page, unlike the offset-aware loaders. Cards reach
     * listView.showCards through GetPathwayListSubscriber.
     */
    public void loadPathways(String cardId, int limit, int offset, String sort, String order, boolean newResponse) {
        showLoading();
        addablePathwayListUseCase.execute(new GetPathwayListSubscriber(), cardId, limit, offset, sort, order, newResponse);
    }

    /**
     * No spinner and no presenter view is involved. The result goes only to viewCallback through
     * PathwayCardInfoSubscription.
     */
    public void loadPathwayCardInfo(String id, PathwayCardInfoViewCallback viewCallback) {
        pathwayDetailUseCase.execute(new PathwayCardInfoSubscription(viewCallback), id, true);
    }

    /**
     * The paging, user and stream values must be stored before dispatching. The three loaders
     * below read these fields, not parameters, so reordering would load with the previous screen's
     * values. cardType must be non-null. Any value other than the two names falls through to
     * fetchPathways.
     */
    public void initScreen(int userId, int limit, int offset, boolean silentRefresh, int uid, String cardType, int channelId, ArrayList<String> cardTypes) {
        this.uid = uid;
        pageSize = limit;
        pageOffset = offset;
        this.userId = userId;
        // Only the channel stream request reads the channel id and card types.
        this.channelId = channelId;
        this.cardTypes = cardTypes;

        if (silentRefresh) {
            this.silentRefresh = silentRefresh;
        }
        // Picks the data source from the screen type
        if (cardType.equalsIgnoreCase("add_to_pathway_screen_type"))
            loadUserPathways();
        else if (cardType.equalsIgnoreCase("channel_detail_screen_type"))
            loadChannelPathways();
        else
            fetchPathways();
    }

    public void loadGroupCards(int groupId, String type, int limit, int offset, boolean refresh) {
        // Only the first page of a non-refresh load shows the spinner. Paging and refresh
        // reloads update silently.
        if (offset == 0 && !refresh) {
            showLoading();
        }
        // The refresh flag is forwarded as is, so the use case decides whether to bypass cached
        // data.
        groupCardListUseCase.execute(new GroupCardListSubscriber(), groupId, type, limit, offset, refresh);
    }

    /**
     * Returns without any view update when the badge, its card or the card id is missing.
     * Otherwise CardSubscriber fetches the full card and shows the badges.
     */
    public void loadBadgeCard(UserBadges userBadges) {
        if (userBadges == null || userBadges.card == null || userBadges.card.id == null)
            return;
        getCardUseCase.subscribeCard(new CardSubscriber(userBadges), userBadges.card.id, true);
    }

    /**
     * The returned Single is not subscribed here. The caller must subscribe and handle success and
     * failure, and no view is updated.
     */
    public Single markContentComplete(UserContentCompletion userContentCompletion) {

        return markCompletionUseCase.markCompletion(userContentCompletion);

    }

    public Single markContentIncomplete(String cardId) {
        return markIncompletionUseCase.markIncomplete(cardId);
    }

    /**
     * A null card is ignored. On success MarkAsInCompleteSubscriber changes the card in place and
     * broadcasts it.
     */
    public void markCardIncomplete(Card card) {
        if (card != null)
            markIncompletionUseCase.subscribe(new MarkAsInCompleteSubscriber(card), card.id);
    }

    /**
     * Reads stored state. For example, initScreen with offset 0 and silentRefresh false shows the
     * spinner, while offset 20 loads without it. The type string is lowercased with the default
     * locale, and true is always passed in the slot where loadJourneys forwards its silentRefresh.
     */
    private void fetchPathways() {
        if (pageOffset == 0 && !silentRefresh) {
            showLoading();
        }

        pathwayListUseCase.execute(new GetPathwayListSubscriber(), userId, uid, "Pathway".toLowerCase(Locale.getDefault()), pageSize, pageOffset, true, "discover", "pathways");
    }

    /**
     * Uses its own arguments rather than the stored fields, and forwards silentRefresh to the use
     * case. Results share GetPathwayListSubscriber with the pathway loaders.
     */
    public void loadJourneys(int userId, int limit, int pageOffset, boolean silentRefresh, int uid) {
        if (pageOffset == 0 && !silentRefresh) {
            showLoading();
        }
        journeyListUseCase.execute(new GetPathwayListSubscriber(), userId, uid, "Journey".toLowerCase(Locale.getDefault()), limit, pageOffset, silentRefresh, "discover", "journeys");

    }

    /**
     * At most one view gets the spinner: the badge view if set, else the list view. If neither is
     * set, nothing happens.
     */
    private void showLoading() {
        if (badgeListView != null) {
            badgeListView.showLoading();
        } else if (listView != null)
            listView.showLoading();
    }

    /**
     * Mirrors showLoading's view choice, so the same view that showed the spinner hides it.
     */
    private void hideLoading() {
        if (badgeListView != null) {
            badgeListView.hideLoading();
        } else if (listView != null)
            listView.hideLoading();
    }

    /**
     * Offline failures get the view's dedicated offline state. Other exceptions are turned into
     * text by ErrorMessageFactory using the chosen view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            if (badgeListView != null) {
                badgeListView.showOfflineError();
            } else if (listView != null)
                listView.showOfflineError();
        } else {
            Exception exception;
            if (badgeListView != null) {
                exception = errorBundle.getException();
                String errorMessage = ErrorMessageFactory.create(badgeListView.getContext(), exception);
                badgeListView.showError(errorMessage);
            } else if (listView != null) {
                exception = errorBundle.getException();
                String errorMessage = ErrorMessageFactory.create(listView.getContext(), exception);
                listView.showError(errorMessage);
            }
        }
    }

    /**
     * Returns the unsubscribed Single. The caller handles the response.
     */
    public Single postPollOption(String id, PollOptionResponse pollOptionResponse) {
        return postPollOptionUseCase.postPollOption(id, pollOptionResponse);
    }

    /**
     * Like postPollOption, no subscriber or view is involved.
     */
    public Single postContentRating(UserContentCompletion userContentCompletion) {
        return postContentRatingUseCase.rateContent(userContentCompletion);
    }

    /**
     * Uses the stored channelId, cardTypes and paging values. A fresh resultList is passed on each
     * call.
     */
    private void loadChannelPathways() {
        if (pageOffset == 0 && !silentRefresh) {
            showLoading();
        }
        resultList = new ArrayList<>();
        channelStreamUseCase.fetchStreamCardList(new GetPathwayListSubscriber(), channelId, pageSize, pageOffset, cardTypes, resultList);
    }

    /**
     * Shows no spinner itself, though GetUserBadgesSubscriber hides one when it finishes.
     */
    public void loadUserBadges(int userId, int uid, int limit, int offset, boolean skipCache, String badgeType) {
        userBadgeUseCase.getUserBadge(new GetUserBadgesSubscriber(), userId, uid, limit, offset, skipCache, badgeType);
    }

    /**
     * Passes false where loadBadgeCard passes true to the card use case. The caller subscribes to
     * the result.
     */
    public Single<Card> getCard(String cardId) {
        return getCardUseCase.fetchCard(cardId, false);
    }

    /**
     * Returns the request Single without subscribing.
     */
    public Single publishPathway(String pathwayId) {
        return publishPathwayUseCase.requestPublish(pathwayId);
    }

    /**
     * Builds a one-shot helper with only the like and unlike use cases and the card details. The
     * outcome goes to apiCallback, not to the presenter's views.
     */
    public void toggleLike(String cardId, String cardType, boolean positiveAction, ApiRequestCallback apiCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiCallback)
                .positiveAction(positiveAction)
                .build()
                .executeLikeAction();
    }

    /**
     * Same pattern as toggleLike, but with the bookmark and unbookmark use cases.
     */
    public void toggleBookmark(String cardId, String cardType, boolean positiveAction, ApiRequestCallback apiCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCardUseCase)
                .unBookmarkCardUseCase(unBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiCallback)
                .positiveAction(positiveAction)
                .build()
                .executeBookmarkAction();
    }

    /**
     * true calls like and false calls unlike. Either way the caller subscribes to the returned
     * Single.
     */
    public Single setCardLiked(String cardId, String cardType, boolean like) {
        if (like) {
            return likeCardUseCase.like(cardId, cardType);
        } else {
            return unLikeCardUseCase.unlike(cardId, cardType);
        }
    }

    /**
     * true adds the bookmark and false removes it, returning the unsubscribed request.
     */
    public Single setCardBookmarked(String cardId, String cardType, boolean bookmark) {
        if (bookmark) {
            return bookmarkCardUseCase.bookmark(cardId, cardType);
        } else {
            return unBookmarkCardUseCase.removeBookmark(cardId, cardType);
        }
    }

    /**
     * card must be non-null because its id is read here. On success the list view marks it
     * promoted.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * card must be non-null. On success the list view marks it not promoted.
     */
    public void unPromoteCard(Card card) {
        unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * Requests both the "pack_draft" and "pack" content types, so draft entries come back with
     * published ones. The null and "other" arguments are forwarded unchanged.
     */
    public void loadUserPathways() {
        if (pageOffset == 0 && !silentRefresh) {
            showLoading();
        }
        ArrayList<String> contentType = new ArrayList<>();
        contentType.add("pack_draft");
        contentType.add("pack");
        userInsightListUseCase.getUserInsightList(new GetUserPathwaySubscriber(), userId, pageSize, pageOffset, contentType, uid, true, null, "other", "other", null);
    }

    /**
     * currentUserId and localOnly are passed through to the use case unchanged. card must be non-null.
     */
    public void deleteCard(Card card, int currentUserId, boolean localOnly) {
        // deleteCardSubscriber keeps the card so the view can be told which one was deleted.
        deleteCardUseCase.executeDeleteCard(new deleteCardSubscriber(card), card.id, currentUserId, localOnly);
    }

    /**
     * Shared by loadPathways, fetchPathways, loadJourneys and loadChannelPathways. Any result from
     * them lands in listView.showCards.
     */
    private final class GetPathwayListSubscriber extends SingleSubscriber<List<Card>> {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // The Throwable is cast to Exception so it can be wrapped for showError.
            showError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(List<Card> cards) {
            // A null list leaves the current cards in place, but the spinner is still hidden.
            if (cards != null) {
                listView.showCards(cards);
            }
            hideLoading();
        }
    }

    /**
     * Handles group card pages. The cards are taken from the wrapper model.
     */
    final class GroupCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            if (listView != null) {
                // A null model passes null to showCards. The spinner is hidden only when the list
                // view exists.
                listView.showCards(cardInnerModel != null ? cardInnerModel.cards : null);
                hideLoading();
            }
        }
    }


    /**
     * Handles the user pathway list requested by loadUserPathways.
     */
    final class GetUserPathwaySubscriber extends SingleSubscriber<List<Card>> {

        @Override
        public void onSuccess(List<Card> cardList) {
            if (cardList != null)
                listView.showCards(cardList);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            // Clears the list after the error is shown, so cards from an earlier page do not stay
            // on screen.
            listView.clearCards();
        }
    }

    /**
     * Reports delete results to the list view.
     */
    final class deleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;

        public deleteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // true tells the view the delete succeeded for this card.
            listView.deleteCardRequestCallback(true, card);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            hideLoading();
            // Uses a fixed message instead of ErrorMessageFactory, so offline failures get no
            // offline state.
            listView.showError("Unable to Dismiss Card");
        }
    }

    /**
     * Delivers badge data to the badge view.
     */
    final class GetUserBadgesSubscriber extends SingleSubscriber<Badge> {

        @Override
        public void onSuccess(Badge badge) {
            badgeListView.showBadge(badge);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the badge view receives null instead of an error message.
            badgeListView.showBadge(null);
            hideLoading();
        }
    }

    /**
     * Holds the badge whose card is being fetched by loadBadgeCard.
     */
    final class CardSubscriber extends SingleSubscriber<Card> {
        UserBadges userBadges;

        CardSubscriber(UserBadges userBadges) {
            this.userBadges = userBadges;
        }

        @Override
        public void onSuccess(Card card) {
            if (card != null && badgeListView != null) {
                // Replaces the badge's card in place with the fetched card before the badges are
                // shown.
                userBadges.card = card;
                badgeListView.showUserBadges(userBadges);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            // On failure the badges are still shown, with the original card left in place.
            if (badgeListView != null)
                badgeListView.showUserBadges(userBadges);
            hideLoading();
        }
    }


    /**
     * Holds the card passed to markCardIncomplete so it can be updated on success.
     */
    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            // Resets the shared card object's completion state in place, so every holder of this
            // reference sees the change.
            card.completionState = Assignment.TYPE_INITIALIZED;
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT;

            EventBus eventBus = EventBus.getDefault();
            // Posts to the default EventBus, so any registered subscriber for UpdateCardEvent
            // receives the updated card. No presenter view is touched directly.
            eventBus.post(updateCardEvent);
        }

        @Override
        public void onError(Throwable error) {
            // Errors are only logged when logging is enabled. The card and the views stay
            // unchanged.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in MarkAsInCompleteSubscriber : " + error.getMessage());
        }
    }

    /**
     * Holds the card being promoted so the list view can be updated on success.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult promoteCardResult) {
            if (EdDataConstant.enableLog)
                Timber.d("PromoteCardSubscriber onSuccess");

            if (listView != null) {
                // true marks the card as promoted in the list view.
                listView.updateCard(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            // Failures go through showError, so offline and other errors are shown the same way as
            // for list loads.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Holds the card being unpromoted so the list view can be updated on success.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult promoteCardResult) {
            if (EdDataConstant.enableLog)
                Timber.d("UnPromoteCardSubscriber onSuccess");

            if (listView != null) {
                // false marks the card as no longer promoted.
                listView.updateCard(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            // Failures reach the attached view through showError, as with promotion.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }
}
