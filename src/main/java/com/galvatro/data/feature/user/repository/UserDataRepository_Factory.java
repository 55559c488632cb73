/*
 * Dagger factory for UserDataRepository: each get() asks the provider for a store factory and
 * constructs a new repository, while create() only wraps the provider.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<UserDataStoreFactory> storeFactoryProvider;

  public UserDataRepository_Factory(Provider<UserDataStoreFactory> storeFactoryProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider fails
    // later, in get().
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public UserDataRepository get() {
    return new UserDataRepository(storeFactoryProvider.get());
  }

  public static Factory<UserDataRepository> create(Provider<UserDataStoreFactory> storeFactoryProvider) {
    return new UserDataRepository_Factory(storeFactoryProvider);
  }
}
