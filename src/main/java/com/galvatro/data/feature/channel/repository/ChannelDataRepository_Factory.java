/*
 * Builds ChannelDataRepository from a provider of ChannelDataStoreFactory. The provider is read on
 * each get, and create is the static entry point.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDataRepository_Factory implements Factory<ChannelDataRepository> {
  private final Provider<ChannelDataStoreFactory> dataStoreFactoryProvider;

  public ChannelDataRepository_Factory(Provider<ChannelDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // later, in get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ChannelDataRepository get() {
    return new ChannelDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ChannelDataRepository> create(
      Provider<ChannelDataStoreFactory> dataStoreFactoryProvider) {
    return new ChannelDataRepository_Factory(dataStoreFactoryProvider);
  }
}
