package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;

import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps one {@link RestApiServiceDataStore}, so that a backup and the revert that follows it see the
 * same saved endpoint and token.
 */
@Singleton
public class RestApiServiceDataStoreFactory extends BaseDataStoreFactory {

    private final Context context;
    private final RestApiServiceWorker worker;
    private CloudRestApiServiceDataStore cloudDataStore;

    @Inject
    public RestApiServiceDataStoreFactory(Context context, RestApiServiceWorker worker) {
        super(context);
        this.context = context;
        this.worker = worker;
    }

    public RestApiServiceDataStore getDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudRestApiServiceDataStore(context, galvatroService, worker);
        }
        return cloudDataStore;
    }
}
