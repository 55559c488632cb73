/*
 * Chooses and builds onboarding data stores from the shared Context, Cloud, UserWorker and
 * Database. getCloudDataStore builds one cloud store on first use and returns that same store
 * afterwards. getDataStore builds a new store on every call and picks the database or the cloud
 * based on the per-uid topics check.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnBoardingDataStoreFactory extends BaseDataStoreFactory {
    private final Cloud cloud;
    private Context context;
    private UserWorker userWorker;
    private Database database;

    /**
     * Null until the first getCloudDataStore call, then kept for the life of this singleton.
     */
    private CloudOnBoardingDataStore cloudDataStore;

    @Inject
    public OnBoardingDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.database = database;
    }

    public OnBoardingDataStore getCloudDataStore() {
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudOnBoardingDataStore(context, this.cloud, this.userWorker);
        }
        return this.cloudDataStore;
    }

    // Uses the stored topics when the database has them, unless the cloud is forced.
    public OnBoardingDataStore getDataStore(int uid, boolean forceCloud) {
        // forceCloud short-circuits the check, so with forceCloud true the database is not queried
        // at all.
        if (!forceCloud && database.hasTopics(uid)) {
            return new DBOnBoardingDataStore(database);
        }
        // This cloud store is separate from the cached one, though it is built from the same
        // collaborators.
        return new CloudOnBoardingDataStore(context, cloud, userWorker);
    }
}
