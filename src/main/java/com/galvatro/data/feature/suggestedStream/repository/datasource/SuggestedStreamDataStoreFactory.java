/*
 * Decides, for each suggested stream request, whether cards come from the server or the local
 * database, and returns the matching data store. Each kind of store is created on first use and
 * then reused. The cloud store shares the injected Cloud and UserWorker, and the database store
 * shares the injected Database. The Context goes only to the base factory.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestedStreamDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until the matching getter first runs; afterwards the same instance is returned on every
     * call.
     */
    private CloudSuggestedStreamDataStore cloudDataStore;
    private DBSuggestedVideoStreamDataStore dbDataStore;
    private Cloud cloud;
    private Database database;
    private UserWorker userWorker;

    @Inject
    public SuggestedStreamDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    public SuggestedStreamDataStore selectDataStore(int userId, int uid, int limit, int offset, boolean forceRefresh, String tabName, String tabSubName) {
        // hasCards is evaluated first, so it runs on every call, even when forceRefresh
        // then forces the cloud path. A false result or a true forceRefresh selects the cloud store.
        if (!database.hasCards(userId,uid, limit, offset,tabName,tabSubName) || forceRefresh) {
            return getCloudDataStore();
        }else {
            return getDbDataStore();
        }
    }

    /**
     * Public, so callers can skip selectDataStore and its database check and ask for the cloud
     * store directly.
     */
    public SuggestedStreamDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSuggestedStreamDataStore(cloud, userWorker);
        }
        return cloudDataStore;
    }

    public SuggestedStreamDataStore getDbDataStore() {
        if (dbDataStore==null){
            dbDataStore = new DBSuggestedVideoStreamDataStore(database);
        }
        return dbDataStore;
    }

}
