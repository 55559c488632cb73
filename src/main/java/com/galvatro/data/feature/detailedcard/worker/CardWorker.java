/*
 * Turns card and pack-data saves into background jobs on the shared JobManager, so callers such as
 * the repository's success handler return at once while the cache write happens later. Both job
 * types receive the same injected Cache.
 */
package com.galvatro.data.feature.detailedcard.worker;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.feature.detailedcard.worker.job.SaveCardJob;
import com.galvatro.data.feature.detailedcard.worker.job.SavePackDataJob;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Queues the jobs that keep detailed cards in the shared cache.
 */
@Singleton
public class CardWorker {

    private final JobManager mJobManager;
    private final Cache mCache;

    @Inject
    public CardWorker(JobManager jobManager, Cache cache) {
        this.mJobManager = jobManager;
        this.mCache = cache;
    }

    public void saveCard(Card card) {
        // addJobInBackground enqueues the job without blocking the caller, so the card may not be
        // in the cache yet when this method returns.
        mJobManager.addJobInBackground(new SaveCardJob(BaseJob.BACKGROUND, mCache, card));
    }

    public void savePackData(List<PackData> packDataList) {
        mJobManager.addJobInBackground(new SavePackDataJob(BaseJob.BACKGROUND, mCache, packDataList));
    }
}
