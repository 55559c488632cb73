/*
 * Queued background job that removes one skills passport item from the local SQLite database by
 * its skill id. The id is captured at construction and used only when the queue runs the job.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class DeleteUserSkillsPassportJob extends BaseJob {

    int mSkillId;

    @Inject
    public DeleteUserSkillsPassportJob(int priority, int skillId) {
        // requireNetwork makes the queue hold the job until a network connection is available,
        // even though onRun works on a local database object.
        super(new Params(priority).requireNetwork());
        mSkillId = skillId;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new database object is built on every run from the job's application context.
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.deleteSkillsPassportItem(mSkillId);
    }


    @Override
    public void onCancel() {

    }



}
