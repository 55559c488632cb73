/*
 * Queued job that writes a list of comments for a group and user into the local SQLite database,
 * along with the flag saying whether the list came from a pull-to-refresh.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveGroupCommentsJob extends BaseJob {

    List<Comment> mComment;
    int mGroupId;
    int mUid;
    boolean mPullToRefresh;

    @Inject
    public SaveGroupCommentsJob(int sequence, List<Comment> comment, int groupId, int uid, boolean pullToRefresh) {
        // sequence is the Params priority; GroupCommentWorker always passes 1.
        super(new Params(sequence).requireNetwork());
        mComment = comment;
        mGroupId = groupId;
        mUid = uid;
        mPullToRefresh = pullToRefresh;
    }

    @Override
    public void onAdded() {
        // All work is done in onAdded, once the queue has taken the job; onRun and onCancel are
        // empty, so nothing more happens when the job runs or is cancelled.
        SQLiteDatabaseImpl db = new SQLiteDatabaseImpl(getApplicationContext());
        db.saveComments(mComment, mGroupId, mUid, mPullToRefresh);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }
}
