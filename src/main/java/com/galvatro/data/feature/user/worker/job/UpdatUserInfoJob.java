/*
 * Writes the given user's details into the local SQLite store as soon as the job is queued. The
 * update happens in onAdded, and onRun and onCancel are empty, so the network requirement set in
 * the constructor does not delay the update.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class UpdatUserInfoJob extends BaseJob {
    User mUser;

    @Inject
    public UpdatUserInfoJob(int priority, User user) {
        super(new Params(priority).requireNetwork());
        mUser = user;
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.updateUserInfo(mUser);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }
}
