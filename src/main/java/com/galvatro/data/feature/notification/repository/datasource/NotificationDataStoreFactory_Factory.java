/*
 * Builds NotificationDataStoreFactory instances on demand. Each get call takes a fresh Context,
 * Cloud, Database and NotificationWorker from the four providers, constructs the factory with them
 * in that order, and then runs the members injector on the new object before returning it. The
 * static create method wraps the given providers in a new instance.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.notification.worker.NotificationWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataStoreFactory_Factory implements Factory<NotificationDataStoreFactory> {
  private final MembersInjector<NotificationDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<NotificationWorker> workerProvider;

  public NotificationDataStoreFactory_Factory(
      MembersInjector<NotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> workerProvider) {
    // These checks reject null providers only when JVM assertions are enabled; otherwise a null is
    // stored and only fails when get calls it.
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
  public NotificationDataStoreFactory get() {
    // The argument order must match the constructor: context, cloud, database, worker.
    NotificationDataStoreFactory instance =
        new NotificationDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            workerProvider.get());
    // Member injection runs after construction, so injected fields are unset while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new wrapper on every call; the providers themselves decide whether the dependencies
   * are shared.
   */
  public static Factory<NotificationDataStoreFactory> create(
      MembersInjector<NotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> workerProvider) {
    return new NotificationDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
