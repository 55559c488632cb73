/*
 * Dagger factory that creates a new LaunchDarklyDataRepository on each get(). It passes in the
 * data-store factory obtained from its Provider at that moment.
 */
package com.galvatro.data.feature.LaunchDarkly;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchDarklyDataRepository_Factory implements Factory<LaunchDarklyDataRepository> {
  private final Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider;

  public LaunchDarklyDataRepository_Factory(Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider) {  
    // Like the other asserts in these factories, this null check runs only with assertions
    // enabled.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LaunchDarklyDataRepository get() {
    return new LaunchDarklyDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LaunchDarklyDataRepository> create(Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider) {  
    return new LaunchDarklyDataRepository_Factory(dataStoreFactoryProvider);
  }
}
