/*
 * Supplies GroupDataRepository instances to the dependency graph, taking the GroupDataStoreFactory
 * from a Provider each time get() runs.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDataRepository_Factory implements Factory<GroupDataRepository> {
  private final Provider<GroupDataStoreFactory> storeFactoryProvider;

  public GroupDataRepository_Factory(Provider<GroupDataStoreFactory> storeFactoryProvider) {
    // assert only checks when assertions are enabled at runtime; otherwise a null provider fails
    // later, in get().
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public GroupDataRepository get() {
    // Constructs a new repository on every call; this factory caches nothing itself.
    return new GroupDataRepository(storeFactoryProvider.get());
  }

  public static Factory<GroupDataRepository> create(
      Provider<GroupDataStoreFactory> storeFactoryProvider) {
    return new GroupDataRepository_Factory(storeFactoryProvider);
  }
}
