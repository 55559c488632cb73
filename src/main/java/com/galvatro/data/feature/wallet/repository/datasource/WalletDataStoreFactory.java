/*
 * Provides the wallet data store, creating the cloud-backed one on first call and returning that
 * same instance afterwards.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link WalletDataStore}; wallet and payment data always come from the server.
 */
@Singleton
public class WalletDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudWalletDataStore cloudDataStore;

    @Inject
    public WalletDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public WalletDataStore getDataStore() {
        // The field is null only until the first getDataStore call and is never reset, so the
        // store lives as long as this factory.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudWalletDataStore(cloud);
        }
        return cloudDataStore;
    }
}
