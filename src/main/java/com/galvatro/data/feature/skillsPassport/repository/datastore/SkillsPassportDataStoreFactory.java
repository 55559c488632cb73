/*
 * Chooses and holds the skills passport stores. It keeps the Cloud, Database and worker passed in,
 * builds each store lazily on its first request, and returns that same instance afterwards.
 * getDataStore decides on each call between the two, based on the database check and the noCache
 * flag.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private SkillsPassportWorker worker;

    private CloudSkillsPassportDataStore cloudDataStore;
    private DBSkillsPassportDataStore dbDataStore;

    @Inject
    public SkillsPassportDataStoreFactory(Context context, Cloud cloud, Database database, SkillsPassportWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.worker = worker;
    }

    /**
     * Example: getDataStore(7, false) with stored data for user 7 returns the database store;
     * getDataStore(7, true) returns the cloud store, whose fetch then queues a save of the fetched
     * list.
     */
    public SkillsPassportDataStore getDataStore(int userId, boolean noCache) {
        SkillsPassportDataStore store;
        // The database store is used only when noCache is false and hasSkillsPassport(userId) is
        // true; every other case reads from the cloud. With noCache true, it is never
        // called.
        boolean needReloadData = (!noCache) && database.hasSkillsPassport(userId);
        store = needReloadData ? getDbDataStore() : getCloudDataStore();
        return store;
    }

    public SkillsPassportDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSkillsPassportDataStore(cloud, worker);
        }
        return cloudDataStore;
    }

    public SkillsPassportDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBSkillsPassportDataStore(database);
        }
        return dbDataStore;
    }

}
