/*
 * Stores a group's member list in SQLite through replaceUsers when the job runs. The list is keyed
 * by group id, not by a user id. Adding and cancelling do nothing, so the write waits until the
 * job manager runs onRun.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving group members list

 */

public class SaveGroupMemberListJob extends BaseJob {

    List<User> mGroupMemberList;
    int mGroupid;

    @Inject
    public SaveGroupMemberListJob(int priority, List<User> groupMemberList, int groupid) {
        super(new Params(priority).requireNetwork());
        this.mGroupMemberList = groupMemberList;
        this.mGroupid = groupid;
    }


    @Override
    public void onRun() throws Throwable {
        // The second argument is the group id passed in by UserWorker.saveGroupMemberList. It is
        // not the local uid that the other save jobs pass.
        new SQLiteDatabaseImpl(getApplicationContext()).replaceUsers(mGroupMemberList,mGroupid);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
