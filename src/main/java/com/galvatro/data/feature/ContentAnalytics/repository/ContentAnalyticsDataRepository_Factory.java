/*
 * Dagger factory that builds a new ContentAnalyticsDataRepository on each get(). It resolves the
 * data-store factory through its Provider at that moment rather than at construction.
 */
package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAnalyticsDataRepository_Factory implements Factory<ContentAnalyticsDataRepository> {
  private final Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider;

  public ContentAnalyticsDataRepository_Factory(Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {  
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ContentAnalyticsDataRepository get() {
    return new ContentAnalyticsDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ContentAnalyticsDataRepository> create(Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {  
    return new ContentAnalyticsDataRepository_Factory(dataStoreFactoryProvider);
  }
}
