package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementation of {@link PathwayDataStore}
 */
@Singleton
public class PathwayDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Each store is built on first request and reused afterwards. There is no locking, so threads
     * racing on first use can each build one.
     */
    private CloudPathwayDataStore cloudStore;
    private DBPathwayDataStore dbStore;
    private CachePathwayDataStore cacheStore;
    private Cloud cloud;
    private Database database;
    private Cache cache;
    private UserWorker userWorker;

    @Inject
    public PathwayDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.userWorker = userWorker;
    }

    // Prefers the cache, then the database, and falls back to the cloud.
    public PathwayDataStore selectDataStore(int userId, int uid, int limit, int offset, boolean forceFresh, String tabName, String tabSubName) {
        // Both flags start false, so forceFresh skips both checks and always yields the cloud
        // store.
        boolean cacheExist = false, dbCacheExist = false;
        if (!forceFresh)
            cacheExist = cache.hasCard(offset);
        if (!cacheExist && !forceFresh)
            dbCacheExist = database.hasCards(userId, uid, limit, offset, tabName, tabSubName);
        // Order is cache, then database, then cloud. Example: forceFresh false, cache has no cards
        // for offset 20, database check returns true, so the database store is used.
        return (cacheExist) ? getCacheStore() : (dbCacheExist) ? getDbStore() : getCloudStore();
    }

    public PathwayDataStore getCloudStore() {
        if (cloudStore == null)
            cloudStore = new CloudPathwayDataStore(cloud, cache, userWorker);
        return cloudStore;
    }

    public PathwayDataStore getDbStore() {
        if (dbStore == null)
            dbStore = new DBPathwayDataStore(database);
        return dbStore;
    }

    public PathwayDataStore getCacheStore() {
        if (cacheStore == null)
            cacheStore = new CachePathwayDataStore(cache);
        return cacheStore;
    }
}
