/*
 * Dagger factory for PublishVideoStreamDataRepository. It asks its provider for a data store
 * factory and builds a new repository on each get call, without keeping the instance.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamDataRepository_Factory implements Factory<PublishVideoStreamDataRepository> {
  private final Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider;

  public PublishVideoStreamDataRepository_Factory(
      Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PublishVideoStreamDataRepository get() {
    return new PublishVideoStreamDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static creation method that wraps the given provider; nothing is built until get is called.
   */
  public static Factory<PublishVideoStreamDataRepository> create(
      Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
    return new PublishVideoStreamDataRepository_Factory(dataStoreFactoryProvider);
  }
}
