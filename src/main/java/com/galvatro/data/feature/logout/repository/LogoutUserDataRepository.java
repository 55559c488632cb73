/*
 * Carries out logout for the domain layer. On each call it asks the injected
 * LogoutDataStoreFactory for a data store and returns that store's Single<Boolean>. As a
 * singleton, it shares one instance and one factory.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStore;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class LogoutUserDataRepository implements LogoutUserRepository {

    private final LogoutDataStoreFactory dataStoreFactory;

    @Inject
    public LogoutUserDataRepository(LogoutDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }


    @Override
    public Single<Boolean> logout() {
        // The store is looked up on every call, so whichever store the factory hands out at that
        // moment is used.
        LogoutDataStore dataStore = dataStoreFactory.getDataStore();
        return dataStore.logout();
    }
}
