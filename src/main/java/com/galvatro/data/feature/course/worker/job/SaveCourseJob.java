/*
 * Background job, queued by CourseWorker.saveCourses, that writes a list of course metadata for
 * one user and course type to the SQLite database when the queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.CourseMetaData;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveCourseJob extends BaseJob {
    private List<CourseMetaData> mCourses;
    private int mUid;
    private String mCourseType;

    @Inject
    public SaveCourseJob(int id,
                         List<CourseMetaData> courses,
                         int uid,
                         String courseType) {
        super(new Params(id).requireNetwork());
        this.mCourses = courses;
        this.mUid = uid;
        this.mCourseType = courseType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        // An empty list writes nothing, so whatever is already stored stays as it was; a null list
        // throws here before any write.
        if (mCourses.size() > 0) {
            database.saveCourseMetaData(mCourses, mUid, mCourseType);
        }
    }

    @Override
    public void onCancel() {

    }
}
