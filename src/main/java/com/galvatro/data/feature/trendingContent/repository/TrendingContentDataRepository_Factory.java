/*
 * Dagger factory that creates a TrendingContentDataRepository on each get() and passes in the
 * store factory taken from its provider at that time.
 */
package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingContentDataRepository_Factory implements Factory<TrendingContentDataRepository> {
  private final Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider;

  public TrendingContentDataRepository_Factory(Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider) {
    // With assertions disabled, a null provider is only noticed when get() calls it.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TrendingContentDataRepository get() {
    // No member injection runs here; the repository receives everything it needs through its
    // constructor.
    return new TrendingContentDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<TrendingContentDataRepository> create(
      Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider) {
    return new TrendingContentDataRepository_Factory(dataStoreFactoryProvider);
  }
}
