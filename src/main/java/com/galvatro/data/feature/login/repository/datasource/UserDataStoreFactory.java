/*
 * Supplies the login data store by lazily building one cloud store from the injected Cloud and
 * then returning that instance on each call.
 */
package com.galvatro.data.feature.login.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link UserDataStore} used for logging in; logging in always needs the server.
 */
@Singleton
public class UserDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    /**
     * Null until getDataStore first runs; held as the concrete cloud type but handed out as the
     * interface.
     */
    private CloudUserDataStore cloudDataStore;

    @Inject
    public UserDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public UserDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudUserDataStore(cloud);
        }
        return cloudDataStore;
    }
}
