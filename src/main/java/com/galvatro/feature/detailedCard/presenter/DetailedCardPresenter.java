/*
 * Connects a detailed-card screen and a card-comment screen to a set of injected use cases. Each
 * public action builds a SingleSubscriber that holds that request's context, such as the card, its
 * id or a flag, and passes it to one use case. When the result arrives, the subscriber sends it to
 * whichever view field is set at that moment. Card results go to the detailed view, while comment
 * errors, new comments, user suggestions and comment-delete results go to the comment view. Views
 * are attached through setters and may be null, and disposeAll unsubscribes every use case when
 * the screen is finished with the presenter.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.detailedCard.view.DetailedCardView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Keeps no per-request state in its own fields. Each call gets a fresh subscriber that carries its
 * own card or id, so two requests running at once never overwrite each other's context.
 */
public class DetailedCardPresenter {
    /**
     * Use cases are injected once and never reassigned. They start work through differently named
     * methods (subscribe, execute, executeUnlike and others), but all of them are stopped through
     * unsubscribe in disposeAll.
     */
    private final PostPollCardOption postPollCardOption;
    private final DeleteCard deleteCard;
    private final CardStartedUseCase cardStartedUseCase;
    private final UnBookmarkCard unBookmarkCard;
    private final ContentAnalyticsUseCase contentAnalyticsUseCase;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final UnLikeCard unLikeCard;
    private final DeleteCardCommentUseCase deleteCardCommentUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;
    private final VILTCardRegistrationUseCase viltCardRegistrationUseCase;
    private final VILTCardAttendeesUseCase viltCardAttendeesUseCase;

    /**
     * Null until setDetailedCardView is called. Callbacks read this field when the result arrives,
     * not when the request is made, so a result goes to whatever view is attached by then.
     */
    private DetailedCardView detailedCardView;
    private final GetCard getCard;
    private final BookmarkCard bookmarkCard;
    private final UpdateUserAssignmentStatus updateUserAssignmentStatus;
    private final LikeCard likeCard;
    private final GetCardCommentList getCardCommentList;
    private final PostCardComment postCardComment;
    private final GetUserSuggestionList getUserSuggestionList;
    /**
     * Receives comment-related output only: handleError, appendComment, user suggestions and
     * comment-delete results. A screen without this view set gets no error text from those paths.
     */
    private CardCommentView cardCommentView;
    private final CurateChannelUseCase curateChannelUseCase;
    private final PromoteCardUseCase promoteCardUseCase;

    /**
     * Only stores the dependencies. No request starts here, so no view is needed before the
     * setters are called.
     */
    @Inject
    public DetailedCardPresenter(GetCard getCard,
                                 PostPollCardOption postPollCardOption,
                                 DeleteCard deleteCard,
                                 CardStartedUseCase cardStartedUseCase,
                                 BookmarkCard bookmarkCard,
                                 UnBookmarkCard unBookmarkCard,
                                 ContentAnalyticsUseCase contentAnalyticsUseCase,
                                 MarkUserContentCompletions markUserContentCompletions,
                                 MarkUserContentInCompletions markUserContentInCompletions,
                                 PostContentRating postContentRating,
                                 UpdateUserAssignmentStatus updateUserAssignmentStatus,
                                 LikeCard likeCard,
                                 UnLikeCard unLikeCard,
                                 GetCardCommentList getCardCommentList,
                                 PostCardComment postCardComment,
                                 GetUserSuggestionList getUserSuggestionList,
                                 DeleteCardCommentUseCase deleteCardCommentUseCase,
                                 CurateChannelUseCase curateChannelUseCase,
                                 PromoteCardUseCase promoteCardUseCase,
                                 UnPromoteCardUseCase unPromoteCardUseCase,
                                 VILTCardRegistrationUseCase viltCardRegistrationUseCase,
                                 VILTCardAttendeesUseCase viltCardAttendeesUseCase) {
        this.getCard = getCard;
        this.postPollCardOption = postPollCardOption;
        this.deleteCard = deleteCard;
        this.cardStartedUseCase = cardStartedUseCase;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.contentAnalyticsUseCase = contentAnalyticsUseCase;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.updateUserAssignmentStatus = updateUserAssignmentStatus;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.getCardCommentList = getCardCommentList;
        this.postCardComment = postCardComment;
        this.getUserSuggestionList = getUserSuggestionList;
        this.deleteCardCommentUseCase=deleteCardCommentUseCase;
        this.curateChannelUseCase=curateChannelUseCase;
        this.promoteCardUseCase=promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.viltCardRegistrationUseCase = viltCardRegistrationUseCase;
        this.viltCardAttendeesUseCase = viltCardAttendeesUseCase;
    }

    /**
     * May be called again to swap the view or clear it with null. Pending subscribers then report
     * to the new value, or skip their guarded updates.
     */
    public void setDetailedCardView(DetailedCardView detailedCardView) {
        this.detailedCardView = detailedCardView;
    }

    /**
     * Same rule as the detailed view setter. The most recently set comment view gets every later
     * comment callback.
     */
    public void setCardCommentView(CardCommentView cardCommentView){
        this.cardCommentView=cardCommentView;
    }

    /**
     * The detailed view takes priority. If both views are set, the comment view never gets this
     * call, even for comment requests such as deleteComment.
     */
    public void hideLoading() {
        if (detailedCardView != null) {
            detailedCardView.hideLoading();
        } else if (cardCommentView != null) {
            cardCommentView.hideLoading();
        }
    }

    /**
     * Uses the same priority as hideLoading. A detailed view, when present, receives every loading
     * indicator, and the comment view receives it only when no detailed view is attached.
     */
    public void showLoading() {
        if (detailedCardView != null) {
            detailedCardView.showLoading();
        } else if (cardCommentView != null) {
            cardCommentView.showLoading();
        }
    }

    /**
     * Lifecycle hook that currently does nothing. Cleanup of running requests happens only through
     * disposeAll.
     */
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Cancels every injected use case so pending results stop reaching their subscribers. Both
     * view fields stay set, so call this before dropping the presenter rather than relying on
     * clearing the views. The null checks only skip use cases that were never injected.
     */
    public void disposeAll() {
        if (getCard != null)
            getCard.unsubscribe();

        if (postPollCardOption != null)
            postPollCardOption.unsubscribe();

        if (deleteCard != null)
            deleteCard.unsubscribe();

        if (cardStartedUseCase != null)
            cardStartedUseCase.unsubscribe();

        if (bookmarkCard != null)
            bookmarkCard.unsubscribe();

        if (unBookmarkCard != null)
            unBookmarkCard.unsubscribe();

        if (contentAnalyticsUseCase != null)
            contentAnalyticsUseCase.unsubscribe();

        if (markUserContentCompletions != null)
            markUserContentCompletions.unsubscribe();

        if (markUserContentInCompletions != null)
            markUserContentInCompletions.unsubscribe();

        if (postContentRating != null)
            postContentRating.unsubscribe();

        if (updateUserAssignmentStatus != null)
            updateUserAssignmentStatus.unsubscribe();

        if (getCardCommentList != null)
            getCardCommentList.unsubscribe();

        if (likeCard != null)
            likeCard.unsubscribe();

        if (unLikeCard != null)
            unLikeCard.unsubscribe();

        if (postCardComment != null)
            postCardComment.unsubscribe();

        if (getUserSuggestionList != null)
            getUserSuggestionList.unsubscribe();

        if(deleteCardCommentUseCase!=null){
            deleteCardCommentUseCase.unsubscribe();
        }

        if(curateChannelUseCase!=null){
            curateChannelUseCase.unsubscribe();
        }
        if (promoteCardUseCase != null) {
            promoteCardUseCase.unsubscribe();
        }
        if(unPromoteCardUseCase != null){
            unPromoteCardUseCase.unsubscribe();
        }
        if(cardStartedUseCase!=null){
            cardStartedUseCase.unsubscribe();
        }

        if(viltCardRegistrationUseCase != null)
            viltCardRegistrationUseCase.unsubscribe();

        if(viltCardAttendeesUseCase != null)
            viltCardAttendeesUseCase.unsubscribe();
    }

    /**
     * Returns the Single without subscribing, so nothing is sent until the caller subscribes.
     * Unlike toggleLike, it changes no Card field and notifies no view.
     */
    public Single<ResponseResult> requestLikeOrUnlike(String cardId, String cardType, boolean like) {
        return like ? likeCard.like(cardId, cardType) : unLikeCard.unlike(cardId, cardType);
    }

    /**
     * The same Id goes to the use case and to the subscriber. The subscriber stamps it on the
     * returned card, so the view can match the result to this request. dataFromNetwork is passed
     * through unchanged to choose how the use case gets the card.
     */
    public void loadCardInfo(String Id, boolean showDetail, boolean dataFromNetwork) {

        if (getCard != null)
            getCard.subscribeCard(new CardInfoSubscriber(showDetail, Id), Id, dataFromNetwork);
    }


    /**
     * The card returned by the use case is not rendered. The view only learns whether the answer
     * was accepted, through showPollAnswerResult.
     */
    public void postPollOption(String cardId, PollOptionResponse pollOptionResponse) {
        if (postPollCardOption != null)
            postPollCardOption.subscribe(new PostPollOptionSubscriber(), cardId, pollOptionResponse);
    }

    /**
     * The subscriber is built with courseId, not cardId. On success the view's showMessage
     * therefore receives courseId, and on failure it receives null. localOnly and currentUserId go
     * only to the use case.
     */
    public void deleteCard(String cardId, int currentUserId, boolean localOnly, String courseId) {
        if (deleteCard != null)
            deleteCard.executeDeleteCard(new DeleteCardSubscriber(courseId), cardId, currentUserId, localOnly);
    }

    /**
     * card must be non-null because card.id is read directly. On success the view gets the same
     * Card object with true, and errors are reported through handleError.
     */
    public void promoteCard(Card card){
        if (promoteCardUseCase != null) {
            promoteCardUseCase.subscribe(new PromoteCardSubscriber(card), card.id);
        }
    }

    /**
     * Mirrors promoteCard, but reports false to showCard on success. The card must be non-null
     * here as well.
     */
    public void unPromoteCard(Card card){
        if (unPromoteCardUseCase != null) {
            unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
        }
    }

    /**
     * The id is kept in the subscriber so the view can tell which card's status came back, on
     * success or on failure.
     */
    public void markCardStarted(String cardId) {
        if (cardStartedUseCase != null) {
            cardStartedUseCase.subscribeCardStarted(new CardStaredSubscriber(cardId), cardId);
        }
    }

    /**
     * A null card is ignored. true uses bookmarkCard.execute and false uses
     * unBookmarkCard.subscribe. card.isBookmarked is changed only after the server call succeeds,
     * so a failed call leaves the card as it was.
     */
    public void setBookmark(Card card, String cardType, boolean bookmarkFlag) {
        if (card != null) {
            if (bookmarkFlag) {
                bookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, true), card.id, cardType);
            } else {
                unBookmarkCard.subscribe(new BookmarkUnBookmarkSubscriber(card, false), card.id, cardType);
            }
        }
    }

    /**
     * Fire-and-forget: the subscriber ignores the result and only logs an error, so the view never
     * learns whether the event was recorded.
     */
    public void sendCardViewStatus(String cardId, String event) {
        contentAnalyticsUseCase.subscribeContentAnalytics(new CardViewStatusSubscriber(), cardId, event);
    }

    /**
     * type and courseId are not sent to the use case. They are only echoed back to
     * showMarkAsComplete so the view knows which item the result is for.
     */
    public void markAsComplete(UserContentCompletion userContentCompletion, String type, String courseId) {
        markUserContentCompletions.subscribe(new MarkAsCompleteSubscriber(type, courseId), userContentCompletion);
    }

    /**
     * courseId is the only argument sent to the use case. It is echoed back together with type so
     * the view can place the result.
     */
    public void markAsInComplete(String courseId, String type) {
        markUserContentInCompletions.subscribe(new MarkAsInCompleteSubscriber(courseId, type), courseId);
    }

    /**
     * The updated card returned by the use case goes to showCardState. On failure the view gets
     * false and null.
     */
    public void rateContent(UserContentCompletion userContentCompletion) {
        postContentRating.subscribe(new ContentRatingSubscriber(), userContentCompletion);
    }

    /**
     * The action follows the card's current upVoted value. For example, upVoted true sends an
     * unlike, and the subscriber, built with false, sets upVoted to false only after success. A
     * null card, or a missing use case for the needed direction, does nothing.
     */
    public void toggleLike(Card card, String cardType) {
        if (card != null) {
            if (card.upVoted) {
                if (unLikeCard != null) {
                    unLikeCard.executeUnlike(new LikeUnLikeCardSubscriber(card, false), card.id, cardType);
                }
            } else {
                if (likeCard != null) {
                    likeCard.execute(new LikeUnLikeCardSubscriber(card, true), card.id, cardType);
                }
            }
        }
    }

    /**
     * dataFromNetwork is used twice: the use case receives it, and so does the subscriber as its
     * showOnLoad flag, which showComments gets together with the list.
     */
    public void getCardComments(int offset, int limit, int uid, boolean dataFromNetwork, String cardId) {
        getCardCommentList.execute(new GetCardCommentSubscriber(dataFromNetwork), cardId, offset, limit, uid, dataFromNetwork);
    }

    /**
     * Only message is set on the PostComment, and parentId is sent separately. The returned
     * Comment is added through appendComment, which reaches only the comment view.
     */
    public void postCardComment(String comment, int parentId, String cardId) {
        PostComment postComment = new PostComment();
        postComment.message = comment;
        postCardComment.execute(new PostCardCommentSubscriber(), cardId, postComment, parentId);
    }

    /**
     * cardId and isPublish are echoed back to showMessageWithFlag on both paths, so the view knows
     * which card was skipped or published even when the call failed.
     */
    public void skipOrPublishCard(int channelId, String cardId, boolean isPublish){
        curateChannelUseCase.subscribeChannelCardUpdate(new SkipOrPublishCardSubscriber(cardId, isPublish), channelId, cardId, isPublish);
    }

    /**
     * Unsubscribes the suggestion use case, so any pending search result is no longer delivered to
     * its subscriber.
     */
    public void cancelUserSuggestions() {
        getUserSuggestionList.unsubscribe();
    }

    /**
     * The filter is URL-encoded before it is sent. For example, "a b" becomes "a+b", because
     * URLEncoder turns spaces into plus signs. The numbers 20 and 0 are passed to the use case as
     * they stand.
     */
    public void searchUserSuggestions(String filterText) {
        try {
            String encodedFilter = URLEncoder.encode(filterText, "UTF-8");
            getUserSuggestionList.getUserSuggestionList(new UserSelectionListSubscriber(),
                    20, encodedFilter, 0);

        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    /**
     * Loading is shown before the request starts, and both subscriber paths hide it again. Because
     * of the priority in showLoading, the indicator goes to the detailed view whenever one is
     * attached.
     */
    public void deleteComment(String cardId, int commentId){
        showLoading();
        deleteCardCommentUseCase.execute(new DeleteCardCommentSubscriber(commentId), cardId, commentId);
    }

    /**
     * action is sent to the use case and also kept in the subscriber, so showViltRegistration can
     * tell which action the result belongs to.
     */
    public void registerForVILT(int vilCardId, String action){
        viltCardRegistrationUseCase.execute(new VILTRegistrationSubscriber(action), vilCardId, action);
    }

    /**
     * Argument order changes here: this method takes limit, offset and id, while the use case
     * receives id, limit and offset.
     */
    public void getVILTAttendees(int limit, int offset, int vilCardId){
        viltCardAttendeesUseCase.execute(new AttendeesSubscriber(), vilCardId, limit, offset);
    }

    /**
     * Skips the update when no detailed view is attached. A null card is passed on to updateCard
     * as is.
     */
    private void renderCard(Card card) {
        if (detailedCardView != null) {
            detailedCardView.updateCard(card);
        }
    }

    /**
     * Reaches only the comment view. Offline exceptions get a dedicated offline error, and any
     * other exception is turned into text using the view's context. With only a detailed view
     * attached, errors passed here show nothing.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (cardCommentView != null) {
            if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
                cardCommentView.showOfflineError();
            } else {
                String errorMessage = ErrorMessageFactory.create(cardCommentView.getContext(),
                        errorBundle.getException());
                cardCommentView.showError(errorMessage);
            }
        }
    }


    /**
     * The new comment is shown only when a comment view is attached. Otherwise it is dropped, even
     * though the post succeeded.
     */
    private void appendComment(Comment comment) {
        if (cardCommentView != null) {
            cardCommentView.showComment(comment);
        }

    }

    /**
     * Delivers a loaded card, or an error card, to the detailed view, keeping the request id and
     * whether full details should open after loading.
     */
    final class CardInfoSubscriber extends SingleSubscriber<Card> {

        boolean showOnLoad;
        String requestId;

        CardInfoSubscriber(boolean showOnLoad, String requestId) {
            this.showOnLoad = showOnLoad;
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(final Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("CardInfoSubscriber onSuccess");
            }

            if (card != null) {
                // Overwrites whatever id came back, so the rendered card always carries the id it
                // was requested with.
                card.id = requestId;
            }

            // Called even when card is null, so the view must accept a null card.
            renderCard(card);
            // When showOnLoad is true, the view gets both updateCard and showCardDetail for the
            // same card.
            if (showOnLoad) {
                detailedCardView.showCardDetail(card);
            }
        }

        @Override
        public void onError(final Throwable e) {

            // Render a card that carries the error message instead of the content
            final Card card = new Card();
            // The error card keeps the request id, so the view can replace the right card with the
            // failure message.
            card.id = requestId;
            card.errorMessage = e.getLocalizedMessage();
            renderCard(card);
        }
    }

    /**
     * Reports only whether the poll answer was accepted. Loading is hidden on both paths, after
     * the view update on success and before it on failure.
     */
    final class PostPollOptionSubscriber extends SingleSubscriber<Card> {

        private PostPollOptionSubscriber() {
        }

        @Override
        public void onError(final Throwable e) {
            hideLoading();
            if (detailedCardView != null) {
                detailedCardView.showPollAnswerResult(false);
            }

        }

        @Override
        public void onSuccess(Card card) {
            if (detailedCardView != null) {
                detailedCardView.showPollAnswerResult(true);
            }

            hideLoading();
        }
    }


    /**
     * A failed status request is shown as "not started" for that id, so the view gets the same
     * call shape as a success.
     */
    class CardStaredSubscriber extends SingleSubscriber<Boolean> {
        private String ID;

        CardStaredSubscriber(String ID) {
            this.ID = ID;
        }

        @Override
        public void onSuccess(final Boolean isCardStarted) {
            if (detailedCardView != null) {
                detailedCardView.showStatus(ID, isCardStarted);
            }

        }

        @Override
        public void onError(final Throwable e) {
            if (detailedCardView != null) {
                detailedCardView.showStatus(ID, false);
            }
        }
    }

    /**
     * The result is deliberately ignored. Only errors leave a trace, and only when logging is
     * enabled.
     */
    final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        private CardViewStatusSubscriber() {
        }

        @Override
        public void onError(final Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("Exception in CardViewStatusSubscriber: " + e);
            }
        }

        @Override
        public void onSuccess(final ResponseResult result) {

        }
    }

    /**
     * Keeps the Card and the requested state so a result can be applied to that card.
     */
    class BookmarkUnBookmarkSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;
        private boolean bookmarkFlag;
        private BookmarkUnBookmarkSubscriber(Card card, boolean bookmarkFlag) {
            this.card = card;
            this.bookmarkFlag = bookmarkFlag;
        }
        @Override
        public void onSuccess(final ResponseResult ResponseResult) {
            // The card's field changes only here, on success, so a failed request leaves
            // isBookmarked as it was.
            this.card.isBookmarked = bookmarkFlag;
            if (detailedCardView != null) {
                detailedCardView.showCardWithFlags(this.card.isBookmarked, true, card);
            }
        }
        @Override
        public void onError(final Throwable e) {

            // The view gets the requested flag with false as the success marker, which lets it put
            // the control back in its previous state.
            if (detailedCardView != null) {
                detailedCardView.showCardWithFlags(this.bookmarkFlag, false, card);
            }
            if (EdDataConstant.enableLog) {
                Timber.e("Error inside BookmarkUnBookmarkSubscriber of CardFooterPresenter : " + e.getMessage());
            }
        }
    }

    /**
     * On success the view gets the card with false. Errors go through handleError, so they appear
     * only when a comment view is attached.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(final ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (detailedCardView != null) {
                detailedCardView.showCard(card,false);
            }
        }

        @Override
        public void onError(final Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Same flow as the unpromote subscriber, but with true passed to showCard on success.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(final ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (detailedCardView != null) {
                detailedCardView.showCard(card, true);
            }
        }

        @Override
        public void onError(final Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Despite its name, the field holds the courseId that deleteCard passed in, and that value is
     * what the view receives on success.
     */
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        String cardId;

        private DeleteCardSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(final ResponseResult ResponseResult) {

            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            }
            if (detailedCardView != null) {
                detailedCardView.showMessage(true, cardId);
            }
        }

        @Override
        public void onError(final Throwable error) {

            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> " + error.getMessage());
            }
            if (detailedCardView != null) {
                detailedCardView.showMessage(false, null);
            }
        }
    }

    /**
     * like records the direction that was requested. On success it becomes card.upVoted. On
     * failure it is reported with false, so the view can reset the like control.
     */
    class LikeUnLikeCardSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;
        private boolean like;

        private LikeUnLikeCardSubscriber(Card card, boolean like) {
            this.card = card;
            this.like = like;
        }

        @Override
        public void onSuccess(final ResponseResult ResponseResult) {

            // Updated only on success, so the next toggleLike picks its direction from the
            // confirmed state.
            this.card.upVoted = like;
            if (detailedCardView != null) {
                detailedCardView.setActionEnabled(card.upVoted, true);
            }
        }

        @Override
        public void onError(final Throwable e) {

            if (detailedCardView != null) {
                detailedCardView.setActionEnabled(like, false);
            }
            if (EdDataConstant.enableLog) {
                Timber.e("Error inside LikeUnLikeCardSubscriber of CardFooterPresenter : " + e.getMessage());
            }
        }
    }


    /**
     * Both paths pass true as the first argument to showMarkAsComplete, so the view can tell a
     * failure only by the null response.
     */
    class MarkAsCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        private String type;
        private String courseId;

        MarkAsCompleteSubscriber(String type, String courseId) {
            this.type = type;
            this.courseId = courseId;
        }

        @Override
        public void onSuccess(MarkAsComplete response) {

            if (detailedCardView != null) {
                detailedCardView.showMarkAsComplete(true, response, type, courseId);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of MarkAsCompleteSubscriber of DetailedCardPresenter ---> Error : " + e.getMessage());
            }
            if (detailedCardView != null) {
                detailedCardView.showMarkAsComplete(true, null, type, courseId);
            }
        }
    }

    /**
     * As with marking complete, the first argument is true on both paths, and a failure shows up
     * only as a null response.
     */
    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        private String courseId;
        private String type;

        MarkAsInCompleteSubscriber(String courseId, String type) {
            this.courseId = courseId;
            this.type = type;
        }

        @Override
        public void onSuccess(MarkAsComplete response) {

            if (detailedCardView != null) {
                detailedCardView.showMarkAsCompleteResult(true, response, type, courseId);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of MarkAsInCompleteSubscriber of DetailedCardPresenter" +
                        " ---> Error : " + e.getMessage());
            }
            if (detailedCardView != null) {
                detailedCardView.showMarkAsCompleteResult(true, null, type, courseId);
            }
        }
    }

    /**
     * The card returned after rating replaces what the view shows. A failure sends false and null.
     */
    class ContentRatingSubscriber extends SingleSubscriber<Card> {

        private ContentRatingSubscriber() {
        }

        @Override
        public void onSuccess(final Card card) {

            if (detailedCardView != null) {
                detailedCardView.showCardState(true, card);
            }
        }

        @Override
        public void onError(Throwable throwable) {

            if (detailedCardView != null) {
                detailedCardView.showCardState(false, null);
            }
        }
    }

    /**
     * showOnLoad is the dataFromNetwork value from getCardComments. On error, showComments
     * receives null instead of a list, so the view must accept a null list.
     */
    final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {
        private boolean showOnLoad;
        private GetCardCommentSubscriber(boolean showOnLoad) {
            this.showOnLoad = showOnLoad;
        }
        @Override
        public void onError(final Throwable e) {
            hideLoading();
            if (detailedCardView != null) {
                detailedCardView.showComments(null,showOnLoad);
            }

        }

        @Override
        public void onSuccess(List<Comment> commentList) {
            if (detailedCardView != null) {
                detailedCardView.showComments(commentList,showOnLoad);
            }
            hideLoading();
        }
    }

    /**
     * Errors go to handleError and successes to appendComment, so both reach only the comment
     * view, while the loading indicator follows the priority set in hideLoading.
     */
    final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        private PostCardCommentSubscriber() {
        }

        @Override
        public void onError(final Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(Comment comment) {
            appendComment(comment);
            hideLoading();
        }
    }

    /**
     * A null list is dropped without any view call. Errors go through handleError to the comment
     * view.
     */
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            handleError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(List<User> userList) {
            if (userList != null && cardCommentView != null) {
                cardCommentView.showUserSuggestions(userList);
            }
        }
    }

    /**
     * Both outcomes call the same view method, with a boolean marking success plus the card id and
     * the requested action.
     */
    class SkipOrPublishCardSubscriber extends SingleSubscriber<ResponseResult> {
        String cardId;
        boolean isPublish;

        public SkipOrPublishCardSubscriber(String cardId, boolean isPublish) {
            this.cardId = cardId;
            this.isPublish = isPublish;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (detailedCardView != null) {
                detailedCardView.showMessageWithFlag(true, cardId, isPublish);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in SkipOrPublishCardSubscriber: " + e);
            }
            if (detailedCardView != null) {
                detailedCardView.showMessageWithFlag(false, cardId, isPublish);
            }

        }
    }


    class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * This is the same comment id that was sent to the use case. It is reported back so the view
         * removes or restores that row.
         */
        int commentId;
        public DeleteCardCommentSubscriber(int commentId){
            this.commentId = commentId;
        }

        /**
         * The delete result for this comment is reported before loading is hidden.
         */
        @Override
        public void onSuccess(final ResponseResult ResponseResult) {

            if (cardCommentView != null) {
                cardCommentView.showDeleteResult(true, commentId);
            }
            hideLoading();
        }

        @Override
        public void onError(final Throwable error) {

            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> " + error.getMessage());
            }
            // The error text is shown first, then the view learns the delete failed for that
            // comment, and loading is hidden last.
            handleError(new DefaultErrorBundle((Exception) error));
            if (cardCommentView != null) {
                cardCommentView.showDeleteResult(false, commentId);
            }
            hideLoading();
        }
    }

    /**
     * Echoes action back on both paths, and on failure sends null in place of the registration
     * data.
     */
    class VILTRegistrationSubscriber extends SingleSubscriber<RegisterUserForVILT>{
        private String action;

        private VILTRegistrationSubscriber(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(RegisterUserForVILT registerUserForVILT) {
            if(detailedCardView != null)
                detailedCardView.showViltRegistration(true, registerUserForVILT, action);
        }

        @Override
        public void onError(Throwable error) {

            if(detailedCardView != null)
                detailedCardView.showViltRegistration(false, null, action);

        }
    }

    /**
     * Success passes the attendee data on unchanged. A failure sends false and null, so the view
     * must accept null data.
     */
    class AttendeesSubscriber extends SingleSubscriber<AttendeesData>{

        private AttendeesSubscriber() {
        }

        @Override
        public void onSuccess(AttendeesData attendeesData) {
            if(detailedCardView != null)
                detailedCardView.showAttendees(true, attendeesData);
        }

        @Override
        public void onError(Throwable error) {

            if(detailedCardView != null)
                detailedCardView.showAttendees(false, null);

        }
    }

}
