/*
 * Queues assignment-removal jobs on the injected job manager. That field stays null until field
 * injection runs after construction.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import com.galvatro.data.feature.assignment.repository.worker.job.RemoveAssignmentJob;
import com.path.android.jobqueue.JobManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssignmentWorker {

    @Inject
    JobManager mJobManager;

    @Inject
    AssignmentWorker() {
    }

    public void queueRemoveAssignment(int cardId, int userId) {
        // Priority is fixed at 1 for every removal job.
        mJobManager.addJobInBackground(new RemoveAssignmentJob(1, cardId, userId));
    }

}
