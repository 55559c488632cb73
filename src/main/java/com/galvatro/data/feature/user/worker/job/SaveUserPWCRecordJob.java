/*
 * Job that saves a user's topic list against a uid in the local SQLite store.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Topic;
import com.path.android.jobqueue.Params;

import java.util.List;

public class SaveUserPWCRecordJob extends BaseJob {
    private List<Topic> mTopicList;
    private int mUid;

    public SaveUserPWCRecordJob(int priority, List<Topic> topics, int uid) {
        super(new Params(priority).requireNetwork());
        mTopicList = topics;
        mUid = uid;
    }

    /**
     * The save runs here rather than in onAdded, so it waits until the queue runs the job, which
     * the requireNetwork parameter holds back until a network is available; a throw from
     * saveTopics propagates out of onRun to the job queue.
     */
    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.saveTopics(mTopicList, mUid);

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
