/*
 * Creates OfflineDataRepository instances by taking an OfflineDataStoreFactory from its provider
 * and passing it to the constructor. No members injector is needed because the repository receives
 * everything through its constructor, and each get() returns a new repository.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDataRepository_Factory implements Factory<OfflineDataRepository> {
  private final Provider<OfflineDataStoreFactory> dataStoreFactoryProvider;

  @Override
  public OfflineDataRepository get() {
      return createRepository( );
  }

  public OfflineDataRepository_Factory(Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {  
      // Checked only when Java assertions are enabled.
      assert dataStoreFactoryProvider != null;
      this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  public OfflineDataRepository createRepository() {
      // The provider is queried on every creation, so the repository gets whatever store factory
      // that binding currently supplies.
      return new OfflineDataRepository(dataStoreFactoryProvider.get());
    }

  public static Factory<OfflineDataRepository> create(Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {  
      return new OfflineDataRepository_Factory(dataStoreFactoryProvider);
  }
}
