/*
 * Dagger factory that builds a TodayLearningDataRepository on each get() and supplies the store
 * factory from its provider.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayLearningDataRepository_Factory implements Factory<TodayLearningDataRepository> {
  private final Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider;

  public TodayLearningDataRepository_Factory(Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    // Assertions run only when the JVM has them enabled; otherwise a null provider shows up later
    // as a NullPointerException in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TodayLearningDataRepository get() {
    // The provider is read on each get() call, not when this factory is created.
    return new TodayLearningDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<TodayLearningDataRepository> create(
      Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    return new TodayLearningDataRepository_Factory(dataStoreFactoryProvider);
  }
}
