/*
 * Queued job that saves recommended users for the local uid in SQLite. It uses the general
 * saveUsers call. The save happens in onRun, so nothing is written until the job manager runs the
 * job under its network requirement. Adding and cancelling do nothing.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving recommended EdCasters in the DB
 */

public class SaveRecommendedEdCastersJob extends BaseJob {

    List<User> mRecommendedEdCasters;
    int mUid;

    /**
     * @param recommendedEdCasters recommended users
     * @param uid                  current logged user id
     */
    @Inject
    public SaveRecommendedEdCastersJob(int priority, List<User> recommendedEdCasters, int uid) {
        super(new Params(priority).requireNetwork());
        this.mRecommendedEdCasters = recommendedEdCasters;
        this.mUid = uid;
    }


    @Override
    public void onRun() throws Throwable {
        // Only the list and the uid reach saveUsers. UserWorker.saveRecommendedEdCasters passes
        // the list without checks, so a null or empty list arrives here unchanged.
        new SQLiteDatabaseImpl(getApplicationContext()).saveUsers(mRecommendedEdCasters, mUid);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
