/*
 * Singleton that picks a trending content source for each request: the database store when
 * Database.hasCards returns true for the same user, page and tab arguments and the caller has not
 * set bypassCache, and otherwise the cloud store. Both stores are created lazily and then reused.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrendingContentDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private CloudTrendingContentDataStore cloudDataStore;
    private DBTrendingContentDataStore dbDataStore;
    private UserWorker userWorker;
    private Database database;

    @Inject
    public TrendingContentDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.cloud = cloud;
        this.userWorker =userWorker;
        this.database = database;
    }

    /**
     * Returns the same cloud instance that getDataStore would choose, without consulting the
     * database.
     */
    public CloudTrendingContentDataStore getCloudDataStore(){
        return getOrCreateCloudDataStore();
    }

    public TrendingContentDataStore getDataStore(int userId,int uid,int limit,
                                                 int offset, boolean bypassCache,
                                                 String tabName, String subTabName){
        // hasCards is evaluated before bypassCache, so it runs on every request and
        // any side effect of it happens even when bypassCache is set. Such calls always go to the
        // cloud.
        if ((database.hasCards(userId,uid,limit,offset,tabName,subTabName)) && (!bypassCache)){
            // Example: hasCards true with bypassCache false gives the database store; hasCards
            // false, or bypassCache true, falls through to the cloud store.
            return getOrCreateDbDataStore();
        }

        return getOrCreateCloudDataStore();
    }

    private CloudTrendingContentDataStore getOrCreateCloudDataStore() {
        // Built on first need and kept for later calls; the database store below follows the same
        // rule.
        if (cloudDataStore==null){
            cloudDataStore= new CloudTrendingContentDataStore(cloud,userWorker);
        }
        return cloudDataStore;
    }

    private TrendingContentDataStore getOrCreateDbDataStore() {
        if (dbDataStore ==null){
            dbDataStore = new DBTrendingContentDataStore(database);
        }
        return dbDataStore;
    }

}
