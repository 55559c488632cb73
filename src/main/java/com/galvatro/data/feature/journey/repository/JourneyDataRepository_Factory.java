/*
 * Dependency-injection factory that builds a JourneyDataRepository from a JourneyDataStoreFactory
 * obtained from its provider.
 */
package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyDataRepository_Factory implements Factory<JourneyDataRepository> {
    private final Provider<JourneyDataStoreFactory> dataStoreFactoryProvider;

    public JourneyDataRepository_Factory(Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
        // Checked only when assertions are enabled.
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public JourneyDataRepository get() {
        return createInstance();
    }

    public JourneyDataRepository createInstance() {
        // No members injector runs here, because the repository takes everything through its
        // constructor; each call makes a new instance and queries the provider again.
        return new JourneyDataRepository(dataStoreFactoryProvider.get());
    }

    public static Factory<JourneyDataRepository> create(Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
        return new JourneyDataRepository_Factory(dataStoreFactoryProvider);
    }
}
