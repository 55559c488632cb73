/*
 * Hands out the card data store. Only a cloud-backed store exists; it is built lazily from the
 * injected Cloud and then cached.
 */
package com.galvatro.data.feature.card.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CardDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until either accessor is first called; after that, both accessors return this one
     * instance.
     */
    private CloudCardDataStore cloudDataStore;
    private Cloud cloud;

    @Inject
    public CardDataStoreFactory(final Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Only a cloud store exists, so both accessors return the same cached instance.
     */
    public CardDataStore getDataStore() {
        return obtainCloudDataStore();
    }

    /**
     * Public so that callers who ask for the cloud store by name get the same cached object that
     * getDataStore returns.
     */
    public CardDataStore obtainCloudDataStore() {
        if (cloudDataStore == null) {
            this.cloudDataStore = new CloudCardDataStore(cloud);
        }
        return cloudDataStore;
    }
}
