/*
 * Saves a notification for a user off the caller's thread by handing a SaveNotificationJob to the
 * injected job queue.
 */
package com.galvatro.data.feature.notification.worker;

import com.galvatro.data.feature.notification.worker.job.SaveNotificationJob;
import com.galvatro.domain.model.Notification;
import com.path.android.jobqueue.JobManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationWorker {


    @Inject
    JobManager mJobManager;

    @Inject
    public NotificationWorker() {
    }


    public void saveNotification(Notification notification, int uid) {
        // Priority is fixed at 1, and the job is added asynchronously, so the caller gets no
        // result or error from the save.
        mJobManager.addJobInBackground(new SaveNotificationJob(1, notification, uid));
    }


}
