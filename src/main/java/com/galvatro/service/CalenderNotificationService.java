/*
 * GcmNetworkManager task service that turns a scheduled task's extras into a calendar
 * notification. onRunTask copies id, title, message and type into an EdCalenderNotification. It
 * then builds a VIEW intent to NotificationRouterActivity tagged "calender" and carrying that
 * object, and has GoogleCalenderUtil show it. Any Throwable reports RESULT_FAILURE instead of
 * crashing.
 */
package com.galvatro.service;

import android.content.Intent;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.EdCalenderNotification;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.util.GoogleCalenderUtil;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import timber.log.Timber;

public class CalenderNotificationService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams params) {
        try {
            Bundle data = params.getExtras();
            EdCalenderNotification edCalenderNotification = new EdCalenderNotification();
            // Missing keys fall back to Bundle defaults: 0 for the id, null for title and message,
            // and -1 for the type.
            edCalenderNotification.id = data.getInt("calender_notification_id");
            edCalenderNotification.title = data.getString("calender_notification_title");
            edCalenderNotification.message = data.getString("calender_notification_message");
            edCalenderNotification.type = data.getInt("calender_notification_type", -1);
            Intent intent = new Intent(this, NotificationRouterActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("notification.type", "calender");
            intent.putExtra("pushNotification", edCalenderNotification);
            // CLEAR_TOP with SINGLE_TOP lets a router instance already on top receive the intent
            // instead of a new one stacking above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            GoogleCalenderUtil.showCalendarNotification(this, intent,
                    edCalenderNotification.id, edCalenderNotification.title,
                    edCalenderNotification.message, edCalenderNotification.type);
            return GcmNetworkManager.RESULT_SUCCESS;
        } catch (Throwable e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Failed to create Calender Notification ==>> " + e.getMessage());
            }
            return GcmNetworkManager.RESULT_FAILURE;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is not forwarded to GcmTaskService. The service stops itself and asks not
        // to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
    }

}
