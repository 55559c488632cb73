/*
 * A notification list together with the count of unseen notifications.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Notification implements Serializable {
    public int unseenNotificationsCount;
    public List<NotificationItem> notifications;
}
