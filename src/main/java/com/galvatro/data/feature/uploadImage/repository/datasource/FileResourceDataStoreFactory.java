/*
 * Hands out the file resource data store, which wraps the injected Cloud client.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileResourceDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Typed as the interface and set only by createDataStore, so it stays null until the first
     * call.
     */
    private FileResourceDataStore dataStore;
    /**
     * Set once in the constructor and handed to the store when it is built.
     */
    private Cloud cloud;

    @Inject
    public FileResourceDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Only a cloud store exists. It is built on first use and reused afterwards.
     */
    public FileResourceDataStore createDataStore() {
        if (dataStore == null) {
            dataStore = new CloudFileResourceDataStore(cloud);
        }
        return dataStore;
    }
}
