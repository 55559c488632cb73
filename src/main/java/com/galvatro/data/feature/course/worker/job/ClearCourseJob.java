/*
 * Background job, queued by CourseWorker.clearCourse, that deletes the stored courses of one user
 * id when the job queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class ClearCourseJob extends BaseJob {
    private int mUid;

    @Inject
    public ClearCourseJob(int id, int mUid) {
        super(new Params(id).requireNetwork());
        this.mUid = mUid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A fresh database helper is built from the application context on each run.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteCourses(mUid);
    }

    @Override
    public void onCancel() {

    }
}
