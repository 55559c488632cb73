/*
 * Turns forum actions (saving lists of posts or comments, liking, unliking and updating) into
 * background jobs on a shared JobManager. Each public method wraps its arguments in one job object
 * and queues it with addJobInBackground, so the caller returns at once and the database write
 * happens later, in the job's onRun. mJobManager is set by member injection after the constructor
 * runs, so these methods only work on an instance that has been injected.
 */
package com.galvatro.data.feature.forumPost.worker;

import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveLikeForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveLikePostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUnLikeForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUnLikePostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUpdateForumPostJob;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumPostWorker {

    /**
     * Stays null until injection runs, and any queue call made before then throws
     * NullPointerException.
     */
    @Inject
    JobManager mJobManager;

    @Inject
    public ForumPostWorker() {

    }

    /**
     * Every job below gets 1 as its first argument, which goes to Params. uid is stored in the
     * job's mUid field and is passed on as the last argument of saveForumPosts.
     */
    public void savePosts(List<ForumPost> forumPosts, int courseId, int uid) {
        mJobManager.addJobInBackground(new SaveForumPostJob(1, forumPosts, courseId, uid));
    }

    /**
     * The post id, not a course id, travels with the comment list, so the comments are saved
     * against that post.
     */
    public void saveComments(List<Comment> forumPostComments, int postId, int uid) {
        mJobManager.addJobInBackground(new SaveForumPostCommentJob(1, forumPostComments, postId, uid));
    }

    public void likeForumPost(int postId, int uid) {
        mJobManager.addJobInBackground(new SaveLikeForumPostJob(1, postId, uid));
    }

    public void unlikeForumPost(int postId, int uid) {
        mJobManager.addJobInBackground(new SaveUnLikeForumPostJob(1, postId, uid));
    }

    public void likePostComment(int commentId, int uid) {
        mJobManager.addJobInBackground(new SaveLikePostCommentJob(1, commentId, uid));
    }

    public void unlikePostComment(int commentId, int uid) {
        mJobManager.addJobInBackground(new SaveUnLikePostCommentJob(1, commentId, uid));
    }

    /**
     * Only the post id and uid go into the job; no new post content is passed from here.
     */
    public void updateForumPost(int postId, int uid) {
        mJobManager.addJobInBackground(new SaveUpdateForumPostJob(1, postId, uid));
    }
}
