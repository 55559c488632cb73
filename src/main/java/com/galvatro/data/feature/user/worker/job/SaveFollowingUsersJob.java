package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving following users in the DB
 */

public class SaveFollowingUsersJob extends BaseJob {

    List<User> mFollowingUsers;
    int mUid;

    /**
     * @param followingUsers list of users being followed
     * @param uid            current logged user id
     */
    @Inject
    public SaveFollowingUsersJob(int priority, List<User> followingUsers, int uid) {
        super(new Params(priority).requireNetwork());
        this.mFollowingUsers = followingUsers;
        this.mUid = uid;
    }


    @Override
    public void onRun() throws Throwable {
        // The list and uid are saved only when the job runs. onAdded is empty, so
        // the DB is not touched before then.
        new SQLiteDatabaseImpl(getApplicationContext()).saveFollowingUsers(mFollowingUsers, mUid);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
