/*
 * Background job, queued by CourseWorker.savePromotionalCourses, that writes a list of promotional
 * courses for one user to the SQLite database when the queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PromotionalCourse;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SavePromotionalCourseJob extends BaseJob {
    List<PromotionalCourse> mPromotionalCourses;
    int mUid;

    @Inject
    public SavePromotionalCourseJob(int id, int uid, List<PromotionalCourse> promotionalCourses) {
        super(new Params(id).requireNetwork());
        this.mPromotionalCourses = promotionalCourses;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The constructor takes uid before the list, but savePromotionalCourses receives the list
        // first.
        new SQLiteDatabaseImpl(getApplicationContext()).savePromotionalCourses(mPromotionalCourses, mUid);
    }

    @Override
    public void onCancel() {

    }
}
