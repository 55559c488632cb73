/*
 * Dagger Factory that builds LearningQueueDataStoreFactory from providers of a Context, Cloud,
 * Database, UserWorker and UserAssignmentWorker. Each get() pulls one value from every provider
 * and calls the constructor. It then runs the members injector on the new object before returning
 * it.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueueDataStoreFactory_Factory implements Factory<LearningQueueDataStoreFactory> {
  private final MembersInjector<LearningQueueDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<UserAssignmentWorker> userAssignmentWorkerProvider;

  public LearningQueueDataStoreFactory_Factory(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    // Assertions run only when they are enabled. Without them a null provider is accepted here and
    // fails at the first get().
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
    assert userAssignmentWorkerProvider != null;
    this.userAssignmentWorkerProvider = userAssignmentWorkerProvider;
  }

  @Override
  public LearningQueueDataStoreFactory get() {
    return createInstance();
  }

  /**
   * A new factory object is built on each call. Arguments follow the constructor's parameter
   * order, and because all five types differ, a swapped pair fails to compile instead of silently
   * miswiring.
   */
  public LearningQueueDataStoreFactory createInstance() {
    LearningQueueDataStoreFactory factory = new LearningQueueDataStoreFactory(
        contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userWorkerProvider.get(), userAssignmentWorkerProvider.get());
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Static entry point, the same as calling the constructor with these six arguments.
   */
  public static Factory<LearningQueueDataStoreFactory> create(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    return new LearningQueueDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider, userAssignmentWorkerProvider);
  }
}
