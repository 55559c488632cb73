/*
 * Dagger factory that builds a fresh AssignmentDataStoreFactory on every get(). It pulls a
 * Context, a Cloud and an AssignmentWorker from their providers and passes them to the
 * constructor. It then runs the members injector on the new instance before returning it.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentDataStoreFactory_Factory implements Factory<AssignmentDataStoreFactory> {
  private final MembersInjector<AssignmentDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<AssignmentWorker> workerProvider;

  public AssignmentDataStoreFactory_Factory(
      MembersInjector<AssignmentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> workerProvider) {
    // Each null check here runs only with Java assertions enabled. In a normal run a null argument
    // is stored and only surfaces once get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public AssignmentDataStoreFactory get() {
    AssignmentDataStoreFactory instance =
        new AssignmentDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), workerProvider.get());
    // Member injection needs an instance that already exists, so it must come after the
    // constructor. The object is handed out only once both steps have finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AssignmentDataStoreFactory> create(
      MembersInjector<AssignmentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> workerProvider) {
    return new AssignmentDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, workerProvider);
  }
}
