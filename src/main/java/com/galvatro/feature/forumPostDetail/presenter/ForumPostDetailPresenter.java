/*
 * Drives the forum post detail screen: it starts domain use cases for loading comments, posting a
 * comment, liking or unliking a card and fetching user suggestions, and routes each result through
 * a small inner subscriber back to the attached ForumPostDetailView. setView must be called before
 * any request finishes, because the subscribers report through the view field with no null check.
 * Errors from the comment and suggestion requests share handleError, which separates offline
 * failures from the rest. Like and unlike failures go only to setLikeStatus. unsubscribe cancels
 * all five use cases; start and stop do nothing.
 */
package com.galvatro.feature.forumPostDetail.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class ForumPostDetailPresenter {

    /**
     * Injected once through the constructor; each request builds a fresh subscriber, and all five
     * are cancelled together in unsubscribe.
     */
    private final GetPostCommentList getPostCommentList;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final PostForumComment postForumComment;
    private final GetUserSuggestionList getUserSuggestionList;

    /**
     * Set by setView, not the constructor, so it stays null until then; a callback arriving
     * earlier would throw a NullPointerException.
     */
    private ForumPostDetailView view;
    /**
     * Last uid passed to loadComments or postComment; only postComment reads it back, right after
     * writing it.
     */
    private int uid;

    @Inject
    public ForumPostDetailPresenter(@Named("getPostComments") GetPostCommentList getForumPostComment,
                                    @Named("likeCard") LikeCard likeCardUseCase,
                                    @Named("unLikeCard") UnLikeCard unlikeCardUseCase,
                                    @Named("postForumComment") PostForumComment postForumCommentUseCase,
                                    @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList){

        this.getPostCommentList = getForumPostComment;
        this.likeCard = likeCardUseCase;
        this.unLikeCard = unlikeCardUseCase;
        this.postForumComment = postForumCommentUseCase;
        this.getUserSuggestionList = getUserSuggestionList;
    }

    public void setView(@NonNull ForumPostDetailView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * The fields are final and set in the constructor, so these checks only matter if null was
     * injected.
     */
    public void unsubscribe() {
        if (getPostCommentList != null) getPostCommentList.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (postForumComment != null) postForumComment.unsubscribe();
        if (getUserSuggestionList != null) getUserSuggestionList.unsubscribe();
    }

    /**
     * Offline failures get the view's generic showErrorMessage; any other exception is turned into
     * text by ErrorMessageFactory, using the view's context, and passed to showError.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showErrorMessage();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    //Like card
    public void likeCard(final String postId, final String cardType) {
        // Each call builds a new LikeUnlikeCardSubscriber, so overlapping requests report
        // independently.
        likeCard.execute(new LikeUnlikeCardSubscriber(), postId, cardType);
    }

    public void likeCardAgain(final String postId, final String cardType) {
        // Sends the unlike through executeUnlike but reports to the same subscriber type as
        // likeCard, so the view cannot tell a like result from an unlike result.
        unLikeCard.executeUnlike(new LikeUnlikeCardSubscriber(), postId, cardType);
    }

    /**
     * Shared by likeCard and likeCardAgain (the unlike). The view is told whether the request
     * succeeded, and undoes the vote it recorded on failure; a success then asks it to refresh.
     */
    final class LikeUnlikeCardSubscriber extends SingleSubscriber<ResponseResult> {

        @Override
        public void onError(Throwable e) {
            view.setLikeStatus(false);
        }

        @Override
        public void onSuccess(ResponseResult voidResult) {
            view.setLikeStatus(true);
            view.refreshLikeState();
        }
    }

    //Like Card Observers
    public Single<ResponseResult> createLikeCardSingle(final String resourceId, final String resourceType) {
        // Hands the use case's Single to the caller without subscribing; its result bypasses
        // LikeUnlikeCardSubscriber and the view.
        return likeCard.like(resourceId, resourceType);
    }

    //UnLike Card Observers
    public Single<ResponseResult> createUnLikeCardSingle(final String resourceId, final String resourceType) {
        return unLikeCard.unlike(resourceId, resourceType);
    }

    //Views related observers
    public void showLoading() {
        view.showLoading();
    }

    private void showCommentsError() {
        this.view.showCommentsError();
    }

    private void showComments(List<Comment> comments) {
        this.view.showComments(comments);
    }

    private void addComment(Comment comment) {
        this.view.addComment(comment);
    }

    /**
     * Stores uid in the same field postComment overwrites. The request itself uses the
     * argument as passed.
     */
    public void loadComments(int postId, final int itemsPerPage, final int lastCommentId, final int uid, final int offset, boolean isRefresh) {
        this.uid = uid;
        this.getPostCommentList.execute(new GetPostCommentsSubscriber(), postId, itemsPerPage, lastCommentId, uid, offset, isRefresh);
    }

    public void postComment(final int postId, final String message, final int uid) {

        this.uid = uid;
        // Only the message is set on the PostComment; postId and uid go to execute as separate
        // arguments.
        PostComment postComment = new PostComment();
        postComment.message = message;

        this.postForumComment.execute(new PostForumCommentSubscriber(), postId, postComment, this.uid);
    }

    public void loadUserSuggestions(String keyword) {

        try {
            // URLEncoder turns spaces into '+' and reserved characters into %XX escapes, so "a
            // b&c" is sent as "a+b%26c"; a null keyword throws a NullPointerException here.
            String encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            getUserSuggestionList.getUserSuggestionList(new UserSelectionListSubscriber(), 20, encodedKeyword, 0);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no request would be made and the view would not be told.
            if(EdDataConstant.enableLog) Timber.e("UnsupportedEncodingException: " + e);
        }
    }

    final class GetPostCommentsSubscriber extends SingleSubscriber<List<Comment>>{
        @Override
        public void onError(Throwable e) {
            // Reports through handleError and then also asks for the comments-specific error
            // state, so two error calls reach the view.
            handleError(new DefaultErrorBundle((Exception) e));
            showCommentsError();
        }

        @Override
        public void onSuccess(List<Comment> comments) {
            showComments(comments);
        }
    }

    final class PostForumCommentSubscriber extends DefaultSubscriber {

        @Override public void onNext(Object comment) {
            // DefaultSubscriber delivers an Object, so it is cast to Comment; any other type
            // throws ClassCastException.
            handlePostedComment((Comment) comment);
        }

        @Override public void onCompleted() {
            if(EdDataConstant.enableLog) Timber.d("called PostForumCommentSubscriber onCompleted !");
        }

        @Override public void onError(Throwable e) {
            handleError(new DefaultErrorBundle((Exception) e));
        }

        public void handlePostedComment(Comment comment){
            // Keeps all but the last four characters of createdAt and appends "000Z": a
            // 24-character value keeps its first 20 characters. A value shorter than four
            // characters throws StringIndexOutOfBoundsException, and a null one throws a
            // NullPointerException.
            comment.createdAt = comment.createdAt.substring(0, comment.createdAt.length() - 4) + "000Z";
            addComment(comment);
        }
    }

    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>>{
        @Override
        public void onError(Throwable e) {
            handleError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(List<User> users) {
            // A null list is dropped without telling the view; an empty list is still passed on.
            if (users != null) view.showUserSuggestions(users);
        }
    }
}
