/*
 * Dagger Factory that creates a new RestApiServiceDataRepository on each get(), passing in the
 * store factory taken from its provider. It keeps no instance itself.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiServiceDataRepository_Factory implements Factory<RestApiServiceDataRepository> {
  private final Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider;

  public RestApiServiceDataRepository_Factory(
      Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails on the first
    // get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public RestApiServiceDataRepository get() {
    return create();
  }

  private RestApiServiceDataRepository create() {
    return new RestApiServiceDataRepository(
        dataStoreFactoryProvider.get()
        );
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<RestApiServiceDataRepository> create(Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    return new RestApiServiceDataRepository_Factory(dataStoreFactoryProvider);
  }
}
