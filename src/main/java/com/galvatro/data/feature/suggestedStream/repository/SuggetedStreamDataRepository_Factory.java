/*
 * Supplies SuggetedStreamDataRepository instances for dependency injection, building a new
 * repository on each get call from whatever data store factory the held provider returns.
 */
package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggetedStreamDataRepository_Factory implements Factory<SuggetedStreamDataRepository> {
  private final Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider;

  public SuggetedStreamDataRepository_Factory(
      Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider) {
    // The assert runs only when Java assertions are enabled; without them a null provider is
    // stored and the failure surfaces as a NullPointerException in get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SuggetedStreamDataRepository get() {
    return new SuggetedStreamDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SuggetedStreamDataRepository> create(
      Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider) {
    return new SuggetedStreamDataRepository_Factory(dataStoreFactoryProvider);
  }
}
