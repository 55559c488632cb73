package com.galvatro.data.feature.logout.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link LogoutDataStore}; logging out is a server request, so it is the cloud store.
 */
@Singleton
public class LogoutDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudLogoutDataStore cloudDataStore;

    @Inject
    public LogoutDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public LogoutDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudLogoutDataStore(cloud);
        }
        return cloudDataStore;
    }
}
