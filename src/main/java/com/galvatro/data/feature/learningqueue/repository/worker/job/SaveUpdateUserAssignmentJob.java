/*
 * Background job that saves one assignment for a user through the SQLite database wrapper when the
 * job queue runs it. It is built with a network requirement, so the queue holds it until a network
 * is available. The add and cancel hooks do nothing.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Assignment;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveUpdateUserAssignmentJob extends BaseJob {
    Assignment mUserAssignment;
    int mUid;

    @Inject
    public SaveUpdateUserAssignmentJob(int priority, Assignment userAssignment, int uid) {
        super(new Params(priority).requireNetwork());
        this.mUserAssignment = userAssignment;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl databaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        databaseImpl.saveAssignment(mUserAssignment, mUid);
    }

    @Override
    public void onCancel() {

    }
}
