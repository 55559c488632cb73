/*
 * Presenter that sits between a pathway detail screen or a journey screen and a set of injected
 * use cases. Most action methods give a use case a fresh inner SingleSubscriber. That subscriber
 * sends the result back to whichever view is attached: most callbacks prefer pathwayView and fall
 * back to journeyView, the curate result goes to both, and some go to only one. A few methods
 * instead return a Single for the caller to subscribe to, so no view is notified. Views must be
 * attached through setView or setJourneyView before results arrive, because results with no
 * attached view are dropped. pathwayCard is the only state shared across calls, written by
 * publishPathway and read by its subscriber.
 */
package com.galvatro.feature.detailedPathway.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.detailedPathway.view.DetailedPathwayView;
import com.galvatro.feature.journey.DetailedJourneyView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Scoped per activity by the injection graph, so the attached views and pathwayCard belong to that
 * scope's single presenter instance.
 */
@PerActivity public class DetailedPathwayPresenter {

    private GetCard getCard;
    /**
     * Written only by publishPathway(Card) and read only by PublishPathwaySubscriber.onSuccess; a
     * second publish before the first completes overwrites it, so refreshCard then receives the
     * later card.
     */
    private Card pathwayCard;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private DeleteCard deleteCardUseCase;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private PromoteCardUseCase promoteCardUseCase;
    private UnPromoteCardUseCase unPromoteCardUseCase;
    private PostContentRating postContentRating;
    private GetPathwayDetail getPathwayDetail;
    private ContentAnalyticsUseCase contentAnalytics;
    private CurateChannelUseCase curateChannel;
    private final PublishPathway publishPathway;
    /**
     * Either view, both or neither may be attached; callbacks that use an if/else-if on
     * pathwayView first give the journey view nothing while a pathway view is also set.
     */
    private DetailedPathwayView pathwayView;
    private DetailedJourneyView journeyView;
    private  MarkUserContentCompletions markUserContentCompletions;
    private  MarkUserContentInCompletions markUserContentInCompletions;
    private final UpdateUserAssignmentStatus updateUserAssignmentStatus;
    private final CardStartedUseCase cardStarted;
    private final GetJourneySectionDetailUseCase journeySectionDetail;

    /**
     * Qualifiers pick the named bindings; markUserContentInCompletions and the last five
     * parameters carry none, so they are resolved by type alone. Only stores the use cases and
     * starts no request.
     */
    @Inject public DetailedPathwayPresenter(@Named("getCard") GetCard getCard,
            @Named("updateUserAssignmentStatus") UpdateUserAssignmentStatus updateUserAssignmentStatus, @Named("contentAnalytic") ContentAnalyticsUseCase contentAnalytics,
            @Named("publishPathway") PublishPathway publishPathway, @Named("likeCard") LikeCard likeCard,
            @Named("unLikeCard") UnLikeCard unLikeCard, @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
            MarkUserContentInCompletions markUserContentInCompletions,
            @Named("deleteCard") DeleteCard deleteCardUseCase, @Named("bookmarkCard") BookmarkCard bookmarkCard,
            @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
            @Named("getPathwayDetail") GetPathwayDetail getPathwayDetail,
            @Named("postContentRating") PostContentRating postContentRating,
            CurateChannelUseCase curateChannel, PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase,
            CardStartedUseCase cardStarted, GetJourneySectionDetailUseCase journeySectionDetail) {
        this.updateUserAssignmentStatus = updateUserAssignmentStatus;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.getCard = getCard;
        this.contentAnalytics = contentAnalytics;
        this.publishPathway = publishPathway;
        this.markUserContentCompletions = markUserContentCompletions ;
        this.markUserContentInCompletions = markUserContentInCompletions ;
        this.deleteCardUseCase = deleteCardUseCase;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.getPathwayDetail = getPathwayDetail;
        this.curateChannel = curateChannel;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.postContentRating = postContentRating;
        this.cardStarted = cardStarted;
        this.journeySectionDetail = journeySectionDetail;
    }

    /**
     * The NonNull annotation is a lint hint only; nothing here checks the argument at runtime.
     */
    public void setView(@NonNull DetailedPathwayView view) {
        this.pathwayView = view;
    }

    public void setJourneyView(DetailedJourneyView journeyView) {
        this.journeyView = journeyView;
    }

    /**
     * Lifecycle hooks do nothing; pending requests are released only through unsubscribe.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Calls unsubscribe on every use case this presenter holds, so subscribers still in flight
     * stop calling back into views that are going away.
     */
    public void unsubscribe() {
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (updateUserAssignmentStatus != null) updateUserAssignmentStatus.unsubscribe();
        if (getCard != null) getCard.unsubscribe();
        if (contentAnalytics != null) contentAnalytics.unsubscribe();
        if (publishPathway != null) publishPathway.unsubscribe();
        if (markUserContentCompletions != null) markUserContentCompletions.unsubscribe();
        if (markUserContentInCompletions != null) markUserContentInCompletions.unsubscribe();
        if (deleteCardUseCase != null) deleteCardUseCase.unsubscribe();
        if (bookmarkCard != null) bookmarkCard.unsubscribe();
        if (unBookmarkCard != null) unBookmarkCard.unsubscribe();
        if (getPathwayDetail != null) getPathwayDetail.unsubscribe();
        if (curateChannel != null) curateChannel.unsubscribe();
        if (promoteCardUseCase != null) promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null) unPromoteCardUseCase.unsubscribe();
        if (postContentRating != null) postContentRating.unsubscribe();
        if (journeySectionDetail != null) journeySectionDetail.unsubscribe();
        if (cardStarted != null) cardStarted.unsubscribe();
    }

    /**
     * Unlike loadPathwayDetail, shows no loading indicator; refresh is forwarded to the use case
     * unchanged, and the outcome arrives through CardSubscriber.
     */
    public void loadCard(String cardId, boolean refresh) {
        getCard.subscribeCard(new CardSubscriber(cardId), cardId, refresh);
    }

    /**
     * Session-expired errors go to onAuthError; any other error is turned into text by
     * ErrorMessageFactory using the view's context. The pathway view wins when both are attached,
     * and with neither attached the error is dropped.
     */
    public void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isSessionExpired(errorBundle.getException())) {
            if (pathwayView != null) pathwayView.onAuthError();
            else if (journeyView != null) journeyView.onAuthError();
        } else {
            if (pathwayView != null) {
                String errMessage = ErrorMessageFactory.create(pathwayView.context(), errorBundle.getException());
                pathwayView.showError(errMessage);
            } else if (journeyView != null) {
                String errMessage = ErrorMessageFactory.create(journeyView.context(), errorBundle.getException());
                journeyView.showError(errMessage);
            }
        }
    }

    public void loadPathwayDetail(String cardId, boolean isStandalonePage, boolean loadSilently) {
        // With loadSilently true the spinner is never shown, yet CardSubscriber still calls
        // hideLoading, which is simply a no-op in effect. For example, (id, false, false) shows
        // the spinner and hides it on any non-null result or error.
        if (!loadSilently) {
            if (pathwayView != null) pathwayView.showLoading();
        }
        getPathwayDetail.execute(new CardSubscriber(cardId), cardId, isStandalonePage);
    }

    public void loadJourneySectionCards(String journeyId, String sectionId, int skip, int limit, boolean isStandalonePage) {
        // skip and limit are passed through for paging, and sectionId is kept in the subscriber so
        // the view knows which section the returned cards belong to.
        journeySectionDetail.getSectionDetail(new JourneySectionCardsSubscriber(sectionId), journeyId, sectionId, skip, limit, isStandalonePage);
    }

    public void publishPathway(Card card) {
        // A null card is ignored entirely. pathwayCard is stored before the request so that the
        // subscriber can refresh that card on success.
        if (card != null) {
            pathwayCard = card;
            publishPathway.publishPathway(new PublishPathwaySubscriber(), card.id);
        }
    }

    /**
     * Uses the same publishPathway use case but hands the raw Single to the caller, so no view
     * callback runs and pathwayCard is left untouched.
     */
    public Single publishPathwaySingle(String cardId) {
       return publishPathway.requestPublish(cardId);
    }

    /**
     * The result is delivered to every attached view, together with the card id and the publish flag.
     */
    public void skipOrPublishCard(int index, String cardId,boolean isPublish) {
        curateChannel.subscribeChannelCardUpdate(new PathwaySkipOrPublishCardSubscriber(cardId,isPublish), index, cardId, isPublish);
    }

    public void promoteCard(Card card) {
        // card must be non-null since card.id is read here; the same Card object is kept so that
        // success can redisplay it as promoted.
        promoteCardUseCase.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    public void unPromoteCard(Card card) {
        // Mirror of promoteCard: card must be non-null, and on success the card is shown as not
        // promoted.
        unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * isBookmark is the card's current state: true means it is already bookmarked, so the bookmark
     * is removed; false adds one.
     */
    public Single setBookmark(String cardId, String cardType, boolean isBookmark) {
        if (isBookmark) return unBookmarkCard.removeBookmark(cardId, cardType);
        else return bookmarkCard.bookmark(cardId, cardType);
    }

    /**
     * Opposite sense to setBookmark: isLiked is the wanted state, so true calls like and false
     * calls unlike.
     */
    public Single setLike(String cardId, String cardType, boolean isLiked) {
        if (isLiked) return likeCard.like(cardId, cardType);
        else return unLikeCard.unlike(cardId, cardType);
    }

    /**
     * localOnly and currentUserId go straight to the use case; successMessage is handed back to
     * the view only when the delete succeeds.
     */
    public void deleteCard(String cardId, int currentUserId, boolean localOnly, String successMessage) {
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(successMessage), cardId, currentUserId, localOnly);
    }

    public void updateCardViewStatus(String cardId, String cardType) {
        // Reports that the card was viewed; only the pathway view hears the outcome, as a success
        // flag.
        contentAnalytics.subscribeContentAnalytics(new CardViewStatusSubscriber(), cardId, cardType);
    }

    public void markAsComplete(UserContentCompletion userContentCompletion) {
        // Loading is shown on one view only, and GetMarkAsCompleteSubscriber hides it on that same
        // view on both success and error.
        if (pathwayView != null) pathwayView.showLoading();
        else if (journeyView != null) journeyView.showLoading();
        markUserContentCompletions.subscribe(new GetMarkAsCompleteSubscriber(), userContentCompletion);
    }

    public void markAsIncomplete(String contentId) {
        // Same loading pairing as markAsComplete, with GetMarkAsInCompleteSubscriber doing the
        // hiding.
        if (pathwayView != null) pathwayView.showLoading();
        else if (journeyView != null) journeyView.showLoading();
        markUserContentInCompletions.subscribe(new GetMarkAsInCompleteSubscriber(),contentId);
    }

    public void rateContent(UserContentCompletion userContentCompletion) {
        // Shows no loading state; ContentRatingSubscriber reports the rated card or a failure.
        postContentRating.subscribe(new ContentRatingSubscriber(), userContentCompletion);
    }

    public void startCard(String cardId) {
        // The result reaches only the journey view, through CardStartedSubscriber.
        if (cardStarted != null) cardStarted.subscribeCardStarted(new CardStartedSubscriber(cardId), cardId);
    }

    /**
     * The pathway view receives the result through setCompletionStatus and the journey view
     * through onMarkedAsIncomplete; the boolean is the success flag, paired with a null payload on
     * error.
     */
    final class GetMarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        private GetMarkAsInCompleteSubscriber() {
        }

        @Override public void onSuccess(MarkAsComplete markAsComplete) {
            if (pathwayView != null) {
                pathwayView.setCompletionStatus(markAsComplete, true);
                pathwayView.hideLoading();
            } else if (journeyView != null) {
                journeyView.onMarkedAsIncomplete(markAsComplete, true);
                journeyView.hideLoading();
            }
        }

        @Override public void onError(Throwable e) {
            // Logging is gated by EdDataConstant.enableLog, so with it off a failure is visible
            // only through the view callback.
            if (EdDataConstant.enableLog) Timber.e("Exception in GetMarkAsInCompleteSubscriber: " + e);
            if (pathwayView != null) {
                pathwayView.setCompletionStatus(null, false);
                pathwayView.hideLoading();
            } else if (journeyView != null) {
                journeyView.onMarkedAsIncomplete(null, false);
                journeyView.hideLoading();
            }
        }
    }

    /**
     * Same shape as the incomplete subscriber, but the pathway view is told through
     * updateMarkAsComplete.
     */
    final class GetMarkAsCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        private GetMarkAsCompleteSubscriber() {
        }

        @Override public void onSuccess(MarkAsComplete markAsComplete) {
            if (pathwayView != null) {
                pathwayView.updateMarkAsComplete(markAsComplete, true);
                pathwayView.hideLoading();
            } else if (journeyView != null) {
                journeyView.onMarkedAsComplete(markAsComplete, true);
                journeyView.hideLoading();
            }
        }

        @Override public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("Exception in GetMarkAsCompleteSubscriber: " + e);
            if (pathwayView != null) {
                pathwayView.updateMarkAsComplete(null, false);
                pathwayView.hideLoading();
            } else if (journeyView != null) {
                journeyView.onMarkedAsComplete(null, false);
                journeyView.hideLoading();
            }
        }
    }

    final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        private CardViewStatusSubscriber() {
        }

        /**
         * The response body is ignored; only success versus failure reaches the view.
         */
        @Override public void onSuccess(ResponseResult responseResult) {
            if (pathwayView != null) pathwayView.onCardViewed(true);
        }

        @Override public void onError(Throwable e) {
            if (pathwayView != null) pathwayView.onCardViewed(false);
            if (EdDataConstant.enableLog) Timber.e("Exception in CardViewStatusSubscriber: " + e);
        }
    }


    /**
     * Shared by loadCard and loadPathwayDetail; cardId is kept so that a failure can still be tied
     * to the requested card.
     */
    final class CardSubscriber extends SingleSubscriber<Card> {

        private String cardId;

        public CardSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override public void onSuccess(Card card) {
            // A null card reaches no view, and no view's hideLoading is called, so a shown spinner
            // stays up.
            if (card != null) {
                if (pathwayView != null) {
                    // The loaded card goes to removeCard on the pathway view, or to
                    // showCardDetails on the journey view.
                    pathwayView.removeCard(card);
                    pathwayView.hideLoading();
                } else if (journeyView != null) {
                    journeyView.showCardDetails(card);
                    journeyView.hideLoading();
                }
            }
        }

        @Override public void onError(Throwable e) {
            if (pathwayView != null) {
                pathwayView.hideLoading();
                // The pathway view gets a placeholder Card carrying only the requested id and the
                // error message, so it can mark that one card instead of showing a general error.
                Card errCard = new Card();
                errCard.id = cardId;
                errCard.errorMessage = e.getMessage();
                pathwayView.removeCard(errCard);
            } else if (journeyView != null) {
                journeyView.hideLoading();
                // The journey view goes through handleError instead, so a session expiry there
                // triggers onAuthError rather than a message.
                ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                handleError(errorBundle);
            }
        }
    }

    /**
     * Serves only the journey view; errors are handed raw to the view's own handleError, not to
     * the presenter's handleError.
     */
    final class JourneySectionCardsSubscriber extends SingleSubscriber<CardInnerModel> {

        String sectionId;

        JourneySectionCardsSubscriber(String sectionId) {
            this.sectionId = sectionId;
        }

        @Override public void onSuccess(CardInnerModel cardInnerModel) {
            if (journeyView != null) {
                journeyView.showSectionCards(sectionId, cardInnerModel);
            }
        }

        @Override public void onError(Throwable throwable) {
            if (journeyView != null) {
                journeyView.handleError(throwable);
            }
        }
    }

    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        /**
         * On success the kept card is shown with the promoted flag true; the response content
         * itself is not read.
         */
        @Override public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) Timber.d("PromoteCardSubscriber onSuccess");
            if (pathwayView != null) {
                pathwayView.showCard(card, true);
            }
        }

        @Override public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            // Going through handleError means a session expiry triggers onAuthError rather than an
            // error message.
            handleError(errorBundle);

        }
    }

    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        /**
         * Mirrors PromoteCardSubscriber, showing the card with the promoted flag false.
         */
        @Override public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog)  Timber.d("UnPromoteCardSubscriber onSuccess");
            if (pathwayView != null) {
                pathwayView.showCard(card, false);
            }
        }

        @Override public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            // Same error route as promotion: session expiry goes to onAuthError, and any other
            // error becomes a message.
            handleError(errorBundle);
        }
    }

    /**
     * This subscriber is used to publish pathway.
     */
    final class PublishPathwaySubscriber extends SingleSubscriber<ResponseResult> {

        private PublishPathwaySubscriber() {
        }

        @Override public void onSuccess(ResponseResult createUserCardResult) {

            // Refreshes with pathwayCard as stored by publishPathway(Card), not with anything
            // taken from the response.
            if (pathwayView != null) {
                pathwayView.hideLoading();
                pathwayView.refreshCard(pathwayCard);
            }
        }

        @Override public void onError(Throwable e) {
            // On failure the loading state and the more menu are hidden, and no error message is
            // shown to the user.
            if (pathwayView != null) {
                pathwayView.hideLoading();
                pathwayView.hideMoreMenu();
            }
        }
    }

    class PathwaySkipOrPublishCardSubscriber extends SingleSubscriber<ResponseResult> {

        String cardId;
        boolean isPublish;

        public PathwaySkipOrPublishCardSubscriber(String cardId,boolean isPublish) {
            this.cardId = cardId;
            this.isPublish = isPublish;
        }

        @Override public void onSuccess(ResponseResult responseResult) {
            // Uses two independent checks instead of an else-if, so when both views are attached
            // each one is notified.
            if (journeyView != null) {
                journeyView.onCardSkippedOrPublished(true, cardId, isPublish);
            }
            if (pathwayView != null) {
                pathwayView.onCurateActionResult(true, cardId, isPublish);
            }
        }

        /**
         * The failure is reported with the same card id and publish flag, with the success flag
         * set to false.
         */
        @Override public void onError(Throwable e) {
            if (EdDataConstant.enableLog)  Timber.e("Exception in SkipOrPublishCardSubscriber: " + e);
            if (journeyView != null) {
                journeyView.onCardSkippedOrPublished(false, cardId, isPublish);
            }
            if (pathwayView != null) {
                pathwayView.onCurateActionResult(false, cardId, isPublish);
            }
        }
    }

    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * Echoed back to the view on success.
         */
        String successMessage;

        private DeleteCardSubscriber(String successMessage) {
            this.successMessage = successMessage;
        }

        /**
         * The response is ignored; success is signalled by true plus the stored message.
         */
        @Override public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) Timber.d("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            if (pathwayView != null) {
                pathwayView.onCardDeleted(true, successMessage);
            }
        }

        @Override public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            if (pathwayView != null) {
                // On failure the message is null, so the view receives no success text to show.
                pathwayView.onCardDeleted(false, null);
            }
        }
    }

    class ContentRatingSubscriber extends SingleSubscriber<Card> {

        private ContentRatingSubscriber() {
        }

        /**
         * The updated Card from the use case goes to whichever view is attached, with the pathway
         * view preferred.
         */
        @Override public void onSuccess(Card card) {
            if (pathwayView != null) pathwayView.showCardState(true, card);
            else if (journeyView != null) journeyView.onContentRated(true, card);
        }

        @Override public void onError(Throwable error) {
            // Failure sends a null card with the success flag false, using the same view
            // preference.
            if (pathwayView != null) pathwayView.showCardState(false, null);
            else if (journeyView != null) journeyView.onContentRated(false, null);
        }
    }

    class CardStartedSubscriber extends SingleSubscriber<Boolean> {

        private String cardId;

        CardStartedSubscriber(String cardId) {
            this.cardId = cardId;
        }

        /**
         * The emitted Boolean is passed through as the started flag, alongside the card id
         * captured when the request was made.
         */
        @Override public void onSuccess(Boolean success) {
            if (journeyView != null) journeyView.onCardStarted(cardId, success);
        }

        @Override public void onError(Throwable error) {
            // Any error is reported as not started for the same card id, and only the journey view
            // is told.
            if (journeyView != null) journeyView.onCardStarted(cardId, false);
        }
    }
}
