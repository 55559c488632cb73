/*
 * Dagger provider that builds a new GroupListDataRepository on each get() from whatever store
 * factory the injected provider supplies.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListDataRepository_Factory implements Factory<GroupListDataRepository> {
  private final Provider<GroupListDataStoreFactory> factoryProvider;

  public GroupListDataRepository_Factory(Provider<GroupListDataStoreFactory> factoryProvider) {
    // The null check runs only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GroupListDataRepository get() {
    return new GroupListDataRepository(factoryProvider.get());
  }

  public static Factory<GroupListDataRepository> create(Provider<GroupListDataStoreFactory> factoryProvider) {
    return new GroupListDataRepository_Factory(factoryProvider);
  }
}
