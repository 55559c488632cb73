/*
 * Hands assignment data to the background job queue so that it is saved to the database without
 * making the caller wait for the write. Each method wraps the data and the user id in a job at
 * priority 1 and adds it through the injected job manager. That manager is filled by member
 * injection, so it must be set before either method is called.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import com.galvatro.data.feature.learningqueue.repository.worker.job.SaveUpdateUserAssignmentJob;
import com.galvatro.data.feature.learningqueue.repository.worker.job.SaveUserAssignmentJob;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.path.android.jobqueue.JobManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserAssignmentWorker {

    @Inject
    JobManager mJobManager;

    @Inject
    public UserAssignmentWorker() {
    }

    public void saveAssignmentCollection(AssignmentCollection assignmentCollection, int uid) {
        mJobManager.addJobInBackground(new SaveUserAssignmentJob(1,
                assignmentCollection, uid));
    }


    public void saveAssignment(Assignment assignment, int uid) {
        mJobManager.addJobInBackground(new SaveUpdateUserAssignmentJob(1,
                assignment, uid));
    }
}
