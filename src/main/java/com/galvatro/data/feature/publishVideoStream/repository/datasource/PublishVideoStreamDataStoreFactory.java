/*
 * Supplies the publish-video-stream data store. It builds one cloud-backed store from the injected
 * Cloud on first request and returns that same object on every later call.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link PublishVideoStreamDataStore}; publishing a stream always talks to the server.
 */
@Singleton
public class PublishVideoStreamDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudPublishVideoStreamDataStore cloudDataStore;

    @Inject
    public PublishVideoStreamDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public PublishVideoStreamDataStore getDataStore() {
        // The first call creates the store and later calls reuse it, so every caller shares one
        // instance for as long as this factory lives.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudPublishVideoStreamDataStore(cloud);
        }
        return cloudDataStore;
    }
}
