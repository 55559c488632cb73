/*
 * Builds DownloadFileDataRepository instances for Dagger. The static create wraps a provider, and
 * each get pulls a DownloadFileDataStoreFactory from it and hands it to the repository
 * constructor.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileDataRepository_Factory implements Factory<DownloadFileDataRepository> {
  private final Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider;

  public DownloadFileDataRepository_Factory(
      Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider) {
    // The assert only runs when the JVM has assertions enabled. Without them a null provider is
    // stored here and throws NullPointerException when get calls it.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public DownloadFileDataRepository get() {
    // Each get builds a new repository around whatever instance the provider returns at that
    // moment.
    return new DownloadFileDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<DownloadFileDataRepository> create(
      Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider) {
    return new DownloadFileDataRepository_Factory(dataStoreFactoryProvider);
  }
}
