/*
 * Writes a user's continuous learning credits into the local SQLite store under the given uid. The
 * write happens in onAdded, when the job is added to the queue, while onRun and onCancel do
 * nothing. As a result, the network requirement set in the constructor does not hold back the
 * save.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveUserContinuousLearningCreditsJob extends BaseJob {

    ContinuousLearningCredits mContinuousLearningCredits;
    int mUid;

    @Inject
    public SaveUserContinuousLearningCreditsJob(int priority, ContinuousLearningCredits continuousLearningCredits, int uid) {
        super(new Params(priority).requireNetwork());
        mContinuousLearningCredits = continuousLearningCredits;
        mUid = uid;
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.saveLearningCredits(mContinuousLearningCredits,mUid);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }

}
