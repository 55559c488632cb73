package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 *  Job for saving follower users in the DB
 */

public class SaveFollowerUsersJob extends BaseJob {

    List<User> mFollowerUsers;
    int mUid;

    /**
     *
     * @param followerUsers  list of followers, users are folling me
     * @param uid current logged user id
     */
    @Inject
    public SaveFollowerUsersJob(int priority, List<User> followerUsers, int uid) {
        super(new Params(priority).requireNetwork());
        this.mFollowerUsers = followerUsers;
        this.mUid = uid;
    }


    @Override
    public void onRun() throws Throwable {
        // Nothing is written when the job is added. The list and uid are saved only when
        // the job runs.
        new SQLiteDatabaseImpl(getApplicationContext()).saveFollowerUsers(mFollowerUsers,mUid);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
