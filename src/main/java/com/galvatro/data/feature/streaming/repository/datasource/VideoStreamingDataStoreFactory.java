package com.galvatro.data.feature.streaming.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link VideoStreamingDataStore} for joining, leaving and watching live streams, which
 * are all server calls.
 */
@Singleton
public class VideoStreamingDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public VideoStreamingDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public VideoStreamingDataStore createInstance() {
        return new CloudVideoStreamingDataStore(cloud);
    }
}
