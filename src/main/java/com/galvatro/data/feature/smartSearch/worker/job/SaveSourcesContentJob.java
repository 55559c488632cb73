/*
 * Queues a write of premium source content to the local SQLite database for a given user id and
 * uid. The save happens in onAdded, once the job queue has taken the job, while onRun and onCancel
 * are empty.
 */
package com.galvatro.data.feature.smartSearch.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PremiumContent;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveSourcesContentJob extends BaseJob {
    List<PremiumContent> mSourceContentList;
    int mUserId;
    int mUid;

    @Inject
    public SaveSourcesContentJob(int priority, List<PremiumContent> sourceContentList, int userId, int uid) {
        // Priority is used as given by the caller; the params also require network before the
        // queue will run onRun.
        super(new Params(priority).requireNetwork());
        mSourceContentList = sourceContentList;
        mUid = uid;
        mUserId = userId;
    }

    @Override
    public void onAdded() {
        // A new database helper is built for each job from the application context that BaseJob
        // supplies.
        SQLiteDatabaseImpl dbImpl = new SQLiteDatabaseImpl(getApplicationContext());
        dbImpl.saveSourceContents(mSourceContentList, mUserId, mUid);
    }

    @Override
    public void onRun() throws Throwable {
        //do nothing here.
    }

    @Override
    public void onCancel() {
        //do nothing here.
    }
}
