/*
 * Builds ChannelDataStoreFactory from five providers and then runs a members injector on the new
 * object, so constructor injection happens first and member injection second. Each get calls
 * newInstance, so every call reads fresh values from the providers and returns a new factory.
 * create is the static entry point that stores the injector and the providers.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDataStoreFactory_Factory implements Factory<ChannelDataStoreFactory> {
  private final MembersInjector<ChannelDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<ChannelWorker> workerProvider;

  public ChannelDataStoreFactory_Factory(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    // These asserts check the arguments only when the JVM runs with assertions enabled; without
    // them a null provider or injector is stored and fails at first use.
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
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public ChannelDataStoreFactory get() {
    return newInstance();
  }

  public ChannelDataStoreFactory newInstance() {
    ChannelDataStoreFactory instance =
        new ChannelDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            workerProvider.get());
    // Needs a built instance, so it must come after the constructor call and before the instance
    // is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChannelDataStoreFactory> create(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    return new ChannelDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        workerProvider);
  }
}
