/*
 * Supplies CreatePathwayDataRepository to the dependency graph: get() takes a data store factory
 * from the provider and passes it to the repository constructor, building a new repository on
 * every call.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayDataRepository_Factory implements Factory<CreatePathwayDataRepository> {
  private final Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider;

  public CreatePathwayDataRepository_Factory(
      Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails with a NullPointerException at the first get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CreatePathwayDataRepository get() {
    return new CreatePathwayDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<CreatePathwayDataRepository> create(
      Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider) {
    return new CreatePathwayDataRepository_Factory(dataStoreFactoryProvider);
  }
}
