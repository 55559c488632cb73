/*
 * Builds OfflineDataStoreFactory instances by fetching a Context and a Database from their
 * providers, passing both to the constructor, and then running the members injector on the result.
 * Injection needs an existing instance, so it always comes after construction. Each get() creates
 * a new factory and queries both providers again.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;

import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDataStoreFactory_Factory implements Factory<OfflineDataStoreFactory> {
  private final MembersInjector<OfflineDataStoreFactory> injector;
  
  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  @Override
  public OfflineDataStoreFactory get() {
    return createFactory( );
  }

  public OfflineDataStoreFactory_Factory(MembersInjector<OfflineDataStoreFactory> injector, Provider<Context> contextProvider, Provider<Database> databaseProvider) {  
    // These assertions only run when Java assertions are enabled, so null providers may otherwise
    // go unnoticed until createFactory.
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public OfflineDataStoreFactory createFactory() {
    // Context comes before Database, matching the constructor's parameter order.
    OfflineDataStoreFactory instance = new OfflineDataStoreFactory(contextProvider.get(), databaseProvider.get());
    // Without this call, any members the factory declares for field injection would stay unset.
    injector.injectMembers(instance);
    return instance;
  }

  public static Factory<OfflineDataStoreFactory> create(MembersInjector<OfflineDataStoreFactory> injector, Provider<Context> contextProvider, Provider<Database> databaseProvider) {  
    return new OfflineDataStoreFactory_Factory(injector, contextProvider, databaseProvider);
  }
}
