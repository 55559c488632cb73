package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Source of forum posts and comments. The cloud implementation serves every method and saves
 * results locally. The database implementation serves only the post and comment lists.
 */
public interface ForumPostDataStore {

    /**
     * Gets an {@link Single} which will emit a List of {@link ForumPost}.
     */
    Single<List<ForumPost>> getForumPosts(int forumId, int limit, int page, int uid);

    /**
     * Gets an {@link Observable} which will emit a {@link ForumPost}.
     */
    Observable<ForumPost> createForumPost(int groupId, PostForumPost postForumPost, int uid);

    /**
     * Gets an {@link Single} which will emit a List of {@link Comment}.
     */
    Single<List<Comment>> getComments(int postId, int itemsPerPage, int lastCommentId, int uid, int offset);

    /**
     * Gets an {@link Observable} which will emit a {@link Comment}
     */
    Observable<Comment> createComment(int postId, PostComment postComment, int uid);

    /**
     * Gets an {@link Single} which will emit a {@link ResponseResult}
     */
    Single<ResponseResult> reactToPost(int postId, int userId, String voteType);

    /**
     * Gets an {@link Single} which will emit a {@link ResponseResult}
     */
    Single<ResponseResult> unreactToPost(int postId, int userId, String voteType);

    /**
     * Gets an {@link Single} which will emit a {@link ForumPost}.
     */
    Single<ForumPost> getForumPost(int postId);

}
