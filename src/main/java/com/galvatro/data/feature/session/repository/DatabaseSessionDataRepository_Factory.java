/*
 * Dagger factory that builds a new DatabaseSessionDataRepository on each get call from the
 * SessionDataStoreFactory its provider returns at that moment; create wraps the constructor.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseSessionDataRepository_Factory
        implements Factory<DatabaseSessionDataRepository> {
    private final Provider<SessionDataStoreFactory> dataStoreFactoryProvider;

    public DatabaseSessionDataRepository_Factory(
            Provider<SessionDataStoreFactory> dataStoreFactoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // on the first get.
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public DatabaseSessionDataRepository get() {
        return new DatabaseSessionDataRepository(dataStoreFactoryProvider.get());
    }

    public static Factory<DatabaseSessionDataRepository> create(
            Provider<SessionDataStoreFactory> dataStoreFactoryProvider) {
        return new DatabaseSessionDataRepository_Factory(dataStoreFactoryProvider);
    }
}
