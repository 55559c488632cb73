/*
 * Builds TeamActivityDataStoreFactory instances for dependency injection. It holds a members
 * injector plus providers for the context, cloud client, database and worker. Every get call reads
 * one value from each provider, constructs a new factory from them, then passes it to the members
 * injector before returning it. Whether the result is shared is left to whatever calls get.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityDataStoreFactory_Factory
    implements Factory<TeamActivityDataStoreFactory> {
  private final MembersInjector<TeamActivityDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserTeamActivityWorker> workerProvider;

  public TeamActivityDataStoreFactory_Factory(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> workerProvider) {
    // These asserts act only when Java assertions are enabled; with them off a null argument is
    // stored and get later fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public TeamActivityDataStoreFactory get() {
    TeamActivityDataStoreFactory instance =
        new TeamActivityDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), databaseProvider.get(), workerProvider.get());
    // Injection must follow construction because it works on an existing instance, so fields it
    // sets are not visible inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TeamActivityDataStoreFactory> create(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> workerProvider) {
    return new TeamActivityDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
