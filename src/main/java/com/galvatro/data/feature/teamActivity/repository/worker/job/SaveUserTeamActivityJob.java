/*
 * Queue job that stores one user's team activity items in SQLite. The write happens in onAdded,
 * when the queue accepts the job, while onRun and onCancel are empty.
 */
package com.galvatro.data.feature.teamActivity.repository.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.TeamActivityItem;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * A job to perform the activity of saving some data in a database.
 */

public class SaveUserTeamActivityJob extends BaseJob {

    List<TeamActivityItem> mTeamActivity;
    int mUid;

    @Inject
    public SaveUserTeamActivityJob(int priority, List<TeamActivityItem> activity, int uid) {
        super(new Params(priority).requireNetwork());
        mTeamActivity=activity;
        mUid=uid;
    }

    @Override
    public void onAdded() {
        // A new database helper is built from the application context each time the job is added.
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.saveTeamActivities(mTeamActivity,mUid);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }
}
