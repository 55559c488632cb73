/*
 * Queued job that records a user's like on a forum post in the local database once the JobManager
 * runs it. It holds only two ids, so onAdded and onCancel have nothing to do.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveLikeForumPostJob extends BaseJob {
    int mPostId, mUid;

    @Inject
    public SaveLikeForumPostJob(int id , int postId , int uid) {
        super(new Params(id).requireNetwork());
        this.mPostId = postId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Opens a new SQLiteDatabaseImpl from the application context on each run; a thrown
        // exception returns to the job queue.
        new SQLiteDatabaseImpl(getApplicationContext()).likeForumPost(mPostId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
