/*
 * Domain repository that reconfigures the REST client. Each method fetches the data store from
 * RestApiServiceDataStoreFactory and forwards the call to it. requestService maps onto the store's
 * initialize.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class RestApiServiceDataRepository implements RestApiServiceRepository {
    private final RestApiServiceDataStoreFactory dataStoreFactory;

    @Inject
    public RestApiServiceDataRepository(final RestApiServiceDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> requestService(RestAPIServiceParameters parameters) {
        return this.dataStoreFactory.getDataStore().initialize(parameters);
    }

    @Override
    public Observable<Boolean> revert() {
        return this.dataStoreFactory.getDataStore().revert();
    }

    @Override
    public Observable<Boolean> backup() {
        return this.dataStoreFactory.getDataStore().backup();
    }

    @Override
    public void addAccessTokenHeader(String accessToken) {
        // Runs at once rather than on subscription, unlike the three Rx methods above.
        this.dataStoreFactory.getDataStore().addAccessTokenHeader(accessToken);
    }
}
