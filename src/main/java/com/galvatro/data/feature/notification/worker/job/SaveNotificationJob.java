/*
 * Background job that writes one notification for a user id into the local SQLite database when
 * the job queue runs it. Its parameters mark it as requiring network, so the queue holds it until
 * a connection is available, and the priority is whatever the caller passes.
 */
package com.galvatro.data.feature.notification.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Notification;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SaveNotificationJob extends BaseJob {

    Notification mNotification;
    int mUid;

    @Inject
    public SaveNotificationJob(int priority, Notification notification, int uid) {
        super(new Params(priority).requireNetwork());
        mNotification = notification;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new SQLiteDatabaseImpl is built from the job's application context on every run, and
        // any throwable from the save propagates to the queue.
        new SQLiteDatabaseImpl(getApplicationContext()).saveNotification(mNotification, mUid);
    }

    @Override
    public void onCancel() {

    }
}
