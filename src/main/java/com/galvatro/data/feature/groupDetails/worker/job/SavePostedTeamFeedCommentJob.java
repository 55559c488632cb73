/*
 * Queued job that stores a single posted comment for a group and user in the local SQLite
 * database, together with a parent comment id.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SavePostedTeamFeedCommentJob extends BaseJob {

    Comment mComment;
    int mGroupId;
    int mUid;
    int mParentCommentId;

    @Inject
    public SavePostedTeamFeedCommentJob(int sequence, Comment comment, int groupId, int uid, int parentCommentId) {
        // As in the other comment jobs, sequence is the Params priority, and GroupCommentWorker
        // always passes 1.
        super(new Params(sequence).requireNetwork());
        mComment = comment;
        mGroupId = groupId;
        mUid = uid;
        mParentCommentId = parentCommentId;
    }

    @Override
    public void onAdded() {
        // The save runs in onAdded with a new database helper; onRun is empty, so the job does no
        // further work when the queue runs it.
        SQLiteDatabaseImpl db = new SQLiteDatabaseImpl(getApplicationContext());
        db.saveComment(mComment, mGroupId, mUid, mParentCommentId);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }
}
