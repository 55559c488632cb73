/*
 * Supplies the channel-curation data store. Unlike the lazily cached factories, it builds a new
 * cloud store from the injected Cloud on every create() call.
 */
package com.galvatro.data.feature.curate;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurateChannelDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Final and the only state, so the factory never changes after construction.
     */
    private final Cloud cloud;

    @Inject
    public CurateChannelDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Builds a new cloud store on every call.
     */
    public CurateChannelDataStore create() {
        return new CloudCurateChannelDataStore(cloud);
    }
}
