/*
 * Queued job that removes a user's like from a forum post in the local database once the
 * JobManager runs it. Only two ids are held, so onAdded and onCancel stay empty.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveUnLikeForumPostJob extends BaseJob {
    int mPostId, mUid;

    @Inject
    public SaveUnLikeForumPostJob(int id , int postId , int uid) {
        super(new Params(id).requireNetwork());
        this.mPostId = postId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Builds a new SQLiteDatabaseImpl from the application context each run; exceptions
        // propagate to the job queue.
        new SQLiteDatabaseImpl(getApplicationContext()).unLikeForumPost(mPostId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
