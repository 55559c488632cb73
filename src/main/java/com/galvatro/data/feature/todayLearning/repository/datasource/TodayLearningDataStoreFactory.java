/*
 * Supplies the today's learning data store; getDataStore always returns a cloud-backed store that
 * is built on first use and reused for later calls on the same factory.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

public class TodayLearningDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private CloudTodayLearningDataStore cloudDataStore;

    @Inject
    public TodayLearningDataStoreFactory(Context context,Cloud cloud) {
        // The context goes to BaseDataStoreFactory; only Cloud is kept here, for building the
        // store.
        super(context);
        this.cloud=cloud;
    }

    public TodayLearningDataStore getDataStore(){
        return getCloudDataStore();
    }

    private TodayLearningDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudTodayLearningDataStore(cloud);
        }
        return cloudDataStore;
    }

    public TodayLearningDataStore getLocalDataStore() {
        return null;
    }
}
