/*
 * Provides the web risk data store, creating the cloud-backed one from the injected Cloud on first
 * call and returning it afterwards.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link WebRiskDataStore}; a link check is always asked of the server.
 */
@Singleton
public class WebRiskDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudWebRiskDataStore cloudDataStore;

    @Inject
    public WebRiskDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public WebRiskDataStore getDataStore() {
        // The store is built once and never replaced, so every repository sharing this factory
        // uses one object.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudWebRiskDataStore(cloud);
        }
        return cloudDataStore;
    }
}
