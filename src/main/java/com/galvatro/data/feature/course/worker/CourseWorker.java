/*
 * Turns each save or clear request for course data into a background job and hands it to the
 * injected JobManager, so callers return without waiting for the database. Each method builds one
 * job carrying the caller's data and ids and queues it through addJobInBackground; the job writes
 * to SQLite when the queue runs it. mJobManager must be injected before any method is called,
 * which the Dagger factory does on creation.
 */
package com.galvatro.data.feature.course.worker;

import com.galvatro.data.feature.course.worker.job.ClearCourseJob;
import com.galvatro.data.feature.course.worker.job.SaveCourseJob;
import com.galvatro.data.feature.course.worker.job.SaveCourseStructureInfoJob;
import com.galvatro.data.feature.course.worker.job.SaveLastAccessedCourseItemJob;
import com.galvatro.data.feature.course.worker.job.SavePremimumContentJob;
import com.galvatro.data.feature.course.worker.job.SavePromotionalCourseJob;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CourseWorker {

    /**
     * Set by field injection after construction and null until then, so an instance built by hand
     * would throw on its first call.
     */
    @Inject
    JobManager mJobManager;

    @Inject
    public CourseWorker() {

    }

    public void saveCourses(List<CourseMetaData> courses,
                            int uid,
                            String sectionId) {
        // The literal 1 given to every job here ends up in that job's Params; sectionId arrives in
        // the job as its course type.
        mJobManager.addJobInBackground(new SaveCourseJob(1,
                courses,
                uid,
                sectionId
        ));
    }

    public void saveCourseStructureInfo(CourseStructure courseStructureInfo, int savannahCourseId, int uid) {
        mJobManager.addJobInBackground(new SaveCourseStructureInfoJob(1, courseStructureInfo, savannahCourseId, uid));
    }

    public void saveLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem, int courseId, int uid) {
        mJobManager.addJobInBackground(new SaveLastAccessedCourseItemJob(1, lastAccessedCourseItem, courseId, uid));
    }

    public void savePromotionalCourses(int uid, List<PromotionalCourse> promotionalCourses) {
        mJobManager.addJobInBackground(new SavePromotionalCourseJob(1, uid, promotionalCourses));
    }

    public void savePremiumContents(int uid, List<PremiumContent> contents) {
        mJobManager.addJobInBackground(new SavePremimumContentJob(1, uid, contents));
    }

    public void clearCourse(int mUid) {
        mJobManager.addJobInBackground(new ClearCourseJob(1, mUid));
    }
}
