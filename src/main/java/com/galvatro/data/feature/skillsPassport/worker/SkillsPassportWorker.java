/*
 * Turns local skills passport changes into background jobs on the injected JobManager, so callers
 * go on without waiting for the jobs to run. Save, delete and update each wrap their arguments in
 * one job and add it with addJobInBackground.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import com.galvatro.data.feature.skillsPassport.worker.job.DeleteUserSkillsPassportJob;
import com.galvatro.data.feature.skillsPassport.worker.job.SaveUserSkillsPassportJob;
import com.galvatro.data.feature.skillsPassport.worker.job.UpdateUserSkillsPassportJob;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.SkillsPassportItem;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportWorker {

    @Inject
    JobManager mJobManager;

    @Inject
    public SkillsPassportWorker() {

    }

    public void saveSkills(List<SkillsPassportItem> items, int userId, int uid) {
        // A null or empty list queues nothing, so an empty cloud fetch schedules no save.
        if (items != null && items.size() > 0) {
            mJobManager.addJobInBackground(new SaveUserSkillsPassportJob(1, items, userId, uid));
        }
    }

    public void deleteSkills(int userItemId) {
        mJobManager.addJobInBackground(new DeleteUserSkillsPassportJob(1, userItemId));
    }

    public void updateSkills(int userItemId, AddAndUpdateUserSkillsItem item) {
        mJobManager.addJobInBackground(new UpdateUserSkillsPassportJob(1, userItemId, item));
    }
}
