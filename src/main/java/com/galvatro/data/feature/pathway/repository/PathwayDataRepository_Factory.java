/*
 * Builds PathwayDataRepository instances for dagger, taking its one dependency from a Provider
 * that is queried again on every get call.
 */
package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayDataRepository_Factory implements Factory<PathwayDataRepository> {
  private final Provider<PathwayDataStoreFactory> dataStoreFactoryProvider;

  public PathwayDataRepository_Factory(Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    // This check only runs when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PathwayDataRepository get() {
    // Each call constructs a new repository; no instance is kept here.
    return new PathwayDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<PathwayDataRepository> create(
      Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    return new PathwayDataRepository_Factory(dataStoreFactoryProvider);
  }
}
