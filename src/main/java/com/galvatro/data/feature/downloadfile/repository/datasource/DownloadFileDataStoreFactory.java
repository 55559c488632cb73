/*
 * Supplies the file-download data store by building one cloud-backed store from the injected Cloud
 * the first time and returning it afterwards.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DownloadFileDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until getDataStore first runs; declared with the interface type.
     */
    private DownloadFileDataStore dataStore;
    private Cloud cloud;

    @Inject
    public DownloadFileDataStoreFactory(Context context, Cloud cloud) {
        // The Context is used only by the base factory.
        super(context);
        this.cloud = cloud;
    }

    /**
     * Only a cloud store exists. It is built on first use and reused afterwards.
     */
    public DownloadFileDataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new CloudDownloadFileDataStore(cloud);
        }
        return dataStore;
    }
}
