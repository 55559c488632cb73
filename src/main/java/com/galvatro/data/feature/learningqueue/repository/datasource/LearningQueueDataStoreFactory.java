/*
 * Picks a database-backed or a cloud-backed learning-queue store for each request. A read uses the
 * database only when refresh is false and the database reports that it already holds the requested
 * uid, limit and offset range. Otherwise the read goes to the cloud store, whose map step saves
 * what it fetched.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LearningQueueDataStoreFactory extends BaseDataStoreFactory {

    /**
     * The getters below create each store on first request and reuse it afterwards, so every
     * caller of this factory shares one instance of each store.
     */
    private CloudLearningQueueDataStore cloudDataStore;
    private DBLearningQueueDataStore dbDataStore;

    private Cloud cloud;
    private UserWorker userWorker;
    private UserAssignmentWorker userAssignmentWorker;
    private Database database;

    @Inject
    public LearningQueueDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker, UserAssignmentWorker userAssignmentWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
        this.database = database;
    }

    // Uses the local database when it already holds the data and no refresh is requested.
    public LearningQueueDataStore getQueueDataStore(int uid, int limit, int offset, boolean refresh) {
        // When refresh is true, the && stops before hasBookmarkedCards runs, so the database is
        // not queried at all. For example, refresh false with hasBookmarkedCards(5, 20, 40)
        // returning true gives the database store.
        return (!refresh && database.hasBookmarkedCards(uid, limit, offset)) ? getDbDataStore() : getCloudDataStore();
    }

    public LearningQueueDataStore getAssignmentDataStore(int uid, int limit, int offset, boolean refresh) {
        // Same rule for assignments, keyed by uid, limit and offset in that order.
        return (!refresh && database.hasAssignments(uid, limit, offset)) ? getDbDataStore() : getCloudDataStore();
    }

    public LearningQueueDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudLearningQueueDataStore(cloud, userWorker, userAssignmentWorker);
        }
        return cloudDataStore;
    }

    public LearningQueueDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBLearningQueueDataStore(database);
        }
        return dbDataStore;
    }


}
