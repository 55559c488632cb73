/*
 * Supplies the data store used for home custom tabs. getDataStore creates a
 * CloudHomeCustomTabDataStore around the injected Cloud on first use and returns that same
 * instance afterwards.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class HomeCustomTabDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until the first getDataStore call; after that it is reused for the life of this
     * factory.
     */
    private HomeCustomTabDataStore dataStore;
    private Database database;
    private Cloud cloud;

    @Inject
    public HomeCustomTabDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        // Only cloud is kept here; context goes to the base class.
        this.cloud = cloud;
    }

    public HomeCustomTabDataStore getDataStore() {
        return getOrCreateDataStore();
    }

    private HomeCustomTabDataStore getOrCreateDataStore() {
        if (this.dataStore == null) {
            dataStore = new CloudHomeCustomTabDataStore(cloud);
        }
        return dataStore;
    }

    public HomeCustomTabDataStore getLocalDataStore() {
        return null;
    }
}
