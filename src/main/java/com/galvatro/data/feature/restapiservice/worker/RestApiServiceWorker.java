package com.galvatro.data.feature.restapiservice.worker;

import com.galvatro.data.feature.restapiservice.worker.Job.SaveAccessTokenJob;
import com.path.android.jobqueue.JobManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class to schedule the background jobs
 * of the REST API service.
 */
@Singleton
public class RestApiServiceWorker {

    /**
     * Filled in by the members injector after construction, so it is still null while the
     * constructor runs.
     */
    @Inject
    JobManager mJobManager;


    @Inject
    public RestApiServiceWorker() {
    }

    /**
     * Method to save the access token.
     *
     * @param accessToken String
     */
    public void saveAccessToken(String accessToken) {
        // Every save uses priority 1. The token travels inside the job object, which does the
        // actual storing when it runs.
        SaveAccessTokenJob job = new SaveAccessTokenJob(1, accessToken);
        mJobManager.addJobInBackground(job);
    }




}
