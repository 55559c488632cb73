/*
 * Asks the cloud for a one-entry notification page and broadcasts its unseen count, either as a
 * scheduled job or when showNotificationBadge is called directly. Both entry points build the
 * shared dependencies and give the sync helper a callback that calls syncNotifications. That
 * method resolves the user id once and then calls fetchNotificationFromCloud. Nothing is written
 * to the database; the count is only posted as an event. The fetch subscription is tracked in a
 * CompositeSubscription so that finishJob can clear it along with the dependencies and the job
 * parameters.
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
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncNotificationBadgeCountService extends JobService {

    /**
     * Holds the most recent fetch subscription, which is also added to subscriptions.
     */
    private Subscription subscription;
    /**
     * Created fresh in each onStartJob. fetchNotificationFromCloud adds to it, so it must exist
     * before a fetch begins.
     */
    private CompositeSubscription subscriptions;

    int uid;
    int offset = 0;
    /**
     * Limit 1 and offset 0 are passed unchanged on every request.
     */
    int limit = 1;
    JobParameters jobParams;
    /**
     * Set by onStartJob or by showNotificationBadge. While it is null, onSuccess posts no event.
     */
    private Context appContext;

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            appContext = getApplicationContext();
            // Created before the sync is scheduled, because the fetch adds its subscription to
            // this set.
            subscriptions = new CompositeSubscription();
            initDependencies(appContext);
            // Save the params
            jobParams = params;
            syncUtil.prepareRestApiService(this::runNotificationSync);
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync Notifications ==>> " + throwable.getMessage());
        }
        // Returning true keeps the job open until finishJob calls jobFinished.
        return true;
    }

    private void runNotificationSync() {
        syncNotifications(cloud, database);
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
        // Clearing unsubscribes every tracked fetch and empties the set, so a fetch still running
        // when the system stops the job delivers nothing afterwards.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Runs the same fetch outside the job callbacks. jobParams is not set here, so finishJob skips
     * jobFinished unless a job is also open. initDependencies casts the context to Application, so
     * callers must pass one; a failed cast is caught and logged below.
     */
    public void showNotificationBadge(Context context) {
        try {
            appContext = context;
            initDependencies(appContext);
            syncUtil.prepareRestApiService(this::runBadgeUpdate);
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to showNotificationBadge ==>> " + throwable.getMessage());
        }
    }

    private void runBadgeUpdate() {
        syncNotifications(cloud, database);
    }

    public void syncNotifications(GalvaTroCloudImpl cloud, Database database) {
        try {
            // uid is cached after the first load, so later runs skip the user query.
            if (uid > 0) {
                fetchNotificationFromCloud(cloud);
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
                                // Cached for later runs on this instance.
                                uid = value.uid;
                                fetchNotificationFromCloud(cloud);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncNotifications ==>> %s", throwable.getMessage());
        }
    }

    public void fetchNotificationFromCloud(GalvaTroCloudImpl cloud) {
        try {
            // The fetch always uses the fixed limit and offset fields.
            subscription = loadNotification(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Notification>() {
                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }

                        @Override
                        public void onSuccess(Notification value) {
                            // A null response skips the event, but the job is still finished.
                            if (value != null && appContext != null) {
                                SyncNotificationsEvent event = new SyncNotificationsEvent();
                                // Only the unseen count is forwarded; the rest of the response is
                                // not used.
                                event.unseenCount = value.unseenNotificationsCount;
                                EventBus.getDefault().post(event);
                            }
                            finishJob();
                        }
                    });

            // Added after subscribe returns, so that finishJob can cancel the fetch through clear.
            subscriptions.add(subscription);
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", throwable.getMessage());
        }
    }

    public Single<Notification> loadNotification(GalvaTroCloudImpl cloud) {
        return cloud.fetchNotification(limit, offset);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
