/*
 * Saves a list of user badges for a uid/userId pair to SQLite when the job is added. onAdded does
 * the write and onRun is empty, so the network requirement does not delay the save.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.UserBadges;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveUserBadgeListJob extends BaseJob {

    List<UserBadges> mUserBadgesList;
    int mUid;
    int mUserId;

    /**
     * @param userBadgesList user badges list
     */
    @Inject
    public SaveUserBadgeListJob(int priority, List<UserBadges> userBadgesList, int uid, int userId) {
        super(new Params(priority).requireNetwork());
        this.mUserBadgesList = userBadgesList;
        this.mUid = uid;
        this.mUserId = userId;
    }


    @Override
    public void onAdded() {
        // The arguments go in the order uid, then userId, the same order as the constructor and
        // UserWorker.saveUserBadgeList. Swapping them would store the badges under the other id.
        new SQLiteDatabaseImpl(getApplicationContext()).saveUserBadges(mUserBadgesList, mUid, mUserId);
    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onRun() throws Throwable {

    }
}
