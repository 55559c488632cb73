/*
 * Supplies LogoutUserDataRepository objects. On each get call it takes the current
 * LogoutDataStoreFactory from its provider and passes it to the constructor.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUserDataRepository_Factory implements Factory<LogoutUserDataRepository> {
  private final Provider<LogoutDataStoreFactory> dataStoreFactoryProvider;

  public LogoutUserDataRepository_Factory(Provider<LogoutDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LogoutUserDataRepository get() {
    // Builds a new repository on each call and keeps no instance of its own.
    return new LogoutUserDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LogoutUserDataRepository> create(Provider<LogoutDataStoreFactory> dataStoreFactoryProvider) {
    return new LogoutUserDataRepository_Factory(dataStoreFactoryProvider);
  }
}
