package com.galvatro.feature.notification.event;

import com.galvatro.domain.model.NotificationItem;

import java.util.List;

/**
 * Posted by the notification list after a page is shown: the items on screen, the screen that
 * posted it and the unseen count, for the badge on the notification tab.
 */
public class NotificationUpdateEvent {

    public List<NotificationItem> items;

    public String screenType;

    public int unseenCount;
}
