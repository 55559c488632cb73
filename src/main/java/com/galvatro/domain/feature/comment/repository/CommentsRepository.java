/*
 * Comment operations, each returning an rx Single: cached reads, paged reads, saving, posting,
 * deleting and reporting comments. Each card-comment interactor in this package calls one or two
 * of these methods.
 */
package com.galvatro.domain.feature.comment.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentsRepository {

    Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId);

    Single<ResponseResult> reportComment(int commentId, String reportedReason);

    Single<List<Comment>> getCachedComments(String cardId, int userId);

    Single<List<Comment>> getComments(String cardId, int offset, int limit, int uid, boolean refresh);

    Single<Comment> postComment(String cardId, PostComment postComment, int replyItemPosition);

    /**
     * CacheCardComment.cacheComments returns this Single directly, so its subscriber receives the
     * Boolean emitted here.
     */
    Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh);

    Single<ResponseResult> deleteComment(String cardId, int commentId);
}
