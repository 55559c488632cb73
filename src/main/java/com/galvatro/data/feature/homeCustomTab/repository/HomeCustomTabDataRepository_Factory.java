/*
 * Dependency-injection factory that creates HomeCustomTabDataRepository through its constructor,
 * taking the data store factory from a provider at creation time.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabDataRepository_Factory implements Factory<HomeCustomTabDataRepository> {
    private final Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider;

    public HomeCustomTabDataRepository_Factory(Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // createInstance.
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public HomeCustomTabDataRepository get() {
        return createInstance();
    }

    public HomeCustomTabDataRepository createInstance() {
        // Each call builds a new repository and asks the provider again, so whether repositories
        // share a data store factory depends on that provider's binding.
        return new HomeCustomTabDataRepository(dataStoreFactoryProvider.get());
    }

    public static Factory<HomeCustomTabDataRepository> create(Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider) {
        return new HomeCustomTabDataRepository_Factory(dataStoreFactoryProvider);
    }
}
