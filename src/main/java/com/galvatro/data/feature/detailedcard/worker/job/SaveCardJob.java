/*
 * Job-queue task whose priority is passed through Params. onAdded and onCancel do nothing, so all
 * the work happens in onRun.
 */
package com.galvatro.data.feature.detailedcard.worker.job;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;
import com.path.android.jobqueue.Params;

/**
 * Puts a card fetched from the server into the shared cache when the job runs.
 */
public class SaveCardJob extends BaseJob {

    private final Cache mCache;
    private final Card mCard;

    public SaveCardJob(int priority, Cache cache, Card card) {
        super(new Params(priority));
        this.mCache = cache;
        this.mCard = card;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A null card is skipped, and the job still finishes normally.
        if (mCard != null) {
            // Blocks on the save so the job ends only once the write is done; an error from the
            // save is thrown out of onRun.
            mCache.saveCard(mCard).toBlocking().value();
        }
    }

    @Override
    public void onCancel() {

    }
}
