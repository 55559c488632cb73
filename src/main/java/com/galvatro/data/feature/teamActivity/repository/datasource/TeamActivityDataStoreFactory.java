/*
 * Picks, for each team activity request, whether items come from the server or the local database,
 * and returns one of two stores that it creates on first use and then reuses. The cloud store gets
 * the injected Cloud and UserTeamActivityWorker, so server results are saved through that worker.
 * The database store reads from the injected Database, and the Context goes only to the base
 * factory.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TeamActivityDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Each stays null until its getter first runs and is then shared by all later calls.
     */
    private CloudTeamActivityDataStore cloudDataStore;
    private DBTeamActivityDataStore dbDataStore;
    private Cloud cloud;
    private Database database;
    private UserTeamActivityWorker worker;

    @Inject
    public TeamActivityDataStoreFactory(Context context, Cloud cloud, Database database, UserTeamActivityWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.worker = worker;
    }

    public TeamActivityDataStore selectDataStore(int uid, int limit, int offset, boolean forceRefresh) {
        // forceRefresh is tested first, so when it is true the database is never asked. Otherwise the
        // database store is used only if that range holds team activities.
        if (forceRefresh || !database.hasTeamActivities(uid, limit, offset)) {
            return getCloudDataStore();
        }
        return getDbDataStore();
    }

    /**
     * Public, so callers can reach a store directly without the forceRefresh and database checks
     * in selectDataStore.
     */
    public TeamActivityDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudTeamActivityDataStore(cloud, worker);
        }
        return cloudDataStore;
    }

    public TeamActivityDataStore getDbDataStore() {
        if (dbDataStore==null){
            dbDataStore = new DBTeamActivityDataStore(database);
        }
        return dbDataStore;
    }

}
