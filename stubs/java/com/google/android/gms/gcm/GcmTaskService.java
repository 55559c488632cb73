// Stand-in for Play services GCM's GcmTaskService (play-services-gcm): runs onRunTask for each start.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * No scheduler is behind this stand-in: each intent that starts the service is run as one task,
 * with the intent's "tag" extra and its extras, on a background thread, and the service stops
 * when the task is done.
 */
public abstract class GcmTaskService extends Service {

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final TaskParams params = new TaskParams(extras.getString("tag"), extras);
        new Thread(() -> {
            try {
                onRunTask(params);
            } finally {
                stopSelf(startId);
            }
        }, "GcmTaskService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
