/*
 * Provides FeedDataRepository for Dagger. The static create wraps a provider of
 * FeedDataStoreFactory, and each get resolves it and constructs a new repository around it.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDataRepository_Factory implements Factory<FeedDataRepository> {
  private final Provider<FeedDataStoreFactory> dataStoreFactoryProvider;

  public FeedDataRepository_Factory(Provider<FeedDataStoreFactory> dataStoreFactoryProvider) {
    // Enforced only with assertions enabled. Otherwise a null provider gets through and throws on
    // the first get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public FeedDataRepository get() {
    return new FeedDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<FeedDataRepository> create(
      Provider<FeedDataStoreFactory> dataStoreFactoryProvider) {
    return new FeedDataRepository_Factory(dataStoreFactoryProvider);
  }
}
