/*
 * Common contract for the cloud, database and cache comment stores. Each implementation does work
 * for only part of it, and CommentDataRepository calls each method only on a store that handles
 * it.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentDataStore {
    /**
     * The cloud store reads the second and third arguments as offset and limit, while the database
     * store passes them on as objectId and page.
     */
    Single<List<Comment>> getComments(String cardId, int objectId, int page, int uid, boolean isRefresh);

    Single<Comment> postComment(String cardId, PostComment comment, int objectId);

    Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh);

    Single<List<Comment>> getCachedComments(String cardId, int objectId);

    Single<ResponseResult> deleteComment(String cardId, int commentId);

    Single<ResponseResult> reportComment(int commentId, String reportedReason);

    Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId);
}
