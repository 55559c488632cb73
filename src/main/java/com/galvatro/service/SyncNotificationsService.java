/*
 * Runs as a scheduled job that fetches the first page of the user's notifications from the cloud,
 * stores it locally and broadcasts the unseen count. onStartJob builds the database, cloud client
 * and sync helper, keeps the job parameters and gives the helper a listener whose
 * onRestApiServicePrepared calls syncNotifications. That method resolves the user id, either from
 * the cached field or from a database query, and then calls fetchNotificationFromCloud, which maps
 * and saves the page under that id and posts the event. The fetch callbacks end in finishJob,
 * which calls jobFinished and drops the dependencies so that the next start recreates them.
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
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncNotificationsService extends JobService {

    /**
     * Zero until the first user load. It is kept across runs because finishJob does not reset it.
     */
    int uid;
    int offset = 0;
    /**
     * pageSize and offset are not changed anywhere here, so every run requests the same first 20
     * entries.
     */
    int pageSize = 20;
    JobParameters jobParams;

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            // Save the params
            jobParams = params;
            // The sync starts only when the helper calls back, not inside onStartJob itself.
            syncUtil.prepareRestApiService(new AppSyncFeatureListener() {
                @Override
                public void onRestApiServicePrepared() {
                    syncNotifications(cloud, database);
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync Notifications ==>> " + throwable.getMessage());
        }
        // Returning true keeps the job open until finishJob calls jobFinished.
        return true;
    }

    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null)
                cloud = new GalvaTroCloudImpl(context);

            if (syncUtil == null)
                syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void finishJob() {
        try {
            if (jobParams != null) {
                // Passing false asks the system not to reschedule. Clearing jobParams below makes
                // any later call skip this step.
                jobFinished(jobParams, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParams = null;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

    public void syncNotifications(GalvaTroCloudImpl cloud, Database database) {
        try {
            // A positive uid cached from an earlier load skips the user query.
            if (uid > 0) {
                fetchNotificationFromCloud(cloud, database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                finishJob();
                            }

                            @Override
                            public void onSuccess(User value) {
                                // Cached so the next run skips the database query.
                                uid = value.uid;
                                fetchNotificationFromCloud(cloud, database);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncNotifications ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void fetchNotificationFromCloud(GalvaTroCloudImpl cloud, Database database) {
        try {
            loadNotification(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Notification>() {
                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }

                        @Override
                        public void onSuccess(Notification value) {
                            // A null response is neither saved nor announced, but the job still
                            // finishes.
                            if (value != null) {
                                // The cloud model is mapped to the domain model before saving,
                                // while the event reads the unseen count from the unmapped value.
                                com.galvatro.domain.model.Notification notification = NotificationEntityDataMapper.mapNotification(value);
                                // Stored under the cached uid that was resolved before the fetch.
                                database.saveNotification(notification, uid);
                                SyncNotificationsEvent event = new SyncNotificationsEvent();
                                event.unseenCount = value.unseenNotificationsCount;
                                EventBus.getDefault().post(event);
                            }
                            finishJob();
                        }
                    });

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", throwable.getMessage());
        }
    }

    public Single<Notification> loadNotification(GalvaTroCloudImpl cloud) {
        return cloud.fetchNotification(pageSize, offset);
    }
}
