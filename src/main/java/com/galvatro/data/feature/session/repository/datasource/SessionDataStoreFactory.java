/*
 * Chooses between the cache-backed and the database-backed session store, based on whether the
 * Cache reports cached users. Each store is created on first request and then reused by this
 * factory, and both receive the Database and Cache the factory was built with. The factory is
 * annotated @Singleton for injection, so one instance, and with it one pair of stores, is shared
 * within its scope.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SessionDataStoreFactory {
    private Database database;
    private Cache cache;
    private CacheSessionDataStore cacheStore;
    private DatabaseSessionDataStore databaseStore;

    @Inject
    public SessionDataStoreFactory(Database database, Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    public SessionDataStore getDataStore() {
        // The cache is checked on every call, so the same factory can return different stores as
        // users are cached or removed.
        if (cache.hasCachedUsers()) {
            if (EdDataConstant.enableLog) {
                Timber.d("Session Cache is available");
            }

            return getCacheStore();
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Session Cache is not available");
            }

            return getDatabaseStore();
        }
    }

    /**
     * Returns the cache store if the cache is available and skipCache is false, otherwise the database store.
     */
    public SessionDataStore getDataStore(boolean skipCache) {
        // skipCache takes priority, and when it is true the || short-circuits so hasCachedUsers is
        // never called. For example, getDataStore(true) returns the database store even when users
        // are cached.
        if (skipCache || !cache.hasCachedUsers()) {
            if (EdDataConstant.enableLog) {
                Timber.d("Session Cache is not available");
            }

            return getDatabaseStore();
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Session Cache is available");
            }

            return getCacheStore();
        }
    }

    public SessionDataStore getCacheStore() {
        // The store is built on the first request and the same instance is returned afterwards.
        if (cacheStore == null) {
            cacheStore = new CacheSessionDataStore(database, cache);
        }

        return cacheStore;
    }

    public SessionDataStore getDatabaseStore() {
        if (databaseStore == null) {
            databaseStore = new DatabaseSessionDataStore(database, cache);
        }

        return databaseStore;
    }
}
