package com.galvatro.domain.feature.notification.event;

/**
 * Posted after a notification sync; unseenCount is the badge count the server reported.
 */
public class SyncNotificationsEvent {
    public int unseenCount;
}
