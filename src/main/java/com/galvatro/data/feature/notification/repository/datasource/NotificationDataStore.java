/*
 * Common contract for the cloud and database notification sources, so the factory can return
 * either one behind a single type. Every operation yields a Single carrying a domain Notification
 * or ResponseResult.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface NotificationDataStore {

    Single<Notification> getNotification(int uid, int limit, int offset);

    Single<ResponseResult> updateNotificationItem(int id, NotificationItem notificationItem);

    Single<ResponseResult> markNotificationRead(int id);

    Single<ResponseResult> resetNotificationCount(String timestamp);
}
