/*
 * Queued job that removes one team feed comment, identified by its id, from the local SQLite
 * database.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class DeleteTeamFeedCommentJob extends BaseJob {

    int mCommentId;

    @Inject
    public DeleteTeamFeedCommentJob(int sequence, int commentId) {
        // sequence becomes the job's priority in Params; the network requirement governs when the
        // queue calls onRun, which is empty here.
        super(new Params(sequence).requireNetwork());
        mCommentId = commentId;
    }

    @Override
    public void onAdded() {
        // The delete happens in onAdded, when the queue accepts the job, using a database helper
        // created fresh for this call.
        SQLiteDatabaseImpl db = new SQLiteDatabaseImpl(getApplicationContext());
        db.deleteTeamFeedComment(mCommentId);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }

}
