/*
 * Supplies the journey data store. On first request it builds a cloud store that receives both the
 * injected Cloud and the UserWorker, and it returns that same store to later callers.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JourneyDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Declared with the interface type; null until the first getDataStore call.
     */
    private JourneyDataStore cloudDataStore;
    private Cloud cloud;
    private UserWorker userWorker;

    @Inject
    public JourneyDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * Journeys are always read from the server; the cloud store is built on first use and reused.
     */
    public JourneyDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudJourneyDataStore(cloud, userWorker);
        }
        return cloudDataStore;
    }
}
