/*
 * Notification store backed by the remote API. A page read fetches by limit and offset, converts
 * the result to the domain Notification, and hands it to NotificationWorker to save under the
 * caller's uid. Resetting the count and marking an item read call the matching Cloud methods and
 * convert each reply to the domain ResponseResult through ResponseResultMapper.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

import timber.log.Timber;

public class CloudNotificationDataStore implements NotificationDataStore {

    private final Cloud cloud;
    /**
     * Receives every fetched and mapped notification so it can be saved locally under the
     * requesting uid.
     */
    private final NotificationWorker worker;

    public CloudNotificationDataStore(Cloud cloud, NotificationWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<Notification> getNotification(int uid, int limit, int offset) {
        // The debug log line is written only when EdDataConstant.enableLog is set.
        if (EdDataConstant.enableLog)
            Timber.d("Get Notification object from RestAPI");
        // Only limit and offset are sent to the API; uid is used only to key the local save.
        return cloud.fetchNotification(limit, offset)
                .map(notification -> mapAndStoreNotification(uid, notification));

    }

    /**
     * Runs inside the Single's map step, so saving happens only after a successful fetch and
     * before the caller sees the value. A null cloud object maps to null, and that null is still
     * passed to the worker.
     */
    private Notification mapAndStoreNotification(int uid, com.galvatro.model.Notification notification1) {
        Notification notification = NotificationEntityDataMapper.mapNotification(notification1);
        worker.saveNotification(notification, uid);

        return notification;
    }

    @Override
    public Single<ResponseResult> updateNotificationItem(int id, NotificationItem notificationItem) {
        return null;
    }

    @Override
    public Single<ResponseResult> resetNotificationCount(String timestamp) {
        // The timestamp is passed through unchanged; only the reply is converted.
        return cloud.resetNotificationCount(timestamp)
                .map(CloudNotificationDataStore::mapStringResponse);
    }

    private static ResponseResult mapStringResponse(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.mapResponseResult(result);
    }

    @Override
    public Single<ResponseResult> markNotificationRead(int id) {
        // The id is forwarded as given, and the reply is converted to the domain type.
        return cloud.markNotificationRead(id)
                .map(CloudNotificationDataStore::mapIntResponse);
    }


    private static ResponseResult mapIntResponse(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.mapResponseResult(result);
    }
}
