/*
 * Produces EdBotDataStoreFactory objects by constructing each one from a Context, a Cloud and a
 * Database pulled from their providers, then passing it through the MembersInjector. The static
 * create takes all four dependencies in the constructor's order. Member injection must follow
 * construction, since it works on the finished instance.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EdBotDataStoreFactory_Factory implements Factory<EdBotDataStoreFactory> {
  private final MembersInjector<EdBotDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<Database> databaseProvider;

  public EdBotDataStoreFactory_Factory(MembersInjector<EdBotDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    // Each assert guards one dependency only when assertions are enabled. Otherwise nulls are
    // stored and surface as NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EdBotDataStoreFactory get() {
    EdBotDataStoreFactory factory =
        new EdBotDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get());
    membersInjector.injectMembers(factory);
    return factory;
  }

  public static Factory<EdBotDataStoreFactory> create(
      MembersInjector<EdBotDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new EdBotDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
