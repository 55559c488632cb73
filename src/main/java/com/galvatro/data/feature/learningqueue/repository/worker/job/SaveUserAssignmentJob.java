/*
 * Job that saves a user's assignment collection through the SQLite database wrapper. The write
 * happens in onAdded, when the job is put on the queue, while onRun does nothing. So the save does
 * not wait for the network requirement set in the job's parameters; that requirement governs only
 * the empty run step.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.AssignmentCollection;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveUserAssignmentJob extends BaseJob {
    AssignmentCollection mUserAssignments;
    int mUid;

    @Inject
    public SaveUserAssignmentJob(int priority, AssignmentCollection userAssignments, int uid) {
        super(new Params(priority).requireNetwork());
        this.mUserAssignments = userAssignments;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl databaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        databaseImpl.saveAssignmentCollection(mUserAssignments, mUid);

    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }
}
