package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStore;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class NotificationDataRepository implements NotificationRepository {


    private final NotificationDataStoreFactory dataStoreFactory;

    /**
     * Constructs a {@link NotificationDataRepository}.
     *
     * @param dataStoreFactory {@link NotificationDataStoreFactory}.
     */
    @Inject
    public NotificationDataRepository(NotificationDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Notification> getNotifications(final int uid, final int limit, final int offset, final boolean isRefresh) {
        // The factory chooses cloud or database from uid, limit, offset and isRefresh. The
        // chosen store is then queried with the same uid, limit and offset.
        NotificationDataStore notificationStore = dataStoreFactory.selectDataStore(uid, limit, offset, isRefresh);
        return notificationStore.getNotification(uid, limit, offset);
    }

    @Override
    public Single<ResponseResult> resetNotificationCount(String timestamp) {
        // Resetting the count always goes to the cloud store, whatever the refresh or database
        // state.
        return dataStoreFactory.getCloudDataStore().resetNotificationCount(timestamp);
    }

    @Override
    public Single<ResponseResult> markNotificationRead(int notificationId) {
        // Marking read always goes to the cloud store.
        return dataStoreFactory.getCloudDataStore().markNotificationRead(notificationId);
    }

    @Override
    public Single<ResponseResult> updateNotification(int id, NotificationItem notificationItem) {
        // Item updates always go to the database store, never to the cloud.
        return dataStoreFactory.getDbDataStore().updateNotificationItem(id, notificationItem);
    }
}
