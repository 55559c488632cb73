/*
 * Queued background job that writes one skill item for a skill id into the local SQLite database.
 * The id and item are held in fields until the queue runs the job, which needs a network
 * connection before it starts.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class UpdateUserSkillsPassportJob extends BaseJob {

    int mSkillId;
    AddAndUpdateUserSkillsItem mAddAndUpdateUserSkillsItem;

    @Inject
    public UpdateUserSkillsPassportJob(int priority, int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        super(new Params(priority).requireNetwork());
        mSkillId = skillId;
        mAddAndUpdateUserSkillsItem = addAndUpdateUserSkillsItem;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        // The write goes through addUserSkills, with the skill id first and the item second, on a
        // database object created fresh for this run.
        database.addUserSkills(mSkillId,mAddAndUpdateUserSkillsItem);
    }


    @Override
    public void onCancel() {

    }



}
