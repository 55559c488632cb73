/*
 * Supplies TeamActivityDataRepository instances for dependency injection, creating a new one on
 * each get call with whatever data store factory the provider returns.
 */
package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityDataRepository_Factory implements Factory<TeamActivityDataRepository> {
  private final Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider;

  public TeamActivityDataRepository_Factory(
      Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept until get
    // throws a NullPointerException.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TeamActivityDataRepository get() {
    return new TeamActivityDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<TeamActivityDataRepository> create(
      Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    return new TeamActivityDataRepository_Factory(dataStoreFactoryProvider);
  }
}
