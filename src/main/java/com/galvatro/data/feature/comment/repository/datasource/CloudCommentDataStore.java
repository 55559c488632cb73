/*
 * Reaches the server through Cloud to read, post, delete and report comments, and maps each raw
 * response into domain objects. Reads, posts and deletes also write through CardCommentWorker
 * inside the map step. Because those worker calls sit inside map, they run only when the returned
 * Single is subscribed and the server call emits a result. CommentDataStoreFactory creates this
 * store once with its Cloud and worker, and getCachedComments and saveComments never reach Cloud.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.Collection;
import java.util.List;

import rx.Single;

public class CloudCommentDataStore implements CommentDataStore {
    private final Cloud cloud;
    private final CardCommentWorker cardCommentWorker;

    public CloudCommentDataStore(Cloud cloud, CardCommentWorker cardCommentWorker) {
        this.cloud = cloud;
        this.cardCommentWorker = cardCommentWorker;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int offset, int limit, int uid, boolean isRefresh) {
        // The second and third parameters are named offset and limit here but objectId and page in
        // the interface, and they go to fetchCommentsByPost as limit first, then offset. For
        // example, the repository call getComments("c1", 5, 2, 9, false) leads to
        // fetchCommentsByPost("c1", 2, 5).
        return cloud.fetchCommentsByPost(cardId, limit, offset)
                .map(list -> mapAndCacheComments(cardId, uid, isRefresh, list));
    }

    private List mapAndCacheComments(String cardId, int uid, boolean isRefresh, List list) {
        // The raw list is cast to Collection so it can feed the mapper. Comments are saved through
        // the worker only when at least one was mapped, and the mapped list is returned either
        // way.
        List<Comment> comments = CommentEntityDataMapper.toDomainComments((Collection) list);
        if (comments != null && comments.size() > 0)
            cardCommentWorker.saveCardComments(comments, cardId, uid, isRefresh);
        return comments;
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment comment, int objectId) {
        PostNewCommentParameters newCommentParameters = PostCommentEntityDataMapper.toNewCommentParameters(comment);
        return cloud.postNewComment(cardId, newCommentParameters)
                .map(comment1 -> mapAndCacheComment(cardId, objectId, comment1));
    }

    private Comment mapAndCacheComment(String cardId, int objectId, com.galvatro.model.Comment comment) {
        // A null server comment maps to null and is not saved. A mapped comment is stored under
        // cardId and objectId before it is emitted.
        Comment domainComment = CommentEntityDataMapper.toDomainComment(comment);
        if (domainComment != null)
            cardCommentWorker.savePostedCardComment(domainComment, cardId, objectId);
        return domainComment;
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return cloud.deleteCardComment(cardId, commentId)
                .map(result -> mapDeleteResult(cardId, result));
    }

    private ResponseResult mapDeleteResult(String cardId, com.galvatro.model.ResponseResult result) {
        // deleteCardComments runs after every response that maps, whatever the result says. It is
        // keyed by cardId only, not by commentId.
        ResponseResult domainResult = ResponseResultMapper.mapResponseResult(result);
        cardCommentWorker.deleteCardComments(cardId);
        return domainResult;
    }

    @Override
    public Single<ResponseResult> reportComment(int commentId, String reportedReason) {
        // Reports and sub-comment deletes are only mapped; nothing is written through the worker.
        return cloud.reportComment(commentId, reportedReason)
                .map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId) {
        return cloud.deleteTeamFeedSubComment(commentId, subCommentId)
                .map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int objectId) {
        return null;
    }

    @Override
    public Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isRefresh) {
        return null;
    }
}
