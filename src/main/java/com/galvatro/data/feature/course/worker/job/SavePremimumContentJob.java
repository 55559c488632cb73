/*
 * Background job, queued by CourseWorker.savePremiumContents, that writes a list of premium
 * contents for one user to the SQLite database when the queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PremiumContent;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SavePremimumContentJob extends BaseJob {
    List<PremiumContent> mPremiumContents;
    int mUid;


    @Inject
    public SavePremimumContentJob(int id, int uid, List<PremiumContent> premiumContents) {
        super(new Params(id).requireNetwork());
        this.mPremiumContents = premiumContents;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Unlike SaveCourseJob there is no empty-list check here, so the list goes to
        // savePremiumContents whatever its size.
        new SQLiteDatabaseImpl(getApplicationContext()).savePremiumContents(mPremiumContents, mUid);
    }

    @Override
    public void onCancel() {

    }
}
