package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;

import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OfflineDataStoreFactory extends BaseDataStoreFactory {

    private final Database database;

    @Inject
    public OfflineDataStoreFactory(Context context, Database database) {
        super(context);
        this.database = database;
    }

    /**
     * Offline content is kept only in the database; a new database store is built on every call.
     */
    public OfflineDataStore create() {
        return new DBOfflineDataStore(database);
    }
}
