/*
 * Pulls the current user's course lists from the cloud, replaces that user's stored courses in the
 * local database, then posts a SyncCoursesEvent on the EventBus. onStartJob creates the database,
 * cloud client and AppSyncUtil, reads the API endpoint, and passes startSync to
 * prepareRestApiService as a callback. syncCourses loads the user when userUid is not yet known,
 * and syncCoursesFromCloudToDb fetches, maps and saves on the io scheduler. The fields are shared
 * between these steps, and the callbacks of the chain end in finishJob, which reports completion
 * and clears them.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.feature.course.event.SyncCoursesEvent;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncCoursesService extends JobService {

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;
    /**
     * Zero until the current user has been loaded; a positive value makes syncCourses skip the
     * user lookup, and finishJob does not reset it.
     */
    int userUid;

    String apiEndpoint;
    /**
     * Cloud user id passed to fetchEnrolledCourses, while userUid keys the database calls.
     */
    int userId;

    /**
     * Kept so finishJob can report completion from an asynchronous callback; finishJob nulls it,
     * so a later finishJob call skips jobFinished.
     */
    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;

            // Read before the sync starts because fetchEnrolledCourses sends it with the request.
            apiEndpoint =
                    (String) EdDomainUtility.loadProperties(getApplicationContext(),
                            EdDomainUtility.getEnvironmentPropertiesFile(getApplicationContext()))
                            .get("savannah.api.endpoint.key");

            // The sync only runs once AppSyncUtil invokes this callback, so onStartJob returns
            // without waiting for it.
            syncUtil.prepareRestApiService(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync Courses ==>> " + e.getMessage());
        }
        // True tells the JobScheduler the work continues elsewhere and will be ended by
        // jobFinished.
        return true;
    }

    private void startSync(){
        syncCourses(cloud,database);
    }

    /**
     * Creates only the dependencies that are still null, so calling it again keeps existing
     * instances.
     */
    private void initDependencies(Context context){
        if (context == null){
            return;
        }
        if (database == null) {
            database = new SQLiteDatabaseImpl(context);
        }
        if (cloud == null) {
            cloud = new GalvaTroCloudImpl(context);
        }
        if (syncUtil == null){
            syncUtil = new AppSyncUtil((Application)context);
        }
    }

    /**
     * Reports completion without a reschedule, then clears the dependencies and parameters so the
     * next onStartJob rebuilds them; a failure in jobFinished is logged and the clearing still
     * happens.
     */
    private void finishJob(){
        try{
            if(jobParameters != null){
                jobFinished(jobParameters,false);
            }
        }catch (Exception e){
            if (EdDataConstant.enableLog) Timber.e("Exception in background service==>> "+e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }



    /**
     * Clears state as a finished run does; false asks the scheduler not to retry the stopped job.
     */
    @Override
    public boolean onStopJob(JobParameters params) {finishJob();return false;}

    /**
     * Loads the current user if not known yet, then syncs the courses from the cloud into the database.
     */
    public void syncCourses(GalvaTroCloudImpl cloud,Database database) {
        try {

            if (userUid > 0) {
                syncCoursesFromCloudToDb(cloud,database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Both ids are stored before fetching: the cloud request uses
                                // userId and the database calls use userUid.
                                userUid = user.uid;
                                userId = user.id;

                                syncCoursesFromCloudToDb(cloud,database);

                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) Timber.e("Cannot get user:  " + error.getMessage());
                                finishJob();
                            }
                        });

            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncCourses ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    public void syncCoursesFromCloudToDb(GalvaTroCloudImpl cloud,Database database) {
        try {

            fetchEnrolledCourses(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<UserEnrolledCourses>() {
                        @Override
                        public void onSuccess(UserEnrolledCourses enrolledCoursesWrapper) {

                            CourseTypes courseTypes = CourseEntityDataMapper.toCourseTypes(enrolledCoursesWrapper);
                            List<CourseMetaData> courses = courseTypes.enrolledCoursesList;
                            // Stored courses are deleted before saving, so the new lists replace
                            // them; if all three lists come back empty or null, the user is left
                            // with no stored courses.
                            database.deleteCourses(userUid);

                            // Each list is saved under its own category string, and a null or
                            // empty list is skipped.
                            if(courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.enrolledCoursesList, userUid,"enrolledCoursesList");
                            }
                            if(courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.teachingCoursesList, userUid,"teachingCoursesList");
                            }
                            if(courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.completedCoursesList, userUid,"completedCoursesList");
                            }

                            EventBus eventBus = EventBus.getDefault();
                            SyncCoursesEvent syncCoursesEvent = new SyncCoursesEvent();
                            // The count covers only enrolled courses: 3 enrolled and 2 teaching
                            // give 3, and a null enrolled list gives 0.
                            syncCoursesEvent.count = courses != null ? courses.size() : 0;
                            eventBus.post(syncCoursesEvent);

                            finishJob();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed fetch ends the job without touching the database, since
                            // deletion only happens on success.
                            finishJob();
                        }
                    });

        }catch (Throwable throwable){
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncCoursesFromCloudToDB ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Fetches the enrolled courses from the cloud.
     */
    public Single<UserEnrolledCourses> fetchEnrolledCourses(GalvaTroCloudImpl cloud) {
        // Reads the userId and apiEndpoint fields, so it must run after both are set.
        return cloud.fetchEnrolledCourses(userId, apiEndpoint);
    }
}
