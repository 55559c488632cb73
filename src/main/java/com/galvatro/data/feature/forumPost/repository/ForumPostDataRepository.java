/*
 * Serves forum posts and comments to the domain layer by passing every call to a store picked by
 * the injected ForumPostDataStoreFactory. For post and comment lists, the factory chooses between
 * the database store and the cloud store on each call. Post and comment creation, reactions and
 * post detail always go to the cloud store. The class keeps no state beyond the factory reference.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ForumPostDataRepository implements ForumPostRepository {

    private final ForumPostDataStoreFactory dataStoreFactory;

    @Inject
    public ForumPostDataRepository(ForumPostDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Whether this reads from the database or the network is decided by the factory from forumId,
     * uid, limit, page and isRefresh.
     */
    @Override
    public Single<List<ForumPost>> getForumPostList(int forumId, int limit, int page, int uid, boolean isRefresh) {
        // The factory takes uid before limit and page, unlike getForumPosts, so the arguments are
        // reordered here; mixing them up would check freshness for the wrong page.
        return dataStoreFactory.selectDataStore(forumId, uid, limit, page, isRefresh)
                .getForumPosts(forumId, limit, page, uid);
    }

    @Override
    public Observable<ForumPost> createForumPost(int groupId, PostForumPost postForumPost, int uid) {
        return dataStoreFactory.getCloudDataStore().createForumPost(groupId, postForumPost, uid);
    }

    @Override
    public Single<List<Comment>> getCommentList(int postId, int itemsPerPage, int lastCommentId, int uid, int offset, boolean isRefresh) {
        // Freshness is checked with offset, not lastCommentId. The chosen store then gets both:
        // the database store pages by offset, while the cloud store pages by lastCommentId.
        return dataStoreFactory.selectCommentDataStore(postId, uid, itemsPerPage, offset, isRefresh)
                .getComments(postId, itemsPerPage, lastCommentId, uid, offset);
    }

    @Override
    public Observable<Comment> createComment(int postId, PostComment postComment, int uid) {
        return dataStoreFactory.getCloudDataStore().createComment(postId, postComment, uid);
    }

    @Override
    public Single<ResponseResult> updateForumPost(int postId, int userId, String voteType) {
        // A reaction is added through reactToPost; deleteForumPost below removes it through
        // unreactToPost with the same arguments.
        return dataStoreFactory.getCloudDataStore().reactToPost(postId, userId, voteType);
    }

    @Override
    public Single<ResponseResult> deleteForumPost(int postId, int userId, String voteType) {
        return dataStoreFactory.getCloudDataStore().unreactToPost(postId, userId, voteType);
    }

    /**
     * Always reads from the network; userId and fromCache are not used here.
     */
    @Override
    public Single<ForumPost> getForumPostDetail(int postId, int userId, boolean fromCache) {
        return dataStoreFactory.getCloudDataStore().getForumPost(postId);
    }
}
