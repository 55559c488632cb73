/*
 * Dagger factory for ContentAnalyticDataStoreFactory that holds one Provider per constructor
 * argument plus a MembersInjector. Each get() pulls a Context, a Cloud client and a Database from
 * the providers, then constructs a new instance. It runs field injection on that instance before
 * returning it, so callers only ever receive an object that has gone through both steps.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAnalyticDataStoreFactory_Factory implements Factory<ContentAnalyticDataStoreFactory> {
  private final MembersInjector<ContentAnalyticDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  public ContentAnalyticDataStoreFactory_Factory(MembersInjector<ContentAnalyticDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider) {  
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
  public ContentAnalyticDataStoreFactory get() {
    ContentAnalyticDataStoreFactory instance = new ContentAnalyticDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get());
    // Field injection must follow construction because it needs the finished instance. Any field
    // it sets is still unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ContentAnalyticDataStoreFactory> create(MembersInjector<ContentAnalyticDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider) {  
    return new ContentAnalyticDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
