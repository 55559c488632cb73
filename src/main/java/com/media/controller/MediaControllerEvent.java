/*
 * Pairs a controller action with a notification builder: add a pending intent, or close the
 * notification.
 */
package com.media.controller;

import android.support.v4.app.NotificationCompat;

public class MediaControllerEvent {
    public MEDIA_CONTROLLER_ACTION action;
    public NotificationCompat.Builder notificationBuilder;

    public enum MEDIA_CONTROLLER_ACTION {
        ACTION_ADD_PENDING_INTENT,
        ACTION_CLOSE_NOTIFICATION
    }
}
