/*
 * Runs the comment panel of a video card: it loads, posts, caches and deletes comments, toggles
 * likes, and looks up user suggestions, sending the results to a VideoRecordingPlayerView.
 * attachView has to run first because it stores the view and reads the card from it. fetchComments
 * and sendComment dereference card.id and would otherwise throw a NullPointerException.
 * Asynchronous use cases report to inner SingleSubscriber classes, which forward to the view's
 * showComments, showComment, showViewers, showDeleteResult or showError. Like and unlike return a
 * Single to the caller instead, and dispose unsubscribes all seven use cases.
 */
package com.galvatro.feature.videoplayer.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class VideoCardCommentListPresenter {
    private final GetCardCommentList getCardCommentList;
    private final PostCardComment postCardComment;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final CacheCardComment cacheCardComment;
    private final DeleteCardCommentUseCase deleteCardComment;
    /**
     * Set only by attachView, from the view; it supplies the card id for fetching and posting
     * comments.
     */
    private Card card;

    private final GetUserSuggestionList userSuggestionList;
    private VideoRecordingPlayerView view;
    /**
     * Written by loadComments just before each fetch and passed on to GetCardCommentList. It keeps
     * its last value between calls.
     */
    private boolean forceRefresh = false;

    @Inject
    public VideoCardCommentListPresenter(@Named("cardCommentList") GetCardCommentList getCardCommentList,
                                  @Named("postCardComment") PostCardComment postCardComment,
                                  @Named("likeCard") LikeCard likeCard, @Named("unLikeCard")
                                          UnLikeCard unLikeCard, @Named("cacheCardComment")
                                          CacheCardComment cacheCardComment, @Named("getUserSelectionList")
                                          GetUserSuggestionList userSuggestionList, @Named("deleteCardComment")
                                          DeleteCardCommentUseCase deleteCardComment) {
        this.getCardCommentList = getCardCommentList;
        this.postCardComment = postCardComment;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.cacheCardComment = cacheCardComment;
        this.userSuggestionList = userSuggestionList;
        this.deleteCardComment = deleteCardComment;
    }

    /**
     * Holds on to the view for every later callback and copies its card once. If the view's card
     * changes afterwards, attachView must be called again for new requests to use it.
     */
    public void attachView(@NonNull VideoRecordingPlayerView view, boolean isRefresh) {
        this.view = view;
        card = this.view.getCard();

    }


    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Cancels whatever each use case has in flight, so subscribers stop calling back into a view
     * that is going away. Use cases already unsubscribed are simply unsubscribed again.
     */
    public void dispose() {

        // The fields are final and set only by the constructor, so these checks cover the case
        // where the injector passed a null use case.
        if (cacheCardComment != null) {
            cacheCardComment.unsubscribe();
        }

        if (getCardCommentList != null) {
            getCardCommentList.unsubscribe();
        }

        if (postCardComment != null) {
            postCardComment.unsubscribe();
        }

        if (likeCard != null) {
            likeCard.unsubscribe();
        }

        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }

        if (userSuggestionList != null) {
            userSuggestionList.unsubscribe();
        }
        
        if (deleteCardComment != null) {
            deleteCardComment.unsubscribe();
        }
    }


    /**
     * For example, loadComments(0, 20, uid, true) stores true and then asks GetCardCommentList for
     * 20 items starting at index 0 of the attached card's comments.
     */
    public void loadComments(int startIndex, int itemCount, int uid, boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        requestComments(startIndex, itemCount, uid);
    }

    public void postComment(String comment, int uid) {
        sendComment(comment, uid);
    }

    /**
     * Picks the use case from the flag: true calls likeCard.like, false calls unLikeCard.unlike,
     * both with the same id and type. The Single goes back unsubscribed here, so its result never
     * passes through the view callbacks in this class.
     */
    public Single setCardLike(String cardId, String cardType, boolean shouldLike) {
        return shouldLike ? likeCard(cardId, cardType) : unLikeCard(cardId, cardType);
    }

    public Single likeCard(String cardId, String cardType) {
        return likeCard.like(cardId, cardType);
    }

    public Single unLikeCard(String cardId, String cardType) {
        return unLikeCard.unlike(cardId, cardType);
    }


    private void requestComments(int startIndex, int itemCount, int uid) {
        fetchComments(startIndex, itemCount, uid);
    }


    /**
     * Does nothing when no view is attached; otherwise it passes the exception wrapped in the
     * bundle to the view.
     */
    private void showError(ErrorBundle errorBundle) {
        if (view != null) {
            this.view.showError(errorBundle.getException());
        }
    }

    private void showComments(List<Comment> commentList) {
        this.view.showComments(commentList);
    }


    private void showComment(Comment comment) {
        this.view.showComment(comment);
    }

    /**
     * A new GetCardCommentSubscriber is made for each request; a successful list goes straight to
     * view.showComments.
     */
    private void fetchComments(int startIndex, int itemCount, int uid) {
        getCardCommentList.execute(new GetCardCommentSubscriber(), card.id, startIndex, itemCount,
                uid, forceRefresh);
    }

    /**
     * The caller supplies the subscriber, so the result of caching goes to the caller and not to
     * the view.
     */
    public void cacheComments(SingleSubscriber singleSubscriber, List<Comment> commentList,
                              String sessionId, boolean isFirstLaunch) {
        cacheCardComment.execute(singleSubscriber, commentList, sessionId, isFirstLaunch);
    }

    /**
     * The comment id goes both to the use case and to the subscriber, so the view can update that
     * row on success or failure.
     */
    public void deleteComment(String cardId, int commentId) {
        deleteCardComment.execute(new DeleteCardCommentSubscriber(commentId), cardId, commentId);
    }

    /**
     * Each instance remembers the id of the comment it was created for, so with several deletes
     * running at once, each one reports its own row.
     */
    class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {
        int commentId;

        public DeleteCardCommentSubscriber(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                // true marks the row as deleted here; onError reports false for the same comment.
                view.showDeleteResult(true, commentId);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logging depends on the shared enableLog flag, while the view is told about the
            // failure either way.
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> " +e.getMessage());
            }
            // The general error is shown first, and then the row-specific failure for the same
            // comment id.
            showError(new DefaultErrorBundle((Exception) e));
            if (view != null) {
                view.showDeleteResult(false, commentId);
            }
        }
    }


    private void sendComment(String comment, int uid) {

        // Only message is set on the new PostComment; the card id and uid travel as
        // separate arguments.
        PostComment postComment = new PostComment();
        postComment.message = comment;
        this.postCardComment.execute(new PostCardCommentSubscriber(), card.id, postComment,
                uid);
    }

    /**
     * URL-encodes the query as UTF-8 before passing it to the suggestion use case, together with
     * the numbers 20 and 0; results arrive in UserSelectionListSubscriber.
     */
    public void loadUserSuggestions(String query) {
        String encodeString = null;
        try {
            // For example, "ann smith" becomes "ann+smith" and "@ann" becomes "%40ann". The use
            // case is only called if encoding succeeds.
            encodeString = URLEncoder.encode(query, "UTF-8");
            this.userSuggestionList.getUserSuggestionList(new UserSelectionListSubscriber(), 20, encodeString, 0);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it did, no request would be sent and the view would not be told.
            if (EdDataConstant.enableLog) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }

    }

    /**
     * The private constructor means only the presenter creates these. Success passes the whole
     * list to the view and failure goes to showError.
     */
    final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {
        private GetCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(List<Comment> commentLists) {
            showComments(commentLists);
        }

        @Override
        public void onError(Throwable e) {
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Handles the result of sendComment; the single Comment that comes back is shown with
     * view.showComment.
     */
    final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {
        private PostCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(Comment commentList) {
            showComment(commentList);
        }

        @Override
        public void onError(Throwable e) {
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Sends suggestions to the view through showViewers. A null list is ignored, while an empty
     * list is still passed on.
     */
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {
        }

        @Override
        public void onSuccess(List<User> userSelectionList) {
            if (userSelectionList != null) {
                VideoCardCommentListPresenter.this.view.showViewers(userSelectionList);
            }
        }

        @Override
        public void onError(Throwable e) {
            showError(new DefaultErrorBundle((Exception) e));

        }
    }

}
