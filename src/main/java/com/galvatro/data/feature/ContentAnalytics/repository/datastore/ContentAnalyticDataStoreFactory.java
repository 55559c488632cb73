/*
 * Supplies the analytics data store by building one cloud-backed store from the injected Cloud on
 * first request and returning that same instance on every later call. Because the factory is a
 * singleton, all callers share the one cached store.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentAnalyticDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until the first getDataStore call.
     */
    private ContentAnalyticsDataStore cloudDataStore;
    private Cloud cloud;
    private Database database;

    @Inject
    public ContentAnalyticDataStoreFactory(Context context, Cloud cloud, Database database) {
        super(context);
        this.cloud = cloud;
        this.database = database;
    }

    /**
     * Analytics are always read from the server; the cloud store is built on first use and reused.
     */
    public ContentAnalyticsDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudContentAnalyticsDataStore(cloud);
        }
        return cloudDataStore;
    }
}
