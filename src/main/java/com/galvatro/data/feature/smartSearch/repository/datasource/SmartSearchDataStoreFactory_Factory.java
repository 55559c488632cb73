/*
 * Dagger factory for SmartSearchDataStoreFactory. It holds one provider per constructor argument
 * plus a members injector. Each get call takes a value from every provider, constructs the
 * factory, and runs member injection on it before returning it. create is a static shortcut to the
 * constructor with the same arguments.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartSearchDataStoreFactory_Factory implements Factory<SmartSearchDataStoreFactory> {
  /**
   * Performs field and method injection after construction, which is why get calls it before
   * returning the new instance.
   */
  private final MembersInjector<SmartSearchDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<SmartSearchWorker> smartSearchWorkerProvider;

  public SmartSearchDataStoreFactory_Factory(
      MembersInjector<SmartSearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> smartSearchWorkerProvider) {
    // Each argument is checked only by assert, which runs only when the JVM has assertions
    // enabled; without them, a null is stored and shows up as a NullPointerException in get.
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
    assert smartSearchWorkerProvider != null;
    this.smartSearchWorkerProvider = smartSearchWorkerProvider;
  }

  @Override
  public SmartSearchDataStoreFactory get() {
    // Providers are read in the constructor's order: context, cloud, database, cache, worker.
    // Every get call asks each provider again, and nothing is cached in this class.
    SmartSearchDataStoreFactory factory =
        new SmartSearchDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            smartSearchWorkerProvider.get());
    // Member injection comes after the constructor has run, so injected members are not yet set
    // while the constructor body executes.
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Arguments must be given in the constructor's order: members injector, context, cloud,
   * database, cache, worker.
   */
  public static Factory<SmartSearchDataStoreFactory> create(
      MembersInjector<SmartSearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> smartSearchWorkerProvider) {
    return new SmartSearchDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        smartSearchWorkerProvider);
  }
}
