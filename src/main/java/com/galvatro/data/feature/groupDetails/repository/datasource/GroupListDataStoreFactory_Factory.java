/*
 * Dagger factory that builds a new GroupListDataStoreFactory on every get(). It takes one value
 * from each of five providers, in constructor order, and then runs the members injector on the
 * finished object.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListDataStoreFactory_Factory implements Factory<GroupListDataStoreFactory> {
  /**
   * Applies injection of fields and methods after construction; get() calls it before returning.
   */
  private final MembersInjector<GroupListDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<GroupCommentWorker> commentWorkerProvider;

  public GroupListDataStoreFactory_Factory(
      MembersInjector<GroupListDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> commentWorkerProvider) {
    // These null checks run only with JVM assertions enabled; without them a null provider
    // surfaces as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert userWorkerProvider != null;
    this.userWorkerProvider = userWorkerProvider;
    assert commentWorkerProvider != null;
    this.commentWorkerProvider = commentWorkerProvider;
  }

  @Override
  public GroupListDataStoreFactory get() {
    // Each provider is asked once per get(), so the new factory gets whatever instances those
    // providers hand out at that moment.
    GroupListDataStoreFactory factory =
        new GroupListDataStoreFactory(
            contextProvider.get(),
            databaseProvider.get(),
            cloudProvider.get(),
            userWorkerProvider.get(),
            commentWorkerProvider.get());
    // Must follow construction, since member injection needs an existing instance; the factory is
    // returned only after it.
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Static entry point that only wraps the six arguments in a new factory.
   */
  public static Factory<GroupListDataStoreFactory> create(
      MembersInjector<GroupListDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> commentWorkerProvider) {
    return new GroupListDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        databaseProvider,
        cloudProvider,
        userWorkerProvider,
        commentWorkerProvider);
  }
}
