package com.galvatro.data.feature.comment.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * Removes the card's stored comments through deleteCardComments. onAdded and onCancel are empty, so
 * queueing or cancelling this job has no side effects.
 */
public class DeleteCardCommentsJob extends BaseJob {

    String mCardId;

    @Inject
    public DeleteCardCommentsJob(int priority, String cardId) {
        super(new Params(priority).requireNetwork());
        this.mCardId = cardId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // A new SQLiteDatabaseImpl is built from the application context on each run.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteCardComments(mCardId);
    }

    @Override
    public void onCancel() {

    }
}
