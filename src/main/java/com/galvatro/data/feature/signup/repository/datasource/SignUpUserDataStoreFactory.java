/*
 * Holds one lazily created CloudSignUpUserDataStore built from the injected Cloud and hands it out
 * for every request; the Context is passed only to BaseDataStoreFactory.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link SignUpUserDataStore} used for sign-up.
 */
@Singleton
public class SignUpUserDataStoreFactory extends BaseDataStoreFactory{

    private final Cloud cloud;

    private CloudSignUpUserDataStore cloudDataStore;


    @Inject
    public SignUpUserDataStoreFactory(Context context,
                                 Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }


    // Only a cloud store exists, so the requested type is not used.
    public SignUpUserDataStore getDataStore(int datastoreType) {
        return getCloudDataStore();
    }

    public SignUpUserDataStore getCloudDataStore() {
        // The store is created on the first call and the same instance is returned afterward, so
        // all callers of one factory share one store.
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudSignUpUserDataStore(this.cloud);
        }

        return this.cloudDataStore;
    }

}
