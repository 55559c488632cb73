/*
 * Refreshes, as a scheduled job, the stored course structure of each course id the database lists
 * for the current user. onStartJob creates the database, cloud and sync helpers, keeps the job
 * parameters, reads the API endpoint from the environment properties and lets AppSyncUtil prepare
 * the REST service before runSync starts. syncAllCourseInfo resolves the user id, then
 * syncCourseStructures loads the course ids and fetches each course's structure from that
 * endpoint, saving it under the course and user id. The fetches run at once on the io scheduler,
 * and a shared countdown lets the last one to finish call finishJob, which reports the job done
 * and clears the shared fields.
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CourseStructure;
import com.galvatro.util.AppSyncUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncCourseInfoService extends JobService {
    /**
     * Current user id; 0 until the first lookup stores it.
     */
    int uid;
    /**
     * Read from the environment properties on every job start; fetchCourseStructure passes it with
     * each request.
     */
    String savannahApiEndpoint;
    /**
     * Kept for finishJob, which sets it to null so a repeated finishJob skips jobFinished.
     */
    JobParameters jobParameters;
    /**
     * Built by initDependencies and cleared by finishJob, so each job start builds fresh
     * instances.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSyncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = params;
            // The endpoint is read before the sync is started so every fetch sees it.
            savannahApiEndpoint = (String) EdDomainUtility.loadProperties(getApplicationContext(),
                    EdDomainUtility.getEnvironmentPropertiesFile(getApplicationContext()))
                    .get("savannah.api.endpoint.key");
            appSyncUtil.prepareRestApiService(() -> runSync());
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync All CourseInfo ==>> " + e.getMessage());
            }
        }
        return true;
    }

    private void runSync() {
        syncAllCourseInfo(cloud, database);
    }

    /**
     * Creates each dependency only when it is null; the cast relies on getApplicationContext
     * returning the Application.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (appSyncUtil == null) {
                appSyncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    /**
     * Synchronized since course callbacks on different io threads may call it together; false
     * tells the scheduler not to reschedule.
     */
    private synchronized void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in background service==>> " + exception.getMessage());
            }
        }
        database = null;
        cloud = null;
        appSyncUtil = null;
        jobParameters = null;

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }

    /**
     * Exceptions while setting up the chain end the job here; a failed user lookup ends it in
     * onError.
     */
    public void syncAllCourseInfo(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Once loaded, uid is kept for this instance and the lookup is skipped.
            if (uid > 0) {
                syncCourseStructures(cloud, database);
            } else {
                database.loadCurrentUser().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("No LoggedIn user found ==>> " + error.getMessage());
                                }
                                finishJob();
                            }

                            @Override
                            public void onSuccess(User user) {
                                // Stored before continuing so later runs of this instance skip the
                                // lookup.
                                uid = user.uid;
                                syncCourseStructures(cloud, database);
                            }
                        });
            }

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncAllCourseInfo ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


    public void syncCourseStructures(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Each course id listed for the user is fetched separately below.
            database.loadSavannahCourseIds(uid).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<Integer>>() {
                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Exception while retrieving Course Ids from DB ==>> " + error.getMessage());
                            }
                            finishJob();
                        }

                        @Override
                        public void onSuccess(List<Integer> ids) {
                            if (ids.size() > 0) {
                                // Starts at the number of ids; with ids 101 and 205, two callbacks
                                // must finish before finishJob runs.
                                AtomicInteger remaining = new AtomicInteger(ids.size());
                                // Every fetch is subscribed in this loop and they run concurrently
                                // on the io scheduler.
                                for (Integer integer : ids) {
                                    fetchCourseStructure(cloud, integer.intValue()).
                                            subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new SingleSubscriber<CourseStructure>() {
                                                @Override
                                                public void onSuccess(CourseStructure courseStructure) {
                                                    com.galvatro.domain.model.CourseStructure courseStructureDomain =
                                                            CourseEntityDataMapper.toCourseStructure(courseStructure);
                                                    // Saved under the course id from the loop and the
                                                    // current uid.
                                                    database.saveCourseStructure(courseStructureDomain, integer.intValue(), uid);
                                                    // The last course to finish, whether saved or
                                                    // failed, ends the job.
                                                    if (remaining.decrementAndGet() == 0) {
                                                        finishJob();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    // A failed fetch still counts down so one bad course
                                                    // does not keep the job open.
                                                    if (remaining.decrementAndGet() == 0) {
                                                        finishJob();
                                                    }
                                                }
                                            });
                                }
                            } else {
                                // No course ids means no callback would count down, so the job
                                // ends here.
                                finishJob();
                            }

                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getAllCoursesIdsFromDB ==>> %s", e.getMessage());
            }
        }
    }


    /**
     * Uses the endpoint read in onStartJob together with the given course id.
     */
    public Single<CourseStructure> fetchCourseStructure(GalvaTroCloudImpl cloud, int courseId) {
        return cloud.fetchCourseStructure(savannahApiEndpoint, courseId);
    }
}
