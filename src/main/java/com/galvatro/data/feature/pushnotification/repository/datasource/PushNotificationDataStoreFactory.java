/*
 * Hands out the push notification data store. It creates one CloudPushNotificationDataStore on the
 * first request and returns that same instance on every later request.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PushNotificationDataStoreFactory extends BaseDataStoreFactory {
    /**
     * Null until the first getDataStore call, then reused for the life of this factory.
     */
    private CloudPushNotificationDataStore cloudDataStore;
    private Cloud cloud;

    @Inject
    public PushNotificationDataStoreFactory(final Context context, final Cloud galvatroCloud) {
        super(context);
        this.cloud = galvatroCloud;
    }

    /**
     * storeType is never read, so any value returns the same cached cloud store as the no-argument
     * overload.
     */
    public PushNotificationDataStore getDataStore(final int storeType) {
        return getDataStore();
    }

    public PushNotificationDataStore getDataStore() {
        if (cloudDataStore == null) {
            this.cloudDataStore = new CloudPushNotificationDataStore(cloud);
        }
        return this.cloudDataStore;
    }
}
