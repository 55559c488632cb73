/*
 * Chooses and lazily creates the search data stores. getDataStore checks network availability on
 * every call and returns the database store when offline and the cloud store otherwise. Each store
 * is built from the injected dependencies on first request and then reused, so a given factory
 * always hands out the same store instances.
 */
package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.util.EdDomainUtility;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchDataStoreFactory extends BaseDataStoreFactory{

    private DBSearchDataStore dbStore;
    private CloudSearchDataStore cloudStore;
    private Context context;
    private Cloud cloud;
    private Database  database;
    private UserWorker userWorker;
    private Cache cache;

    @Inject
    public SearchDataStoreFactory(Context context, Cloud cloud, Database database,
                                  UserWorker userWorker, Cache cache) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
        this.cache = cache;
    }

    public SearchDataStore getDataStore() {
        // Example: with no connection isNetworkAvailable returns false, the negation is true, and
        // the DB store is returned.
        if(!EdDomainUtility.isNetworkAvailable(context)){
            return getDbStore();
        }else {
            return getCloudStore();
        }
    }

    public SearchDataStore getCloudStore() {
        if(cloudStore == null){
            cloudStore = new CloudSearchDataStore(cloud, database, userWorker);
        }
        return cloudStore;
    }

    public SearchDataStore getDbStore() {
        if(dbStore == null){
            dbStore = new DBSearchDataStore(database);
        }
        return dbStore;
    }
}
