/*
 * Builds FeedDataStoreFactory objects for Dagger. get takes a Context, Cloud, Database and
 * UserWorker from their providers, passes them to the @Inject constructor and then runs member
 * injection on the result; create wraps the five dependencies in a new factory.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDataStoreFactory_Factory implements Factory<FeedDataStoreFactory> {
  private final MembersInjector<FeedDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public FeedDataStoreFactory_Factory(
      MembersInjector<FeedDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public FeedDataStoreFactory get() {
    // Each call asks every provider again and builds a new object; this class keeps no cached
    // instance, so any sharing must come from scoping outside it.
    FeedDataStoreFactory instance =
        new FeedDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get());
    // Member injection needs the constructed instance, so it has to follow the constructor call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedDataStoreFactory> create(
      MembersInjector<FeedDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new FeedDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
