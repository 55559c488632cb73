// Stand-in for Filestack Android's UploadService: no Filestack server here, so every upload is reported failed.
package com.filestack.android.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.filestack.android.Selection;

import java.io.Serializable;
import java.util.List;

/**
 * Takes the "selectionList" extra and, for each selection, sends the local broadcast
 * "com.filestack.android.BROADCAST_UPLOAD" with "status" = "failed" and the "selection", as the
 * real service does when an upload fails. No "fileLink" is sent.
 */
public class UploadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Serializable extra = intent != null ? intent.getSerializableExtra("selectionList") : null;
        if (extra instanceof List) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
            for (Object item : (List<?>) extra) {
                Intent status = new Intent("com.filestack.android.BROADCAST_UPLOAD");
                status.putExtra("status", "failed");
                if (item instanceof Selection) status.putExtra("selection", (Parcelable) item);
                manager.sendBroadcast(status);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
