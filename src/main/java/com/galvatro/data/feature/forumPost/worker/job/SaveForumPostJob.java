/*
 * Queued job that saves a list of forum posts for a course and user into local SQLite when the
 * JobManager runs it; construction only captures the arguments.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.ForumPost;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveForumPostJob extends BaseJob {
    List<ForumPost> mForumPosts;
    int mCourseId, mUid;

    @Inject
    public SaveForumPostJob(int id , List<ForumPost> forumPosts , int courseId,int uid) {
        // The int becomes the job's priority, and requireNetwork keeps the job waiting in the
        // queue while the device is offline.
        super(new Params(id).requireNetwork());
        this.mForumPosts = forumPosts;
        this.mCourseId = courseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new database helper is built from the application context on each run; any exception
        // thrown here goes back to the job queue.
        new SQLiteDatabaseImpl(getApplicationContext()).saveForumPosts(mForumPosts, mCourseId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
