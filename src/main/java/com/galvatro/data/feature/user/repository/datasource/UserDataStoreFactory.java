package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that determines from where the data is obtained.
 * DB or Cloud.
 */

@Singleton
public class UserDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Created on the first call to getCloudDataStore and reused after that. It is null until then.
     */
    private CloudUserDataStore cloudDataStore;
    private Context context;
    private Cloud cloud;
    private Cache cache;
    private Database database;
    /**
     * Created on the first call to getDbDataStore and reused after that. It is null until then.
     */
    private DBUserDataStore dbDataStore;
    private UserWorker userWorker;


    @Inject
    public UserDataStoreFactory(Context context, Cloud cloud, Cache cache, Database database, UserWorker userWorker) {
        // The context goes to the base class and is also kept here, because the cloud store is
        // built with it.
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.cache = cache;
        this.database = database;
        this.userWorker = userWorker;
    }

    /**
     * Returns the DB store when the cache is not skipped and the database check passes, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForQuery(int userId, int uid, int limit, int offset, boolean skipCache, String tabName, String subTabName) {
        // skipCache is tested first. When it is true, hasCards is never called and the
        // cloud store is returned.
        return skipCache ||  !database.hasCards(userId, uid, limit, offset, tabName, subTabName) ? getCloudDataStore() : getDbDataStore();
    }

    /**
     * Returns the DB store when the database check passes and the cache is not skipped, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForIds(int uid, int limit, int offset, boolean skipCache ) {
        // The database check runs before skipCache is read, so it is called even when the
        // cloud store is forced. The next three methods use the same order.
        return !database.hasRecommendedEdCasters(uid, limit, offset) || skipCache ? getCloudDataStore() : getDbDataStore();
    }


    /**
     * Returns the DB store when the database check passes and the cache is not skipped, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForRecord(int uid, int limit, int offset, boolean skipCache) {
        return !database.hasFollowingUsers(uid, limit, offset) || skipCache ? getCloudDataStore() : getDbDataStore();
    }

    /**
     * Returns the DB store when the database check passes and the cache is not skipped, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForEntity(int uid, int limit, int offset, boolean skipCache) {
        return !database.hasFollowerUsers(uid, limit, offset) || skipCache ? getCloudDataStore() : getDbDataStore();
    }


    /**
     * Returns the DB store when the database check passes and the cache is not skipped, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForPair(int userId, int platformId, boolean skipCache) {
        return !database.hasUserSmartBiteScore(userId, platformId) || skipCache ? getCloudDataStore() : getDbDataStore();
    }

    /**
     * Returns the DB store when the cache is not skipped and the database check passes, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForRange(int userId, int uid, int limit, int offset, boolean skipCache) {
        // As in chooseStoreForQuery, a true skipCache short-circuits the check, so hasBadges is not
        // called.
        return skipCache || !database.hasBadges(userId, uid, limit, offset) ? getCloudDataStore() : getDbDataStore();
    }


    /**
     * Returns the DB store when the cache is not skipped and the database check passes, otherwise the cloud store.
     */
    public UserDataStore chooseStoreForUser(int uid , boolean skipCache) {
        return skipCache || !database.hasLearningCredits(uid) ? getCloudDataStore() : getDbDataStore();
    }

    /**
     * Lazily creates the cloud data store.
     */
    public UserDataStore getCloudDataStore() {
        // Each store is built once. Later calls return the same instance, so the arguments
        // captured at first use stay fixed for the life of this factory.
        return cloudDataStore == null ? cloudDataStore = new CloudUserDataStore(context, cloud, cache, userWorker) : cloudDataStore;
    }

    public UserDataStore getDbDataStore() {
        return dbDataStore == null ? dbDataStore = new DBUserDataStore(database, cache) : dbDataStore;
    }
}
