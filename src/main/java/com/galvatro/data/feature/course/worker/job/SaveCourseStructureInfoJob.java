/*
 * Background job, queued by CourseWorker.saveCourseStructureInfo, that stores one course structure
 * under a course id and a user id in the SQLite database when the queue runs it.
 */
package com.galvatro.data.feature.course.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.CourseStructure;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveCourseStructureInfoJob extends BaseJob {

    CourseStructure mCourseStructureInfo;
    /**
     * Both ids are kept as given and passed on unchanged to saveCourseStructure.
     */
    int mSavannahCourseId, mUid;

    @Inject
    public SaveCourseStructureInfoJob(int id, CourseStructure courseStructureInfo, int savannahCourseId, int uid) {
        super(new Params(id).requireNetwork());
        this.mCourseStructureInfo = courseStructureInfo;
        this.mSavannahCourseId = savannahCourseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Argument order here is structure, then course id, then uid, unlike the constructor,
        // which takes the job id first.
        new SQLiteDatabaseImpl(getApplicationContext()).saveCourseStructure(mCourseStructureInfo, mSavannahCourseId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
