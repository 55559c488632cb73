/*
 * Dagger factory that builds a CreateChannelV2DataRepository from a provider of
 * ChannelV2DataStoreFactory; create only wraps the provider, and get does the construction.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2DataRepository_Factory implements Factory<CreateChannelV2DataRepository> {
  private final Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider;

  public CreateChannelV2DataRepository_Factory(
      Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider goes
    // unnoticed until get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CreateChannelV2DataRepository get() {
    // Asks the provider again and builds a new repository on each call.
    return new CreateChannelV2DataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CreateChannelV2DataRepository> create(
      Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    return new CreateChannelV2DataRepository_Factory(dataStoreFactoryProvider);
  }
}
