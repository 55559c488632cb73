/*
 * Supplies the channel data store by building a single cloud-backed store from the injected Cloud
 * on first request and reusing it afterwards.
 */
package com.galvatro.data.feature.channelV2.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelV2DataStoreFactory extends BaseDataStoreFactory {

    /**
     * Stays null until getDataStore first runs.
     */
    private ChannelV2DataStore dataStore;
    private Cloud cloud;

    /**
     * The Context is used only by the base factory.
     */
    @Inject
    public ChannelV2DataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Only a cloud store exists. It is built on first use and reused afterwards.
     */
    public ChannelV2DataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new CloudChannelV2DataStore(cloud);
        }
        return dataStore;
    }
}
