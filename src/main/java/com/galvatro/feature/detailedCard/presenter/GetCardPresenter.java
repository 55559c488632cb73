/*
 * Presenter for card actions that sits between the detail and journey screens and the card use
 * cases. Its methods fall into two kinds. One kind, such as bookmark, likeCard and deleteCard,
 * returns the use case's Single for the caller to subscribe to and handle. The other kind, such as
 * fetchCardInfo, fetchCardJourneyInfo, promoteCard and deleteCardAsync, subscribes internally with
 * an inner subscriber that forwards the result to the DetailedCardView or the DetailedJourneyView.
 * Results from the second kind are delivered only after setView or setJourneyView has been called,
 * and dispose unsubscribes every use case when the screen goes away.
 */
package com.galvatro.feature.detailedCard.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.detailedCard.view.DetailedCardView;
import com.galvatro.feature.journey.DetailedJourneyView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * State is the fifteen injected use cases plus the two view references. Only the inner subscriber
 * classes and the two private helpers read the view references.
 */
public class GetCardPresenter {

    /**
     * One use case instance serves every request made through this presenter. For example,
     * fetchCardInfo and fetchCardJourneyInfo both subscribe through this same getCard object.
     */
    private final GetCard getCard;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private final PostPollCardOption postPollOption;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private MarkUserContentCompletions markCompletions;
    private PostContentRating postContentRating;
    private ContentAnalyticsUseCase contentAnalytics;
    private final UpdateUserAssignmentStatus updateAssignmentStatus;
    private DeleteCard deleteCard;
    private CardStartedUseCase cardStarted;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private OfflineContentUseCase offlineContent;
    /**
     * Both views start null. The subscribers and helpers check the view before using it, so a
     * result that arrives before the matching setter has run is dropped rather than queued.
     */
    private DetailedCardView view;
    private DetailedJourneyView journeyView;

    @Inject
    public GetCardPresenter(@Named("getCard") GetCard getCard,
                            @Named("likeCard") LikeCard likeCard,
                            @Named("unLikeCard") UnLikeCard unLikeCard,
                            @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                            @Named("bookmarkCard") BookmarkCard bookmarkCard,
                            @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                            @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                            @Named("postContentRating") PostContentRating postContentRating,
                            @Named("contentAnalytic") ContentAnalyticsUseCase contentAnalytics,
                            @Named("updateUserAssignmentStatus") UpdateUserAssignmentStatus updateAssignmentStatus,
                            @Named("deleteCard") DeleteCard deleteCard,
                            CardStartedUseCase cardStarted,
                            PromoteCardUseCase promoteCard,
                            UnPromoteCardUseCase unPromoteCard,
                            OfflineContentUseCase offlineContentUseCase) {
        this.getCard = getCard;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.postPollOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.markCompletions = markUserContentCompletions;
        this.postContentRating = postContentRating;
        this.contentAnalytics = contentAnalytics;
        this.updateAssignmentStatus = updateAssignmentStatus;
        this.deleteCard = deleteCard;
        this.cardStarted = cardStarted;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.offlineContent = offlineContentUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The view receives card data from fetchCardInfo. Everything else that reports back through
     * subscribers goes to journeyView instead.
     */
    public void setView(@NonNull DetailedCardView view) {
        this.view = view;
    }

    public void setJourneyView(DetailedJourneyView detailedJourneyViewView) {
        this.journeyView = detailedJourneyViewView;
    }

    /**
     * Calls unsubscribe on all fifteen use case fields. Each call is guarded by a null check, so a
     * presenter built with some null dependencies can still be disposed. The view references are
     * left as they are.
     */
    public void dispose() {
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (postPollOption != null) {
            postPollOption.unsubscribe();
        }
        if (markCompletions != null) {
            markCompletions.unsubscribe();
        }
        if (contentAnalytics != null) {
            contentAnalytics.unsubscribe();
        }
        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (cardStarted != null) {
            cardStarted.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }

        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }
        if (updateAssignmentStatus != null) {
            updateAssignmentStatus.unsubscribe();
        }
        if (promoteCard != null) {
            promoteCard.unsubscribe();
        }
        if (unPromoteCard != null) {
            unPromoteCard.unsubscribe();
        }
        if (offlineContent != null) {
            offlineContent.unsubscribe();
        }
    }

    /**
     * Picks the use case from the flag. For example, bookmark("42", "media", true) calls
     * bookmarkCard.bookmark, while the same call with false calls unBookmarkCard.removeBookmark.
     * In both cases the Single goes back to the caller without being subscribed.
     */
    public Single bookmark(String cardId, String cardType, boolean isBookMarked) {
        if (isBookMarked) {
            return bookmarkCard.bookmark(cardId, cardType);
        } else {
            return unBookmarkCard.removeBookmark(cardId, cardType);
        }
    }

    /**
     * This method and the delegates below it hand back the use case's Single untouched. The
     * presenter does not subscribe to these Singles, so their results never pass through view or
     * journeyView.
     */
    public Single bookmarkCard(String cardId, String cardType) {
        return bookmarkCard.bookmark(cardId, cardType);
    }

    public Single unBookmarkCard(String cardId, String cardType) {
        return unBookmarkCard.removeBookmark(cardId, cardType);
    }

    public Single<ResponseResult> likeCard(String cardId, String cardType) {
        return likeCard.like(cardId, cardType);
    }

    public Single<ResponseResult> unLikeCard(String cardId, String cardType) {
        return unLikeCard.unlike(cardId, cardType);
    }

    public Single postPollOption(String cardId, PollOptionResponse pollOptionResponse) {
        return postPollOption.postPollOption(cardId, pollOptionResponse);
    }

    public Single markCompletions(UserContentCompletion userCompletion) {
        return markCompletions.markCompletion(userCompletion);
    }

    public Single markInCompletions(UserContentCompletion userCompletion) {
        return postContentRating.rateContent(userCompletion);
    }

    /**
     * Returns the Single for the caller to handle. deleteCardAsync below is the variant that
     * subscribes here and reports to journeyView.
     */
    public Single deleteCard(String cardId, int currentUserId, boolean localOnly) {
        return deleteCard.deleteCard(cardId, currentUserId, localOnly);
    }

    /**
     * The tag, not cardId, is stored in DeleteCardSubscriber. On success,
     * journeyView.onCardDeleted receives that tag.
     */
    public void deleteCardAsync(String cardId, int uid, boolean localOnly, String tag) {
        deleteCard.executeDeleteCard(new DeleteCardSubscriber(tag), cardId, uid, localOnly);
    }

    /**
     * Fire-and-forget. CardViewStatusSubscriber ignores success and only logs a failure, so the
     * caller never learns the outcome.
     */
    public void updateCardViewStatus(String valueTrue, String message) {
        contentAnalytics.subscribeContentAnalytics(new CardViewStatusSubscriber(), valueTrue, message);
    }

    /**
     * Results go only to journeyView, through CardJourneyInfoSubscriber. The id is kept so that a
     * failure can still be reported against this card.
     */
    public void fetchCardJourneyInfo(String cardId, boolean isJourneyNeedToLoad) {
        getCard.subscribeCard(new CardJourneyInfoSubscriber(cardId), cardId, isJourneyNeedToLoad);
    }

    /**
     * Only cardLM.id is sent to the use case. The whole Card is kept so that
     * journeyView.onPromoteStatusChanged can be told which card changed. A null card fails here on
     * the field access.
     */
    public void promoteCard(Card cardLM) {
        promoteCard.subscribe(new PromoteCardSubscriber(cardLM), cardLM.id);
    }

    public void unPromoteCard(Card card) {
        unPromoteCard.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * Builds a one-off LikeAndBookmarkExecute from the like and unlike use cases. isActive selects
     * the positive or negative action, and the outcome goes to the supplied callback rather than
     * to either view.
     */
    public void executeLikeAndBookmark(String cardId, String type, boolean isActive, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(type)
                .apiRequestCallback(callback)
                .positiveAction(isActive)
                .build()
                .executeLikeAction();
    }

    /**
     * Errors are shown only on journeyView, turned into text by ErrorMessageFactory using that
     * view's context. With no journeyView set, the error is discarded.
     */
    private void showError(DefaultErrorBundle errorEntity) {
        if (journeyView != null) {
            String errorMessage = ErrorMessageFactory.create(journeyView.getContext(), errorEntity.getException());
            journeyView.showError(errorMessage);
        }
    }

    /**
     * Single funnel for pushing a card to the detail view, used for both real cards and the error
     * placeholder built in CardInfoSubscriber.
     */
    private void renderCard(Card card) {
        if (view != null) {
            view.updateCard(card);
        }
    }

    /**
     * openDetailsView decides whether, after the card is rendered, the view is also asked to open
     * its detail screen. The third argument goes straight to the use case.
     */
    public void fetchCardInfo(String cardId, boolean openDetailsView, boolean isJourneyNeedToLoad) {
        getCard.subscribeCard(new CardInfoSubscriber(openDetailsView, cardId), cardId, isJourneyNeedToLoad);
    }

    /**
     * The status Integer and any failure are forwarded to the caller's callback, not to either
     * view.
     */
    public void fetchOfflineStatus(String cardId, int uid, ApiCallback<Integer> callback) {
        offlineContent.getOfflineContentStatus(new OfflineContentStatusSubscriber(callback), cardId, uid);
    }

    /**
     * Every request gets an answer on the journey view: the fetched card on success, or a
     * placeholder card on failure.
     */
    final class CardJourneyInfoSubscriber extends SingleSubscriber<Card> {
        String cardId;

        private CardJourneyInfoSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("CardJourneyInfoSubscriber onSuccess");
            }
            if (journeyView != null) {
                journeyView.showCardJourneyInfo(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("CardJourneyInfoSubscriber onError ==>> " + e.getMessage());
            }
            if (journeyView != null) {
                // The placeholder carries only the requested id and the error text in
                // errorMessage. This lets the journey view match the failure to the card it asked
                // about.
                Card card = new Card();
                card.id = cardId;
                card.errorMessage = e.getMessage();
                journeyView.showCardJourneyInfo(card);
            }
        }
    }

    /**
     * The Card given at construction is the one reported back, not anything read from the
     * ResponseResult.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        PromoteCardSubscriber(Card cardLM) {
            this.card = cardLM;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (journeyView != null) {
                // true marks the card as now promoted. UnPromoteCardSubscriber reports the same
                // card with false.
                journeyView.onPromoteStatusChanged(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (journeyView != null) {
                journeyView.onPromoteStatusChanged(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Success is ignored, and a failure is only logged when EdDataConstant.enableLog is set. No
     * view is involved.
     */
    final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        private CardViewStatusSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in CardViewStatusSubscriber: " + e);
            }
        }
    }

    /**
     * Holds the request's cardId and openDetailsView flag so the callbacks can act on them after
     * the asynchronous fetch completes.
     */
    final class CardInfoSubscriber extends SingleSubscriber<Card> {

        boolean openDetailsView;
        String cardId;

        public CardInfoSubscriber(boolean openDetailsView, String cardId) {
            this.openDetailsView = openDetailsView;
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("CardInfoSubscriber onSuccess");
            }
            // The card is rendered first, so the detail view's updateCard always runs before
            // showCardDetail for the same card.
            renderCard(card);
            if (openDetailsView) {
                view.showCardDetail(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure a placeholder Card is built with the requested id and the localized error
            // text in its message field. Note that the journey placeholder uses errorMessage
            // instead. Either way the detail view gets a card for every request.
            Card card = new Card();
            card.id = cardId;
            card.message = e.getLocalizedMessage();
            renderCard(card);
        }
    }

    /**
     * The field is named cardId but holds whatever deleteCardAsync passed as its tag.
     */
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        String cardId;

        private DeleteCardSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            }
            if (journeyView != null) {
                journeyView.onCardDeleted(true, cardId);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            }
            if (journeyView != null) {
                // On failure there is no id to report: false is passed with null, so the view
                // cannot tell which deletion failed.
                journeyView.onCardDeleted(false, null);
            }
        }
    }

    /**
     * Adapts the Single result to the caller's ApiCallback, one to one.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer status) {
            callback.onSuccess(status);
        }

        @Override
        public void onError(Throwable e) {
            // The first argument is always null here. Only the Throwable describes the failure.
            callback.onError(null, e);
        }
    }

}
