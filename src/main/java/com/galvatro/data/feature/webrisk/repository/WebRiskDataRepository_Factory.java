/*
 * Creates WebRiskDataRepository instances for Dagger from a provider of its store factory,
 * building a new repository on each get() call.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No members injector is held, because the repository receives its only dependency through the
 * constructor.
 */
public final class WebRiskDataRepository_Factory implements Factory<WebRiskDataRepository> {
  private final Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider;

  public WebRiskDataRepository_Factory(Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WebRiskDataRepository get() {
    return new WebRiskDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WebRiskDataRepository> create(Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    return new WebRiskDataRepository_Factory(dataStoreFactoryProvider);
  }
}
