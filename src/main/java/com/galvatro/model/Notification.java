/*
 * Holds an unseen-notification count together with a list of NotificationItem entries.
 */
package com.galvatro.model;

import java.util.List;

public class Notification {
    public int unseenNotificationsCount;
    public List<NotificationItem> notifications;
}
