/*
 * Dagger factory that builds a SmartSearchDataRepository from a provider of its data store
 * factory. create wraps the provider, and each get call builds a repository from the provider's
 * current value.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartSearchDataRepository_Factory implements Factory<SmartSearchDataRepository> {
  private final Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider;

  public SmartSearchDataRepository_Factory(
      Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    // This assert runs only when assertions are enabled; without it, a null provider is stored and
    // fails only when get is called.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SmartSearchDataRepository get() {
    // No instance is cached here, so each call returns a new repository.
    return new SmartSearchDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SmartSearchDataRepository> create(
      Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    return new SmartSearchDataRepository_Factory(dataStoreFactoryProvider);
  }
}
