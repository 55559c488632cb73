/*
 * Answers post and comment list reads straight from the local Database. The factory picks this
 * store when the cached data is fresh and no refresh is asked for. Only the two list reads do any
 * work; every other method returns null, and ForumPostDataRepository sends those operations to the
 * cloud store instead.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

public class DBForumDataStore implements ForumPostDataStore {

    private final Database database;

    public DBForumDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<ForumPost>> getForumPosts(int forumId, int limit, int page, int uid) {
        // The arguments pass through in the interface's order, with uid last, as
        // Database.getForumPosts receives them here.
        return database.getForumPosts(forumId, limit, page, uid);
    }

    @Override
    public Observable<ForumPost> createForumPost(int groupId, PostForumPost postForumPost, int uid) {
        return null;
    }

    @Override
    public Single<List<Comment>> getComments(int postId, int itemsPerPage, int lastCommentId, int uid, int offset) {
        // Loads by postId, uid, itemsPerPage and offset; lastCommentId is not used.
        return database.loadPostComments(postId, uid, itemsPerPage, offset);
    }

    @Override
    public Observable<Comment> createComment(int postId, PostComment postComment, int uid) {
        return null;
    }

    @Override
    public Single<ResponseResult> reactToPost(int postId, int userId, String voteType) {
        return null;
    }

    @Override
    public Single<ResponseResult> unreactToPost(int postId, int userId, String voteType) {
        return null;
    }

    @Override
    public Single<ForumPost> getForumPost(int postId) {
        return null;
    }
}
