/*
 * Declares the forum-post data calls: paged post and comment lists and a post detail as Singles,
 * post and comment creation as Observables, and update and delete calls yielding a ResponseResult.
 */
package com.galvatro.domain.feature.forumPost.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface ForumPostRepository {

    Single<List<ForumPost>> getForumPostList(int forumId, int limit,int page, int uid, boolean isRefresh);
    /**
     * isRefresh here receives the isFollingForum value from GetForumPostDetail.
     */
    Single<ForumPost> getForumPostDetail(int postId, int userId,boolean isRefresh);
    /**
     * Create calls return Observable rather than Single, so use cases subscribe to them with a
     * plain Subscriber.
     */
    Observable<ForumPost> createForumPost(int groupId, PostForumPost postForumPost, int uid);
    Single<List<Comment>> getCommentList(int postId, int itemsPerPage,int lastCommentId , int uid, int offset, boolean isRefresh);
    Observable<Comment> createComment(int postId, PostComment postComment, int uid);
    /**
     * Both update and delete take a vote type alongside the post id.
     */
    Single<ResponseResult> updateForumPost(int postId, int userId, String voteType);
    Single<ResponseResult> deleteForumPost(int postId, int userId, String voteType);
}
