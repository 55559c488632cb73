/*
 * Queued job that writes a SmartBiteScore for a userId/uid pair to the local SQLite store. The
 * same saveSmartBiteScore call is made twice: once in onAdded, when the job is queued, and again
 * in onRun. Cancelling does nothing.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.SmartBiteScore;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Job for saving a user's smart bite score
 */

public class AddUserSmartBiteScoreJob extends BaseJob {
    SmartBiteScore msmartBiteScore;
    int mUserId;
    int mUid;

    @Inject
    public AddUserSmartBiteScoreJob(int priority,SmartBiteScore smartBiteScore, int userId,int uid ) {
        // The network requirement decides when onRun may start. It does not delay the write done
        // in onAdded.
        super(new Params(priority).requireNetwork());

        this.mUserId = userId;
        this.mUid = uid;
        this.msmartBiteScore = smartBiteScore;
    }

    @Override
    public void onAdded() {
        if (EdDataConstant.enableLog) Timber.d("addUserSmartBiteScore onAdded()");
        new SQLiteDatabaseImpl(getApplicationContext()).saveSmartBiteScore(msmartBiteScore,mUserId, mUid);
    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveSmartBiteScore(msmartBiteScore,mUserId, mUid);

    }

    @Override
    public void onCancel() {

    }

}
