/*
 * Implements CommentsRepository by choosing a CommentDataStore from CommentDataStoreFactory for
 * each call and delegating to it. Only getComments chooses between the database and the cloud,
 * through selectDataStore. Saving and reading cached comments go straight to the cache store, and
 * the remaining writes go to the cloud store. The factory creates each store once and reuses it,
 * so these calls share store instances.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link CommentsRepository} for retrieving comments data.
 */
@Singleton
public class CommentDataRepository implements CommentsRepository {

    private final CommentDataStoreFactory dataStoreFactory;

    @Inject
    public CommentDataRepository(CommentDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int objectId, int page, int uid, boolean isRefresh) {
        // The same five arguments both choose the store and form the query. A cached page with
        // isRefresh false is read from the database, while isRefresh true always goes to the
        // cloud.
        return dataStoreFactory.selectDataStore(cardId, objectId, page, uid, isRefresh).getComments(cardId, objectId, page, uid, isRefresh);
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment comment, int objectId) {
        // Posting, deleting and reporting always go to the cloud store.
        return dataStoreFactory.getCloudDataStore().postComment(cardId, comment, objectId);
    }

    @Override
    public Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh) {
        return dataStoreFactory.getCacheDataStore().saveComments(comments, cardId, isRefresh);
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int objectId) {
        // Reads the cache store directly, without the database check that getComments performs.
        return dataStoreFactory.getCacheDataStore().getCachedComments(cardId, objectId);
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return dataStoreFactory.getCloudDataStore().deleteComment(cardId, commentId);
    }

    @Override
    public Single<ResponseResult> reportComment(int commentId, String reportedReason) {
        return dataStoreFactory.getCloudDataStore().reportComment(commentId, reportedReason);
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId) {
        return dataStoreFactory.getCloudDataStore().deleteTeamFeedSubComment(commentId, subCommentId);
    }
}
