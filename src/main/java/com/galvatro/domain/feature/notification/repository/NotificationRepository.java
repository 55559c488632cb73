/*
 * Declares the notification operations the domain layer depends on, each returning an RxJava
 * Single: loading notifications for a uid by limit and offset with a refresh flag, updating an
 * item under an event id, marking one read, and resetting the count from a timestamp string.
 */
package com.galvatro.domain.feature.notification.repository;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface NotificationRepository {

    Single<Notification> getNotifications(int uid, int limit, int offset, boolean isRefresh);

    Single<ResponseResult> updateNotification(int eventId, NotificationItem notificationItem);

    Single<ResponseResult> markNotificationRead(int notificationId);

    Single<ResponseResult> resetNotificationCount(String timestamp);

}
