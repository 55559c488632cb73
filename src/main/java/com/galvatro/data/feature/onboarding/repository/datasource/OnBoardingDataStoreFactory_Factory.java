/*
 * Dagger factory that builds an OnBoardingDataStoreFactory on every get(). It draws one instance
 * from each of the four providers, passes them to the constructor in the order context, cloud,
 * userWorker, database, and then runs the members injector on the new object. The static create
 * method only wraps the constructor.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingDataStoreFactory_Factory
    implements Factory<OnBoardingDataStoreFactory> {
  /**
   * Fills any members of the new factory that are marked for injection. It runs after
   * construction, so values it sets are not yet present while the constructor runs.
   */
  private final MembersInjector<OnBoardingDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Database> databaseProvider;

  public OnBoardingDataStoreFactory_Factory(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    // Each null check runs only with JVM assertions enabled; otherwise a null shows up later, in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnBoardingDataStoreFactory get() {
    OnBoardingDataStoreFactory factory =
        new OnBoardingDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            userWorkerProvider.get(),
            databaseProvider.get());
    // Must come after construction, because it works on the finished instance that is then
    // returned.
    membersInjector.injectMembers(factory);
    return factory;
  }

  public static Factory<OnBoardingDataStoreFactory> create(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    return new OnBoardingDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, userWorkerProvider, databaseProvider);
  }
}
