/*
 * Queued job that removes a user's like from a post comment in the local database when run. It
 * holds just the comment id and the uid, so nothing is needed on add or cancel.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveUnLikePostCommentJob extends BaseJob {
    int mCommentId, mUid;

    @Inject
    public SaveUnLikePostCommentJob(int id , int commentId , int uid) {
        super(new Params(id).requireNetwork());
        this.mCommentId = commentId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new SQLiteDatabaseImpl comes from the application context per run; any exception
        // escapes to the job queue.
        new SQLiteDatabaseImpl(getApplicationContext()).unlikePostComment(mCommentId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
