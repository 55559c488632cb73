/*
 * Holds two smart search stores built lazily over injected dependencies: a cloud store wired with
 * the Cloud client and the search worker, and a database store wired with the Database. Each
 * getter builds its own store on first call and then returns that same object. The two stores are
 * independent, so either can be requested first.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out the smart search stores: searches go to the cloud store, which saves the sources it
 * fetches, and saved premium content is read back from the database store.
 */
@Singleton
public class SmartSearchDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;
    private final Cache cache;
    private final SmartSearchWorker smartSearchWorker;
    private CloudSmartSearchDataStore cloudStore;
    private DBSmartSearchDataStore databaseStore;

    @Inject
    public SmartSearchDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache,
                                       SmartSearchWorker smartSearchWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.smartSearchWorker = smartSearchWorker;
    }

    public SmartSearchDataStore getCloudStore() {
        // Both getters return the interface type, so callers can only tell which store they hold
        // by which getter they called.
        if (cloudStore == null) {
            cloudStore = new CloudSmartSearchDataStore(cloud, smartSearchWorker);
        }
        return cloudStore;
    }

    public SmartSearchDataStore getDatabaseStore() {
        if (databaseStore == null) {
            databaseStore = new DBSmartSearchDataStore(database);
        }
        return databaseStore;
    }
}
