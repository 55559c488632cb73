/*
 * Queues a background job that saves one user's team activity list; mJobManager must be set before
 * saveTeamActivity runs, which the Dagger factory does right after construction.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import com.galvatro.data.feature.teamActivity.repository.worker.job.SaveUserTeamActivityJob;
import com.galvatro.domain.model.TeamActivityItem;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility methods to save data to the local database.
 */

@Singleton
public class UserTeamActivityWorker {

    @Inject
    JobManager mJobManager;

    @Inject
    public UserTeamActivityWorker() {
    }

    public void saveTeamActivity(List<TeamActivityItem> teamActivity, int uid){
        // Each call queues a new job at priority 1.
        mJobManager.addJobInBackground(new SaveUserTeamActivityJob(1, teamActivity, uid));
    }
}
