/*
 * Builds LogoutDataStoreFactory instances on demand. Each get call takes a fresh Context and Cloud
 * from the providers, constructs the factory with them, and then runs the members injector on the
 * new object before returning it.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutDataStoreFactory_Factory implements Factory<LogoutDataStoreFactory> {
  private final MembersInjector<LogoutDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LogoutDataStoreFactory_Factory(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // kept and fails when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LogoutDataStoreFactory get() {
    LogoutDataStoreFactory instance =
        new LogoutDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection runs after construction, so the constructor cannot rely on any injected
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns a new wrapper around the given providers on each call.
   */
  public static Factory<LogoutDataStoreFactory> create(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LogoutDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
