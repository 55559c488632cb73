/*
 * Picks the FeedDataStore that serves a feed page and keeps one lazily built instance of each
 * store. selectStore decides per request, while getCloudStore and getDbStore create their store on
 * first call and return the same object afterwards.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedDataStoreFactory extends BaseDataStoreFactory{

    /**
     * Both start null and are filled by the getters, never by the constructor.
     */
    private CloudFeedDataStore cloudStore;
    private DBFeedDataStore dbStore;
    private Cloud cloud;
    private Database database;
    private UserWorker userWorker;

    @Inject
    public FeedDataStoreFactory(Context context, Cloud cloud, Database database,  UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    /**
     * refresh always selects the cloud store. Otherwise the database store is used only when
     * database.hasCards returns true for this exact user, uid, page, tabName and subTabName.
     * False falls back to the cloud.
     */
    public FeedDataStore selectStore(int userId, int uid, int limit, int offset, boolean refresh, String tabName, String subTabName){
        if (refresh) {
            return getCloudStore();
        }
        else {
            // limit and offset go to hasCards as well, so with limit 20 a cached first page
            // (offset 0) is read locally while offset 20 may still go to the cloud.
            if (database.hasCards(userId, uid, limit, offset, tabName, subTabName))
                return getDbStore();
            else
                return getCloudStore();
        }
    }

    public FeedDataStore getCloudStore() {
        if (cloudStore == null)
            cloudStore = new CloudFeedDataStore(cloud, userWorker);
        return cloudStore;
    }

    public FeedDataStore getDbStore() {
        if (dbStore == null)
            dbStore = new DBFeedDataStore(database);
        return dbStore;
    }

}
