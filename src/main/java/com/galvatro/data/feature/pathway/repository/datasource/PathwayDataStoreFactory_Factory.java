/*
 * Creates PathwayDataStoreFactory for dagger. It pulls the context, cloud, database, cache and
 * user worker from their providers, passes them to the constructor, and then runs the members
 * injector on the new object. Every get call repeats this and returns a fresh factory.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider for each constructor parameter, plus a members injector for anything injected
 * after construction.
 */
public final class PathwayDataStoreFactory_Factory implements Factory<PathwayDataStoreFactory> {
  private final MembersInjector<PathwayDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public PathwayDataStoreFactory_Factory(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    // These assertions only take effect when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public PathwayDataStoreFactory get() {
    // The providers are called in constructor parameter order, each one once per get call.
    PathwayDataStoreFactory factory =
        new PathwayDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            userWorkerProvider.get());
    // Member injection runs after the constructor returns, so the constructor cannot rely on
    // injected members.
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Static entry point that only wraps the six arguments in a new factory; nothing is built until
   * get is called.
   */
  public static Factory<PathwayDataStoreFactory> create(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new PathwayDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        userWorkerProvider);
  }
}
