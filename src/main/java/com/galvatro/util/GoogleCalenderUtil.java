/*
 * Posts a high-importance calendar reminder that opens a given intent when tapped.
 * showCalendarNotification tags the intent with the reminder type and wraps it in a PendingIntent
 * keyed by the notification id. It then makes sure the notification channel exists on Android 8.0
 * and later, and builds and posts the notification under that same id.
 */
package com.galvatro.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvatro.R;

/**
 * Shows the reminders of calendar events (live sessions, due assignments) as notifications.
 */
public class GoogleCalenderUtil {

    /**
     * Channel creation and the builder share this id; if they used different strings, Android 8.0+
     * would have no channel for the notification to post to.
     */
    private static final String CALENDAR_CHANNEL_ID = "calendar_notifications";

    private GoogleCalenderUtil() {
    }

    /**
     * Posts a notification that opens the given intent. The notification id is the event id, so
     * a second reminder of the same event replaces the first.
     */
    public static void showCalendarNotification(Context context, Intent intent, int notificationId,
                                                String title, String message, int type) {
        // A null context or intent posts nothing and throws nothing.
        if (context == null || intent == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The type is written onto the intent itself, so the opened screen reads it under this
        // key; a later call with the same request code replaces the extras through
        // FLAG_UPDATE_CURRENT.
        intent.putExtra("calender_notification_type", type);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Channels only exist from Android 8.0; creating one that already exists again is allowed,
        // so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CALENDAR_CHANNEL_ID,
                    context.getString(R.string.calendar_notification_channel), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CALENDAR_CHANNEL_ID)
                .setSmallIcon(R.drawable.ed_notification_icon)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }
}
