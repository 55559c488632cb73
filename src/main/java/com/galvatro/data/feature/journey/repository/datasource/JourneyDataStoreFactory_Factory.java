/*
 * Dagger Factory that builds JourneyDataStoreFactory from providers of a Context, a Cloud and a
 * UserWorker. Each get() pulls a fresh value from each provider and calls the constructor. It then
 * runs the members injector on the result, so constructor arguments are set before any injected
 * fields or methods.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyDataStoreFactory_Factory implements Factory<JourneyDataStoreFactory> {
  private final MembersInjector<JourneyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public JourneyDataStoreFactory_Factory(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public JourneyDataStoreFactory get() {
    return createInstance();
  }

  /**
   * Builds a new instance on every call; this factory keeps none.
   */
  public JourneyDataStoreFactory createInstance() {
    JourneyDataStoreFactory factory = new JourneyDataStoreFactory(
        contextProvider.get(), cloudProvider.get(), userWorkerProvider.get());
    membersInjector.injectMembers(factory);
    return factory;
  }

  public static Factory<JourneyDataStoreFactory> create(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new JourneyDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, userWorkerProvider);
  }
}
