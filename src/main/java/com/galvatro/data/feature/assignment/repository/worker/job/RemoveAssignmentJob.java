/*
 * Background job that removes one assignment for a card and user from the local SQLite database
 * when the job queue runs it. The queue is told the job needs a network connection before it runs.
 */
package com.galvatro.data.feature.assignment.repository.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class RemoveAssignmentJob extends BaseJob {

    private int mCardId;
    private int mUid;

    @Inject
    public RemoveAssignmentJob(int priority, int cardId, int uid) {
        super(new Params(priority).requireNetwork());
        this.mCardId = cardId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new database helper is built from the application context on each run.
        new SQLiteDatabaseImpl(getApplicationContext()).dismissAssignment(mCardId, mUid);
    }

    @Override
    public void onCancel() {

    }

}
