/*
 * Builds SuggestedStreamDataStoreFactory instances for dependency injection. It keeps a members
 * injector and one provider per constructor argument. Each get call pulls values from the four
 * providers, runs the constructor, then lets the members injector fill any injectable members on
 * the new object. The order matters because injection can only act on an instance that already
 * exists.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedStreamDataStoreFactory_Factory
    implements Factory<SuggestedStreamDataStoreFactory> {
  private final MembersInjector<SuggestedStreamDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public SuggestedStreamDataStoreFactory_Factory(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is kept
    // and get fails with a NullPointerException.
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
  public SuggestedStreamDataStoreFactory get() {
    SuggestedStreamDataStoreFactory instance =
        new SuggestedStreamDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get());
    // Members are injected after construction, so anything set this way is not yet available
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SuggestedStreamDataStoreFactory> create(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    // A static shortcut for the constructor, taking the same arguments in the same order.
    return new SuggestedStreamDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
