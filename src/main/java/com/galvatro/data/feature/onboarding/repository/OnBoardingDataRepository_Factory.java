/*
 * Dagger factory that builds a new OnBoardingDataRepository on every get(). It takes the data
 * store factory from its provider at that moment.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingDataRepository_Factory implements Factory<OnBoardingDataRepository> {
  private final Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider;

  public OnBoardingDataRepository_Factory(
      Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public OnBoardingDataRepository get() {
    // Calls the provider each time, so the repository gets whatever instance the provider's own
    // scope supplies.
    return new OnBoardingDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<OnBoardingDataRepository> create(
      Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    return new OnBoardingDataRepository_Factory(dataStoreFactoryProvider);
  }
}
