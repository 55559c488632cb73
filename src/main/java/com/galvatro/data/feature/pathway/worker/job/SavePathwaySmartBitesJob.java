/*
 * Holds cards, a uid and a pathway id until the job queue runs it, then passes all three to
 * SQLiteDatabaseImpl.replaceCards.
 */
package com.galvatro.data.feature.pathway.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * A job to save the smart bite cards of a pathway into the database.
 */
public class SavePathwaySmartBitesJob extends BaseJob {

    private List<Card> mCards;
    private int mUid;
    private String mPathwayId;

    @Inject
    public SavePathwaySmartBitesJob(int priority, List<Card> cards, int uid, String pathwayId) {
        // The priority reaches the job queue through Params; no other options are set.
        super(new Params(priority));
        this.mCards = cards;
        this.mUid = uid;
        this.mPathwayId = pathwayId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new SQLiteDatabaseImpl is built from the application context on every run, and any
        // exception leaves onRun through its throws clause to the job queue.
        new SQLiteDatabaseImpl(getApplicationContext()).replaceCards(mCards, mUid, mPathwayId);
    }

    @Override
    public void onCancel() {

    }

}
