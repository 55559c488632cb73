/*
 * Builds SessionDataStoreFactory instances for Dagger from a provider of Database and a provider
 * of Cache.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataStoreFactory_Factory implements Factory<SessionDataStoreFactory> {
  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  public SessionDataStoreFactory_Factory(Provider<Database> databaseProvider, Provider<Cache> cacheProvider) {
    // These null checks run only when Java assertions are enabled, and otherwise null providers
    // are accepted.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SessionDataStoreFactory get() {
    // Each get asks both providers again and constructs a new SessionDataStoreFactory, and this
    // class keeps no instance.
    return new SessionDataStoreFactory(databaseProvider.get(), cacheProvider.get());
  }

  public static Factory<SessionDataStoreFactory> create(Provider<Database> databaseProvider, Provider<Cache> cacheProvider) {
    // Static shortcut that wraps the two providers in a new instance.
    return new SessionDataStoreFactory_Factory(databaseProvider, cacheProvider);
  }
}
