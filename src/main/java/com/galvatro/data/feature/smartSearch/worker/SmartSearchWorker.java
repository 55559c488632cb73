package com.galvatro.data.feature.smartSearch.worker;

import com.galvatro.data.feature.smartSearch.worker.job.SaveSourcesContentJob;
import com.galvatro.domain.model.PremiumContent;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Worker class for SmartSearch module. This class queues the data module's SmartSearch jobs.
 */
@Singleton
public class SmartSearchWorker {

    /**
     * Package-private so the generated members injector can assign it; it stays null until
     * injection has run.
     */
    @Inject JobManager mJobManager;

    @Inject public SmartSearchWorker() {

    }

    /**
     * Create a job for save list of source content in local db.
     * Nothing is queued for a null or empty list.
     * @param sourceContentList the source content to save
     * @param userId the user id passed to the job
     * @param uid the uid passed to the job
     */
    public void saveSourcesContent(List<PremiumContent> sourceContentList, int userId, int uid) {
        // A null or empty list queues nothing, so the job is only built when there is at least one
        // item to store.
        if (sourceContentList != null && sourceContentList.size() > 0) {
            // The job priority here is always 1.
            mJobManager.addJobInBackground(new SaveSourcesContentJob(1, sourceContentList, userId, uid));
        }
    }
}
