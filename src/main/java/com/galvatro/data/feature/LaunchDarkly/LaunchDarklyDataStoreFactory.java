package com.galvatro.data.feature.LaunchDarkly;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Flags are only read from the server, so every request gets the one cloud store.
 */
@Singleton
public class LaunchDarklyDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudLaunchDarklyStore cloudDataStore;

    @Inject
    public LaunchDarklyDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public LDDataStore create() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudLaunchDarklyStore(cloud);
        }
        return cloudDataStore;
    }
}
