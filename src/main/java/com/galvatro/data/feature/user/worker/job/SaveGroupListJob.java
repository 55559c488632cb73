/*
 * Queued job that stores a team list for the local uid in SQLite. The write happens only in onRun,
 * so nothing is saved until the job manager runs the job under its network requirement. Adding and
 * cancelling do nothing.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.TeamListItem;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving team list
 */

public class SaveGroupListJob extends BaseJob {
    List<TeamListItem> mTeamList;
    int mUid;

    @Inject
    public SaveGroupListJob(int priority, List<TeamListItem> teamList, int uid) {
        super(new Params(priority).requireNetwork());
        this.mTeamList = teamList;
        this.mUid = uid;
    }


    @Override
    public void onRun() throws Throwable {
        // UserWorker.saveGroupList passes the list through without checks, so a null or empty list
        // reaches saveTeamList as is.
        new SQLiteDatabaseImpl(getApplicationContext()).saveTeamList(mTeamList, mUid);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
