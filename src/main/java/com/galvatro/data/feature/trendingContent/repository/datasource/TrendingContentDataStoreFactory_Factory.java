/*
 * Dagger factory for TrendingContentDataStoreFactory. Each get() asks the four providers for a
 * Context, Cloud, UserWorker and Database, passes them to the constructor in that order, then runs
 * member injection on the new instance before returning it.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingContentDataStoreFactory_Factory implements Factory<TrendingContentDataStoreFactory> {
  /**
   * Runs on each instance after its constructor has taken the four dependencies.
   */
  private final MembersInjector<TrendingContentDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<UserWorker> userWorkerProvider;
  private final Provider<Database> databaseProvider;

  public TrendingContentDataStoreFactory_Factory(MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider, Provider<Database> databaseProvider) {
    // Asserts are checked only when the JVM enables them; otherwise a null provider fails later,
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrendingContentDataStoreFactory get() {
    // Although the class is marked @Singleton, this method builds a new instance on every call, so
    // keeping a single instance is up to whatever wraps this factory.
    TrendingContentDataStoreFactory instance = new TrendingContentDataStoreFactory(contextProvider.get(), cloudProvider.get(), userWorkerProvider.get(), databaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The arguments are only stored, so no dependency is resolved until get() is called.
   */
  public static Factory<TrendingContentDataStoreFactory> create(
      MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider, Provider<Database> databaseProvider) {
    return new TrendingContentDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, userWorkerProvider, databaseProvider);
  }
}
