/*
 * Hands out three channel stores, cloud, database and cache, each built on first request and then
 * reused, so callers share one instance of each store. The factory holds the Cloud, Database,
 * Cache and ChannelWorker it was given and passes the needed subset to each store's constructor.
 * The selector methods decide on each call between the database store and the cloud store by
 * asking the database whether it holds the requested following-channels page.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private Cache cache;
    private CloudChannelDataStore cloudStore;
    private DBChannelDataStore dbStore;
    private CacheChannelDataStore cacheStore;
    private ChannelWorker channelWorker;

    @Inject
    public ChannelDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, ChannelWorker channelWorker) {
        // The Context goes only to BaseDataStoreFactory; this class keeps no reference to it.
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.channelWorker = channelWorker;
    }

    // The database store is used only when no refresh is forced and the database reports matching data.
    public ChannelDataStore selectDataStore(int userId, int limit, int offset, boolean refresh, boolean following) {
        return ((!refresh && database.hasFollowingChannels(userId, limit, offset, following))
                ? getDbStore() : getCloudStore());
    }
    /**
     * Same rule as selectDataStore. Because && short-circuits, hasFollowingChannels runs only when
     * refresh is false.
     */
    public ChannelDataStore selectDataStoreOrDefault(int userId, int limit, int offset, boolean refresh, boolean following) {
        return  ((!refresh && database.hasFollowingChannels(userId, limit, offset, following))
                ? getDbStore() : getCloudStore());
    }

    /**
     * The cloud store also receives the cache and the worker; it uses the worker to save fetched
     * channels and to update them after follow changes.
     */
    public ChannelDataStore getCloudStore() {
        if (cloudStore == null) {
            cloudStore = new CloudChannelDataStore(cloud, cache, channelWorker);
        }
        return cloudStore;
    }

    public ChannelDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBChannelDataStore(database, channelWorker);
        }

        return dbStore;
    }


    public ChannelDataStore getCacheStore() {
        if (cacheStore == null) {
            cacheStore = new CacheChannelDataStore(database, cache);
        }
        return cacheStore;
    }

}
