package com.galvatro.domain.feature.comment.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Comment operations for cards. Every method returns a Single, so each call yields exactly one
 * value or one error.
 */
public interface CommentsRepository {

    Single<ResponseResult> updateCommentStatus(int status, int commentId);

    Single<ResponseResult> updateComment(int commentId, String comment);

    Single<List<Comment>> fetchCardCommentsPage(String cardId, int userId);

    Single<List<Comment>> fetchCardComments(String cardId, int page, int limit, int sortType, boolean isAscending);

    Single<Comment> postComment(String cardId, PostComment postComment, int replyItemPosition);

    /**
     * CacheCardComment passes isRefresh through unchanged.
     */
    Single<Boolean> cacheComments(List<Comment> comments, String cardId, boolean isRefresh);

    Single<ResponseResult> deleteComment(String cardId, int commentId);
}
