/*
 * Adapts Cache to the CommentDataStore contract for the two paths that CommentDataRepository
 * routes here: saving comments and reading them back. Both calls hand their arguments to Cache and
 * return its Single unchanged, and no other method touches the cache. CommentDataStoreFactory
 * builds this store on first use and reuses it.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class CacheCommentDataStore implements CommentDataStore {
    private final Cache cache;
    private static final String SUCCESS = "success";

    public CacheCommentDataStore(Cache cache) {
        this.cache = cache;
    }


    @Override
    public Single<List<Comment>> getComments(String cardId, int objectId, int page, int uid, boolean isRefresh) {
        return null;
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment comment, int objectId) {
        return null;
    }

    @Override
    public Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh) {
        // How isRefresh affects the comments already stored is up to Cache.saveComments.
        return cache.saveComments(comments, cardId, isRefresh);
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int objectId) {
        // Looked up by cardId and objectId only; there is no paging on this path.
        return cache.getComments(cardId, objectId);
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return null;
    }

    @Override
    public Single<ResponseResult> reportComment(int commentId, String reportedReason) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId) {
        return null;
    }
}
