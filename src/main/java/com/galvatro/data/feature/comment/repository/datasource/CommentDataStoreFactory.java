package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A factory that creates different implementations of {@link CommentDataStore}
 * based on the scenario.
 */
@Singleton
public class CommentDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private Cache cache;

    private CloudCommentDataStore cloudDataStore;
    private DBCommentDataStore dbDataStore;
    private CacheCommentDataStore cacheDataStore;
    /**
     * Handed only to the cloud store, which writes fetched and posted comments through it.
     */
    private CardCommentWorker cardCommentWorker;

    @Inject
    public CommentDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, CardCommentWorker cardCommentWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.cardCommentWorker = cardCommentWorker;
    }


    /**
     * Selects the database {@link CommentDataStore} when the database reports the requested
     * comments and no refresh is requested, otherwise the cloud one.
     */
    public CommentDataStore selectDataStore(String cardId, int objectId, int page, int uid, boolean isRefresh) {
        CommentDataStore dataStore;
        // hasCardComments runs on every read, including refreshes whose answer it cannot change.
        boolean isCached = database.hasCardComments(cardId, objectId, page, uid);
        // A refresh always goes to the cloud, even when the database reports the page.
        if (isCached && !isRefresh)
            dataStore = getDbDataStore();
        else {
            dataStore = getCloudDataStore();
        }
        return dataStore;
    }

    /**
     * Create {@link CommentDataStore} to fetch data from the Cloud.
     */
    public CommentDataStore getCloudDataStore() {
        // Built on first use, then reused for every later call.
        if (cloudDataStore == null)
            cloudDataStore = new CloudCommentDataStore(cloud, cardCommentWorker);
        return cloudDataStore;
    }

    /**
     * Create {@link CommentDataStore} to load comments from the database.
     */
    public CommentDataStore getDbDataStore() {
        // Built on first use, then reused for every later call.
        if (dbDataStore == null)
            dbDataStore = new DBCommentDataStore(database);
        return dbDataStore;
    }

    /**
     * Create {@link CommentDataStore} to read and save comments in the cache.
     */
    public CommentDataStore getCacheDataStore() {
        // Built on first use, then reused for every later call.
        if (cacheDataStore == null)
            cacheDataStore = new CacheCommentDataStore(cache);
        return cacheDataStore;
    }
}
