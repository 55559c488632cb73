/*
 * Lazily builds one database-backed store from the injected Database and returns that instance on
 * every later call.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The chat history lives only in the database, so every request is served by the database store.
 */
@Singleton
public class EdBotDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until getDataStore first runs, then holds the one shared store.
     */
    private EdBotDataStore dbDataStore;
    private Cloud cloud;
    private Database database;

    /**
     * Dagger supplies the Context for the base factory along with both data sources.
     */
    @Inject
    public EdBotDataStoreFactory(Context context, Cloud cloud, Database database) {
        super(context);
        this.cloud = cloud;
        this.database = database;
    }

    public EdBotDataStore getDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBEdBotDataStore(database);
        }
        return dbDataStore;
    }
}
