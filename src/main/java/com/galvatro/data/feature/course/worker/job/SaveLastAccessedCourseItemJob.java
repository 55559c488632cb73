/*
 * Background job, queued by CourseWorker.saveLastAccessedCourseItem, that records a last accessed
 * course item for one course and one user in the SQLite database when the queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveLastAccessedCourseItemJob extends BaseJob {
    LastAccessedCourseItem mLastAccessedCourseItem;
    int mCourseId, mUid;

    @Inject
    public SaveLastAccessedCourseItemJob(int id, LastAccessedCourseItem lastAccessedCourseItem, int courseId, int uid) {
        super(new Params(id).requireNetwork());
        this.mLastAccessedCourseItem = lastAccessedCourseItem;
        this.mCourseId = courseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Each run opens its own database helper from the application context and writes the item
        // with courseId and uid.
        new SQLiteDatabaseImpl(getApplicationContext()).setLastAccessedCourseItem(mLastAccessedCourseItem, mCourseId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
