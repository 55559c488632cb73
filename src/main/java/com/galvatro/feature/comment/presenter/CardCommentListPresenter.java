/*
 * Connects the card comment screen to its domain use cases: loading and caching the comment list,
 * posting and deleting comments, liking or unliking the card, fetching the card itself and
 * searching users for mentions. Some methods start a use case with one of the inner
 * SingleSubscriber classes, which send results to the view and hide its progress. Other methods
 * return a Single or take the caller's subscriber, and there the caller handles the result. Every
 * inner subscriber reads the view field when its callback runs, so setView has to come before the
 * first request. unsubscribeAll cancels the subscriptions of all eight use cases.
 */
package com.galvatro.feature.comment.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.comment.view.CardCommentView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Lets users get card comment list.
 */
public class CardCommentListPresenter {
    private final GetCardCommentList cardCommentListUseCase;
    private final DeleteCardCommentUseCase deleteCardCommentUseCase;
    private final PostCardComment postCardCommentUseCase;
    private final LikeCard likeCardUseCase;
    private final UnLikeCard unLikeCardUseCase;
    private final CacheCardComment cacheCardCommentUseCase;
    private final GetUserSuggestionList userSuggestionListUseCase;
    private final GetCard getCardUseCase;

    /**
     * The screen that receives results. It is null until setView is called, and nothing here
     * clears it, so callbacks that arrive after unsubscribeAll would still reach the same view.
     */
    private CardCommentView view;

    @Inject
    public CardCommentListPresenter(
            @Named("cardCommentList") GetCardCommentList cardCommentListUseCase,
            @Named("deleteCardComment") DeleteCardCommentUseCase deleteCardCommentUseCase,
            @Named("postCardComment") PostCardComment postCardCommentUseCase,
            @Named("likeCard") LikeCard likeCardUseCase,
            @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
            @Named("cacheCardComment") CacheCardComment cacheCardCommentUseCase,
            @Named("getUserSelectionList") GetUserSuggestionList userSuggestionListUseCase,
            @Named("getCard") GetCard getCardUseCase) {
        this.cardCommentListUseCase = cardCommentListUseCase;
        this.deleteCardCommentUseCase = deleteCardCommentUseCase;
        this.postCardCommentUseCase = postCardCommentUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.cacheCardCommentUseCase = cacheCardCommentUseCase;
        this.userSuggestionListUseCase = userSuggestionListUseCase;
        this.getCardUseCase = getCardUseCase;
    }

    public void setView(@NonNull CardCommentView view) {
        this.view = view;
    }

    /**
     * Calls unsubscribe on each injected use case so that pending requests stop delivering to the
     * inner subscribers. It does not touch the view.
     */
    public void unsubscribeAll() {
        if (cardCommentListUseCase != null) {
            cardCommentListUseCase.unsubscribe();
        }
        if (deleteCardCommentUseCase != null) {
            deleteCardCommentUseCase.unsubscribe();
        }
        if (postCardCommentUseCase != null) {
            postCardCommentUseCase.unsubscribe();
        }
        if (likeCardUseCase != null) {
            likeCardUseCase.unsubscribe();
        }
        if (unLikeCardUseCase != null) {
            unLikeCardUseCase.unsubscribe();
        }
        if (cacheCardCommentUseCase != null) {
            cacheCardCommentUseCase.unsubscribe();
        }
        if (userSuggestionListUseCase != null) {
            userSuggestionListUseCase.unsubscribe();
        }
        if (getCardUseCase != null) {
            getCardUseCase.unsubscribe();
        }
    }


    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Loads the card comments into the view.
     */
    public void loadCardComments(int offset, int limit, int uid, boolean forceReload, String cardId) {
        // Goes through requestCardComments and then fetchCardComments, which starts the use case
        // with a GetCardCommentSubscriber. No progress is shown here, but the subscriber hides it
        // on both outcomes.
        this.requestCardComments(offset, limit, uid, forceReload, cardId);
    }

    /**
     * Returns a Single that loads the card comments.
     */
    public Single getCardCommentsSingle(int offset, int limit, int uid, boolean forceReload, String cardId) {
        // Nothing is subscribed here. The caller must subscribe to the returned Single, and its
        // result never reaches the view through this presenter.
        return cardCommentListUseCase.fetchCardComments(cardId, offset, limit, uid, forceReload);
    }

    public void postComment(String message, int uid, String cardId) {
        // No progress is shown before posting, although PostCardCommentSubscriber calls
        // hideLoading on both success and failure.
        this.executePostComment(message, uid, cardId);
    }

    /**
     * like = true uses LikeCard and false uses UnLikeCard. Either way the Single is returned
     * unsubscribed, so the request runs only when the caller subscribes.
     */
    public Single likeOrUnlikeCard(String cardId, String cardType, boolean like) {
        if (like) {
            return likeCardUseCase.like(cardId, cardType);
        } else {
            return unLikeCardUseCase.unlike(cardId, cardType);
        }
    }

    public void loadCard(String cardId, boolean forceReload) {
        this.getCardUseCase.subscribeCard(new CardSubscriber(cardId), cardId, forceReload);
    }

    /**
     * Progress is shown before the request. DeleteCardCommentSubscriber hides it on either outcome
     * and reports the result against the same comment id.
     */
    public void deleteComment(String cardId, int commentId) {
        this.showLoading();
        this.deleteCardCommentUseCase.execute(new DeleteCardCommentSubscriber(commentId), cardId, commentId);
    }

    /**
     * Loads card comments.
     */
    private void requestCardComments(int offset, int limit, int uid, boolean forceReload, String cardId) {
        this.fetchCardComments(offset, limit, uid, forceReload, cardId);
    }

    public void showLoading() {
        // Calls the view directly, so it would fail with a NullPointerException if setView has not
        // run yet.
        this.view.showLoading();
    }

    public void hideLoading() {
        this.view.hideLoading();
    }

    private void showError(ErrorBundle errorBundle) {
        // An offline failure gets its own view method. Any other exception is turned into a
        // message by ErrorMessageFactory, using the view's context.
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            this.view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(this.view.context(),
                    errorBundle.getException());
            this.view.showError(errorMessage);
        }
    }

    private void showComments(List<Comment> comments) {
        this.view.showComments(comments);
    }

    private void showComment(Comment comment) {
        this.view.showComment(comment);
    }

    private void fetchCardComments(int offset, int limit, int uid, boolean forceReload, String cardId) {
        cardCommentListUseCase.execute(new GetCardCommentSubscriber(), cardId, offset, limit, uid, forceReload);
    }

    public void cacheComments(SingleSubscriber singleSubscriber, List<Comment> list, String cardId, boolean forceReload) {
        // The caller's subscriber gets the result, and the presenter does not update the view for
        // this call.
        cacheCardCommentUseCase.execute(singleSubscriber, list, cardId, forceReload);
    }

    private void executePostComment(String message, int uid, String cardId) {
        // Only the message text goes into the PostComment. The user id and card id go to the use
        // case as separate arguments.
        PostComment comment = new PostComment();
        comment.message = message;
        postCardCommentUseCase.execute(new PostCardCommentSubscriber(), cardId, comment, uid);
    }

    public void searchUsers(String queryString) {
        try {
            // The query is URL-encoded as UTF-8 before the request, so "ann lee" is sent as
            // "ann+lee". The 20 and 0 arguments are fixed for every search.
            String encodedString = URLEncoder.encode(queryString, "UTF-8");
            userSuggestionListUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), 20, encodedString, 0);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    public void cancelUserSearch() {
        // Drops any pending suggestion request, so its results never reach showUserSuggestions.
        userSuggestionListUseCase.unsubscribe();
    }

    /**
     * Delivers the result of loadCard. It remembers the requested id for the failure path.
     */
    final class CardSubscriber extends SingleSubscriber<Card> {

        private String cardId;

        public CardSubscriber(String id) {
            this.cardId = id;
        }

        @Override
        public void onSuccess(Card card) {
            // A null card causes no view call at all, so any progress indicator stays as it was.
            if (card != null) {
                CardCommentListPresenter.this.view.showCard(card);
                CardCommentListPresenter.this.view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }
            CardCommentListPresenter.this.showError(new DefaultErrorBundle((Exception) e));
            CardCommentListPresenter.this.view.hideLoading();
            Card dummyCard = new Card();
            dummyCard.id = this.cardId;
            dummyCard.message = e.getLocalizedMessage();
            CardCommentListPresenter.this.view.showCard(dummyCard);
        }
    }

    /**
     * Shows the loaded comment list. No error message is shown for a failed load.
     */
    final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        @Override
        public void onSuccess(List<Comment> comments) {
            CardCommentListPresenter.this.showComments(comments);
            CardCommentListPresenter.this.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            CardCommentListPresenter.this.hideLoading();
            // A failed load is reported to the view as a null list, so showComments must accept
            // null.
            CardCommentListPresenter.this.showComments((List<Comment>) null);
        }
    }

    /**
     * Delivers a newly posted comment to the view. On failure it shows the error and then calls
     * showComment with null.
     */
    final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        @Override
        public void onSuccess(Comment comments) {
            CardCommentListPresenter.this.showComment(comments);
            CardCommentListPresenter.this.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            CardCommentListPresenter.this.hideLoading();
            CardCommentListPresenter.this.showError(new DefaultErrorBundle((Exception) e));
            CardCommentListPresenter.this.showComment(null);
        }
    }

    /**
     * Forwards mention suggestions to the view, ignores a null list, and sends errors through
     * showError.
     */
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        @Override
        public void onError(Throwable error) {
            showError(new DefaultErrorBundle((Exception) error));
        }

        @Override
        public void onSuccess(List<User> userSelectionModels) {
            if (userSelectionModels != null) {
                view.showUserSuggestions(userSelectionModels);
            }
        }
    }

    /**
     * Each delete request gets its own subscriber with the comment id captured at request time. If
     * two deletes overlap, each one reports its own id, not the latest one.
     */
    class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {
        int commentId;

        public DeleteCardCommentSubscriber(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onSuccess(ResponseResult response) {
            // The result is reported against the comment id captured when the delete was requested.
            if (CardCommentListPresenter.this.view != null) {
                CardCommentListPresenter.this.view.showDeleteResult(true, commentId);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> " + e.getMessage());
            }
            CardCommentListPresenter.this.showError(new DefaultErrorBundle((Exception) e));
            // Unlike the other subscribers, this one checks for a missing view before reporting
            // the result. hideLoading below still uses the view either way.
            if (CardCommentListPresenter.this.view != null) {
                CardCommentListPresenter.this.view.showDeleteResult(false, commentId);
            }
            hideLoading();
        }
    }
}
