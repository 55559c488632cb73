/*
 * Chooses and builds the card stores for the detailed-card repository from the injected Cloud,
 * Database and Cache. Store instances are cached in fields, so the repository can compare a
 * selected store with getCloudDataStore by identity. The Cache is also consulted directly to
 * decide whether a cached copy exists.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each store is created on first request and reused afterwards.
 */
@Singleton
public class DetailedCardDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private Cache cache;
    /**
     * Each of these is null until first requested, and the same instance is returned afterwards.
     */
    private CloudDetailedCardDataStore cloudStore;
    private CacheDetailedCardDataStore cacheStore;
    private DBDetailedCardDataStore dbStore;

    @Inject
    public DetailedCardDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
    }

    /**
     * The cache store is used only when no fresh copy is asked for and the card is cached.
     */
    public DetailedCardDataStore selectDataStore(String cardId, boolean bypassCache) {
        // Example: with bypassCache false and the card cached, the cache store is returned; with
        // bypassCache true, or with an uncached card, the cloud store is returned. The database
        // store is never chosen here.
        return !bypassCache && isCardCached(cardId) ? getCacheDataStore() : getCloudDataStore();
    }

    public boolean isCardCached(String cardId) {
        return cache.isCardCached(cardId);
    }

    public DetailedCardDataStore getCloudDataStore() {
        if (cloudStore == null) {
            cloudStore = new CloudDetailedCardDataStore(cloud);
        }
        return cloudStore;
    }

    public DetailedCardDataStore getCacheDataStore() {
        if (cacheStore == null) {
            cacheStore = new CacheDetailedCardDataStore(cache);
        }
        return cacheStore;
    }

    /**
     * Reached only by an explicit call, since selectDataStore does not return it.
     */
    public DetailedCardDataStore getDbDataStore() {
        if (dbStore == null) {
            dbStore = new DBDetailedCardDataStore(database);
        }
        return dbStore;
    }
}
