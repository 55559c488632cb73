/*
 * Serves comment reads from the local Database, and getComments is the only method that does work.
 * CommentDataStoreFactory picks this store for a read when Database.hasCardComments reports the
 * requested comments and isRefresh is false. The factory builds this store once and reuses it.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class DBCommentDataStore implements CommentDataStore {
    /**
     * The same Database instance that CommentDataStoreFactory uses for its hasCardComments check,
     * so the check and the load consult one source.
     */
    private final Database database;

    public DBCommentDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int objectId, int page, int uid, boolean isRefresh) {
        // isRefresh plays no part; cardId, objectId, page and uid go to loadCardComments
        // unchanged.
        return database.loadCardComments(cardId, objectId, page, uid);
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment comment, int objectId) {
        return null;
    }

    @Override
    public Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh) {
        return null;
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int objectId) {
        return null;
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
