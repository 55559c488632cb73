/*
 * Converts cloud-model notifications into domain notifications. mapNotification copies the unseen
 * count and delegates the item list to mapNotificationItems, which maps each entry through
 * mapNotificationItem and drops the null results. User data inside each item is converted by
 * UserEntityDataMapper. All mapping methods are static and hold no state.
 */
package com.galvatro.data.feature.notification.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Notification;
import com.galvatro.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationEntityDataMapper {

    /**
     * The empty injectable constructor lets the class be supplied by injection, even though every
     * mapping method is static.
     */
    @Inject
    public NotificationEntityDataMapper() {
    }

    /**
     * A null input gives a null result; otherwise a new domain Notification is built and filled.
     */
    public static Notification mapNotification(com.galvatro.model.Notification notification) {
        Notification notification1 = null;
        if (notification != null) {
            notification1 = new Notification();
            notification1.unseenNotificationsCount = notification.unseenNotificationsCount;
            notification1.notifications = NotificationEntityDataMapper.mapNotificationItems(notification.notifications);
        }
        return notification1;
    }

    /**
     * Always returns a new list. Null entries map to null and are skipped, so the output can be
     * shorter than the input; for example, [a, null, b] yields two items.
     */
    public static List<com.galvatro.domain.model.NotificationItem> mapNotificationItems(List<NotificationItem> notifications) {
        List<com.galvatro.domain.model.NotificationItem> items = new ArrayList<>();
        for(NotificationItem item : notifications) {
            com.galvatro.domain.model.NotificationItem notificationItem = mapNotificationItem(item);
            if (notificationItem != null) {
                items.add(notificationItem);
            }
        }

        return items;
    }

    private static com.galvatro.domain.model.NotificationItem mapNotificationItem(NotificationItem notificationItem) {
        com.galvatro.domain.model.NotificationItem item = null;
        if (notificationItem != null) {
            item = new com.galvatro.domain.model.NotificationItem();
            item.id = notificationItem.id;
            item.type = notificationItem.notificationType;
            item.message = notificationItem.message;
            item.notificationText = notificationItem.notificationText;
            item.notificationImageUrl = notificationItem.notificationImageUrl;
            item.deepLinkId = notificationItem.deepLinkId;
            item.deepLinkType = notificationItem.deepLinkType;
            item.cardId = notificationItem.cardId;
            // The source flags unseen while the domain stores seen, so the value is inverted:
            // unseen=true becomes seen=false.
            item.seen = !notificationItem.unseen;
            item.createdAt = notificationItem.createdAt;
            // The single user field wins when it is set; otherwise the first element of users is
            // used. For example, user=null with users=[u1,u2] maps u1. With a null or empty users
            // list, the user field alone is mapped, even if it is null.
            if (notificationItem.users != null && notificationItem.users.size() > 0) {
                item.user = UserEntityDataMapper.mapUser(notificationItem.user != null ? notificationItem.user : notificationItem.users.get(0));
            } else {
                item.user = UserEntityDataMapper.mapUser(notificationItem.user);
            }
            // The whole users list is mapped as well, separately from the chosen single user.
            item.users = UserEntityDataMapper.mapUsers(notificationItem.users);
        }

        return item;
    }
}
