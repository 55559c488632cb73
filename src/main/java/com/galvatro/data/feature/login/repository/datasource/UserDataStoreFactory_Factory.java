/*
 * Builds UserDataStoreFactory instances on demand. Each get call takes a fresh Context and Cloud
 * from the two providers, constructs the factory with them, and then runs the members injector on
 * the new object before returning it.
 */
package com.galvatro.data.feature.login.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final MembersInjector<UserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public UserDataStoreFactory_Factory(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // These null checks run only when JVM assertions are enabled; with assertions off, a null
    // provider is stored and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    UserDataStoreFactory instance =
        new UserDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection happens after the constructor returns, so injected fields are not yet set
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the three providers in a new instance on every call; nothing is
   * cached.
   */
  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new UserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
