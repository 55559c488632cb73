/*
 * Notification store backed by the local Database. It reads a page of notifications for a uid by
 * limit and offset, and writes changes to one notification item by id. Each call is delegated
 * straight to Database.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class DBNotificationDataStore implements NotificationDataStore {

    private final Database database;

    public DBNotificationDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Notification> getNotification(int uid, int limit, int offset) {
        // The repository passes the same uid, limit and offset that the factory used to check for
        // stored rows.
        return database.loadNotification(uid, limit, offset);
    }

    @Override
    public Single<ResponseResult> updateNotificationItem(int id, NotificationItem notificationItem) {
        return database.updateNotificationItem(id, notificationItem);
    }

    @Override
    public Single<ResponseResult> markNotificationRead(int id) {
        return null;
    }

    @Override
    public Single<ResponseResult> resetNotificationCount(String timestamp) {
        return null;
    }
}
