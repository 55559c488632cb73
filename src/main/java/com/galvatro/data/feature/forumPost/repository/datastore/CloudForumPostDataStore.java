/*
 * Talks to the remote API through Cloud and turns each response into domain models, writing most
 * of them to local storage through ForumPostWorker on the way. Each network method follows the
 * same path: it maps domain input to request parameters where needed and calls Cloud. A map step
 * then converts the remote com.galvatro.model types to domain types and hands them to the worker
 * before they are emitted. Because saving happens inside map, nothing is stored until the returned
 * Single or Observable is subscribed and the request succeeds. getForumPost is the one fetch that
 * converts without saving.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.ForumPostEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.PostForumPostEntityDataMapper;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

public class CloudForumPostDataStore implements ForumPostDataStore {

    private final Cloud cloud;
    private final ForumPostWorker worker;

    public CloudForumPostDataStore(Cloud cloud, ForumPostWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<List<ForumPost>> getForumPosts(int forumId, int limit, int page, int uid) {
        // Logs only when EdDataConstant.enableLog is set.
        if (EdDataConstant.enableLog) Timber.d("Called Forum Post List!");
        return cloud.fetchForumPosts(forumId, limit, page)
                .map(forumPosts -> cacheForumPosts(forumId, uid, forumPosts));
    }

    private List<ForumPost> cacheForumPosts(int forumId, int uid, List<com.galvatro.model.ForumPost> forumPosts) {

        // Posts are mapped once, and the same list is both saved and emitted, so the cache and the
        // caller see identical objects.
        List<ForumPost> posts = ForumPostEntityDataMapper.mapPosts(forumPosts);
        worker.savePosts(posts, forumId, uid);
        return posts;
    }

    @Override
    public Observable<ForumPost> createForumPost(int groupId, PostForumPost postForumPost, int uid) {
        com.galvatro.model.PostForumPost forumPostParameters = PostForumPostEntityDataMapper.mapPostForumPost(postForumPost);
        return cloud.postForumPost(groupId, forumPostParameters)
                .map(forumPost -> cacheForumPost(groupId, uid, forumPost));
    }

    /**
     * savePosts takes a list, so the one created post is wrapped in a one-element list. groupId
     * goes into the slot that cacheForumPosts fills with forumId.
     */
    private ForumPost cacheForumPost(int groupId, int uid, com.galvatro.model.ForumPost forumPost) {
        List<ForumPost> posts = new ArrayList<>();
        ForumPost toReturn = ForumPostEntityDataMapper.mapPost(forumPost);
        posts.add(toReturn);
        worker.savePosts(posts, groupId, uid);
        return toReturn;
    }

    @Override
    public Single<List<Comment>> getComments(int postId, int itemsPerPage, int lastCommentId, int uid, int offset) {
        return cloud.fetchCommentsPage(postId, itemsPerPage, lastCommentId)
                .map(forumComments -> cacheComments(postId, uid, forumComments));
    }

    /**
     * The offset parameter of getComments is not used.
     */
    private List<Comment> cacheComments(int postId, int uid, List<com.galvatro.model.Comment> forumComments) {
        List<Comment> comments = PostCommentEntityDataMapper.mapComments(forumComments);
        worker.saveComments(comments, postId, uid);
        return comments;
    }

    @Override
    public Observable<Comment> createComment(int postId, PostComment postComment, int uid) {
        // Request parameters come from the comment feature's PostCommentEntityDataMapper. The
        // response is converted by the forumPost package's mapper of the same name.
        PostNewCommentParameters newCommentParameters =
                com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper.toNewCommentParameters(postComment);
        return cloud.postComment(postId, newCommentParameters)
                .map(postForumComment -> cacheComment(postId, uid, postForumComment));
    }

    /**
     * Saves the new comment first, then updates the parent post through the worker with the same
     * postId and uid.
     */
    private Comment cacheComment(int postId, int uid, com.galvatro.model.Comment postForumComment) {
        List<Comment> comments = new ArrayList<>();
        Comment toReturn = PostCommentEntityDataMapper.mapComment(postForumComment);
        comments.add(toReturn);

        worker.saveComments(comments, postId, uid);
        worker.updateForumPost(postId, uid);

        return toReturn;
    }

    @Override
    public Single<ResponseResult> reactToPost(int postId, int userId, String voteType) {
        // The post id is turned into text for the card vote parameters; for example, postId 42
        // becomes "42". Post reactions use the card voting call.
        return cloud.voteCard(CardEntityDataMapper.buildVoteParameters(String.valueOf(postId), voteType))
                .map(responseResult -> mapReactionResult(postId, userId, responseResult));
    }

    private ResponseResult mapReactionResult(int postId, int userId, com.galvatro.model.ResponseResult responseResult) {
        // The local like is applied only after the server response arrives, since this runs inside
        // map. A failed request never reaches this step and leaves local state unchanged.
        worker.likePostComment(postId, userId);
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<ResponseResult> unreactToPost(int postId, int userId, String voteType) {
        return cloud.removeVote(CardEntityDataMapper.buildVoteParameters(String.valueOf(postId), voteType))
                .map(responseResult -> mapUnreactionResult(postId, userId, responseResult));
    }

    private ResponseResult mapUnreactionResult(int postId, int userId, com.galvatro.model.ResponseResult responseResult) {
        // Mirrors mapReactionResult: the local like is removed only once removeVote succeeds.
        worker.unlikePostComment(postId, userId);
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<ForumPost> getForumPost(int postId) {
        return cloud.fetchForumPostById(postId)
                .map(CloudForumPostDataStore::mapForumPost);
    }

    /**
     * This only converts the post; unlike the list and create paths, the fetched post is not
     * passed to the worker.
     */
    private static ForumPost mapForumPost(com.galvatro.model.ForumPost post) {
        return ForumPostEntityDataMapper.mapPost(post);
    }

}
