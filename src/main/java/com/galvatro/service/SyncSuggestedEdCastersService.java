/*
 * Fetches suggested people from the cloud into the local SQLite database as a scheduled job.
 * onStartJob builds the database, cloud and AppSyncUtil helpers, stores the job parameters and
 * hands startSync to AppSyncUtil.prepareRestApiService as its callback. The sync first resolves
 * the current user's uid from the database if it is not yet known. It then counts the stored
 * recommended users for that uid and, when the count is positive, requests that many people (at
 * least ten) from the cloud, saves the mapped users and posts a SyncSuggestedEdCastersEvent. Every
 * path through the chain, success or failure, ends in finishJob, which reports completion and
 * drops the helpers.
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
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Marked as needing Lollipop because JobService and the JobScheduler it serves exist from API 21.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncSuggestedEdCastersService extends JobService {

    /**
     * The database, cloud and syncUtil helpers are created lazily in initDependencies and set back
     * to null by finishJob, so each job run builds fresh instances.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    /**
     * Cached uid of the current user; finishJob leaves it untouched, so once a run has loaded it,
     * later runs on the same instance skip the loadCurrentUser query.
     */
    int userUid;
    AppSyncUtil syncUtil = null;
    /**
     * Held so finishJob can call jobFinished from whichever io thread the chain ends on; null
     * means there is nothing left to report.
     */
    JobParameters jobParameters;

    /**
     * Returning true tells JobScheduler the work continues asynchronously, so the job stays active
     * until finishJob calls jobFinished; exceptions during setup are only logged.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The sync is not started inline but passed as the callback to prepareRestApiService.
            syncUtil.prepareRestApiService(() -> startSync());
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync Suggested EdCasters ==>> " + t.getMessage());
        }
        return true;
    }

    private void startSync() {
        syncSuggestedEdCasters(cloud, database);
    }


    /**
     * Each helper is built only if it is null, so a repeated call reuses existing ones; the
     * Application cast relies on context being the application context, which onStartJob passes.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (null == syncUtil) {
                syncUtil = new AppSyncUtil((Application) context);
            }

        }
    }

    /**
     * Passing false to jobFinished asks the scheduler not to reschedule this run. A failure there
     * is logged, and the helpers are nulled regardless, so a later onStartJob rebuilds them
     * through initDependencies.
     */
    private void finishJob() {
        try {
            if (null != jobParameters) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Returning false tells the scheduler not to retry the job after it has been stopped.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }


    /**
     * Skips the user lookup when userUid is already positive; otherwise it loads the current user
     * on an io thread and continues in onSuccess. A synchronous exception while building the chain
     * is logged and also ends the job.
     */
    public void syncSuggestedEdCasters(GalvaTroCloudImpl cloud, Database database) {
        try {

            if (userUid > 0) {
                syncFromCloudToDb(cloud, database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User value) {
                                // Must be set before syncFromCloudToDb, which reads userUid for
                                // both the count query and the cloud request.
                                userUid = value.uid;
                                syncFromCloudToDb(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                finishJob();
                            }
                        });
            }

        } catch (Throwable t) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncSuggestedEdCasters ==>> %s", t.getMessage());
            finishJob();
        }
    }


    /**
     * The stored count sets the request size: a count of 3 becomes a request for 10 people, 25
     * stays 25, and 0 ends the job with no cloud call. Both stages subscribe and observe on
     * Schedulers.io, so saving, posting and finishJob all run off the main thread.
     */
    public void syncFromCloudToDb(GalvaTroCloudImpl cloud, Database database) {
        try {

            database.countRecommendedEdCasters(userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer suggestedPeoplePendingSync) {
                            int suggestedUsersLength = suggestedPeoplePendingSync;
                            if (suggestedUsersLength > 0) {
                                // request at least 10 users
                                if (suggestedUsersLength < 10) {
                                    suggestedUsersLength = 10;
                                }
                                loadSuggestedPeople(cloud, suggestedUsersLength, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<People>() {
                                            @Override
                                            public void onSuccess(People people) {
                                                List<User> userList = UserEntityDataMapper.mapPeople(people).users;
                                                // A null or empty mapped list saves nothing and
                                                // posts no event, but the job is still finished just
                                                // below.
                                                if (null != userList && userList.size() > 0) {
                                                    database.saveUsers(userList, userUid);
                                                    EventBus eventBus = EventBus.getDefault();
                                                    SyncSuggestedEdCastersEvent event = new SyncSuggestedEdCastersEvent();
                                                    // The event carries how many users were saved in
                                                    // this run.
                                                    event.count = userList.size();
                                                    eventBus.post(event);
                                                }
                                                finishJob();
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }
                    });

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncSuggestedEdCastersFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Callers here pass offset 0, so each run fetches the first page for the cached userUid; the
     * trailing true is handed to fetchPeople unchanged.
     */
    public Single<People> loadSuggestedPeople(GalvaTroCloudImpl cloud, int limit, int offset) {
        return cloud.fetchPeople(userUid, limit, offset, true);
    }
}
