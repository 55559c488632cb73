/*
 * Chooses and caches the notification data stores. selectDataStore sends page reads to the
 * database when it holds matching rows and no refresh is requested, and to the cloud otherwise.
 * The cloud and database stores are each created lazily on first request and reused afterwards.
 * The shared worker lets cloud reads be saved locally for later database reads.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Notification BaseDataStoreFactory class
 */
@Singleton
public class NotificationDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until the first request and reused after that.
     */
    private DBNotificationDataStore dbDataStore;
    private CloudNotificationDataStore cloudDataStore;

    private Cloud cloud;
    private Database database;
    private NotificationWorker worker;

    /**
     * Constructs a {@link NotificationDataStoreFactory}.
     *
     * @param context   application context
     * @param cloud     {@link Cloud}
     * @param database  {@link Database}
     * @param worker    {@link NotificationWorker}
     */
    @Inject
    public NotificationDataStoreFactory(Context context, Cloud cloud, Database database, NotificationWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.worker = worker;
    }

    public NotificationDataStore selectDataStore(int uid, int limit, int offset, boolean isRefresh) {
        // This database query runs before the branch, so it runs even when isRefresh is true.
        boolean hasUnsent = database.hasNotifications(uid, limit, offset);

        // Cloud when nothing is stored or a refresh is asked for, database otherwise. For example,
        // stored rows with isRefresh=false give the database store; the same rows with
        // isRefresh=true give the cloud.
        if (!hasUnsent || isRefresh) {
            return getCloudDataStore();
        } else {
            return getDbDataStore();
        }
    }

    /**
     * Builds the cloud store on first use with the held Cloud and worker, then returns the cached
     * one.
     */
    public NotificationDataStore getCloudDataStore() {
        NotificationDataStore dataStore = cloudDataStore;

        if (dataStore == null) {
            dataStore = new CloudNotificationDataStore(cloud, worker);
            cloudDataStore = (CloudNotificationDataStore) dataStore;
        }

        return dataStore;
    }

    /**
     * Returns the concrete DBNotificationDataStore type, which callers use for
     * updateNotificationItem.
     */
    public DBNotificationDataStore getDbDataStore() {
        DBNotificationDataStore dataStore = dbDataStore;

        if (dataStore == null) {
            dataStore = new DBNotificationDataStore(database);
            dbDataStore = dataStore;
        }

        return dataStore;

    }
}
