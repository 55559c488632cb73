/*
 * Dagger factory that builds a new SearchDataRepository on each get call, taking the
 * SearchDataStoreFactory from its provider at that moment; create is a static shortcut for the
 * constructor.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
    private final Provider<SearchDataStoreFactory> dataStoreFactoryProvider;

    public SearchDataRepository_Factory(Provider<SearchDataStoreFactory> dataStoreFactoryProvider) {
        // The assertion only fires when the JVM runs with assertions enabled; without them a null
        // provider is kept and get throws when it dereferences it.
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    }

    @Override
    public SearchDataRepository get() {
        return new SearchDataRepository(dataStoreFactoryProvider.get());
    }

    public static Factory<SearchDataRepository> create(Provider<SearchDataStoreFactory> dataStoreFactoryProvider) {
        return new SearchDataRepository_Factory(dataStoreFactoryProvider);
    }
}
