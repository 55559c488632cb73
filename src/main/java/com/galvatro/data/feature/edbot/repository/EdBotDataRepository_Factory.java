/*
 * Supplies EdBotDataRepository to Dagger. The static create wraps a provider of
 * EdBotDataStoreFactory, and every get resolves it and builds a new repository around the result.
 */
package com.galvatro.data.feature.edbot.repository;

import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EdBotDataRepository_Factory implements Factory<EdBotDataRepository> {
  private final Provider<EdBotDataStoreFactory> dataStoreFactoryProvider;

  public EdBotDataRepository_Factory(Provider<EdBotDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when assertions are enabled. Without them a null provider is kept and throws
    // when get calls it.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public EdBotDataRepository get() {
    return new EdBotDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<EdBotDataRepository> create(
      Provider<EdBotDataStoreFactory> dataStoreFactoryProvider) {
    return new EdBotDataRepository_Factory(dataStoreFactoryProvider);
  }
}
