/*
 * Dagger factory that builds DetailedCardDataStoreFactory in two steps. First, constructor
 * injection with the context, cloud, database and cache taken from their providers; then members
 * injection on the finished object. Each get() call pulls from each provider once and returns a
 * new instance.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardDataStoreFactory_Factory implements Factory<DetailedCardDataStoreFactory> {
  private final MembersInjector<DetailedCardDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  public DetailedCardDataStoreFactory_Factory(MembersInjector<DetailedCardDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider, Provider<Cache> cacheProvider) {  
    // These null checks apply only when JVM assertions are enabled; otherwise a null argument
    // shows up later as a NullPointerException in get().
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
  }

  @Override
  public DetailedCardDataStoreFactory get() {  
    DetailedCardDataStoreFactory instance = new DetailedCardDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get());
    // Must come after construction, because members injection fills fields and methods of an
    // object that already exists; without this call, any injected members would stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DetailedCardDataStoreFactory> create(MembersInjector<DetailedCardDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider, Provider<Cache> cacheProvider) {  
    return new DetailedCardDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider);
  }
}
