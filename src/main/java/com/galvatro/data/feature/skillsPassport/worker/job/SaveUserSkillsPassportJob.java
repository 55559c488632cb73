/*
 * Queued background job that replaces a user's stored skills passport with a given list of items.
 * The list and both ids are stored in fields at construction and handed to the database when the
 * queue runs the job, which waits for a network connection first.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.SkillsPassportItem;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveUserSkillsPassportJob extends BaseJob {

    List<SkillsPassportItem> mSkillsPassportItemList;
    int mUid;
    int mUserId;


    @Inject
    public SaveUserSkillsPassportJob(int priority, List<SkillsPassportItem> skillsPassportItemList, int userId, int uid) {
        // The queue will not start this job until the device has a network connection.
        super(new Params(priority).requireNetwork());
        mSkillsPassportItemList = skillsPassportItemList;
        mUid = uid;
        mUserId = userId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        // The constructor receives userId before uid, and this call keeps that same order.
        database.replaceSkillsPassport(mSkillsPassportItemList,mUserId,mUid);
    }

    @Override
    public void onCancel() {

    }



}
