/*
 * Supplies WalletDataRepository instances to the dependency graph. It pulls a
 * WalletDataStoreFactory from the provider and calls the injecting constructor.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDataRepository_Factory implements Factory<WalletDataRepository> {
  private final Provider<WalletDataStoreFactory> dataStoreFactoryProvider;

  public WalletDataRepository_Factory(Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    // The assert only fires when JVM assertions are enabled; otherwise a null provider is accepted
    // here and fails later in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WalletDataRepository get() {
    // Each call builds a new repository; get() itself never reuses a previous instance.
    return new WalletDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WalletDataRepository> create(Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    return new WalletDataRepository_Factory(dataStoreFactoryProvider);
  }
}
