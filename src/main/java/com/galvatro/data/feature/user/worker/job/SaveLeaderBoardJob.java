/*
 * Queued job that saves leader board items for the local uid in SQLite. The save runs only in
 * onRun, after the network requirement is met. onAdded and onCancel are empty.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.LeaderBoardItem;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving leader board items
 */

public class SaveLeaderBoardJob extends BaseJob {
    List<LeaderBoardItem> mLeaderBoardItemList;
    int mUid;

    @Inject
    public SaveLeaderBoardJob(int priority, List<LeaderBoardItem> leaderBoardItems, int uid) {
        super(new Params(priority).requireNetwork());
        this.mLeaderBoardItemList = leaderBoardItems;
        this.mUid = uid;
    }


    @Override
    public void onRun() throws Throwable {
        // UserWorker.saveLeaderBoard enqueues this job with priority 1 and no checks, so a null or
        // empty list reaches saveLeaderBoard unchanged.
        new SQLiteDatabaseImpl(getApplicationContext()).saveLeaderBoard(mLeaderBoardItemList, mUid);

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
