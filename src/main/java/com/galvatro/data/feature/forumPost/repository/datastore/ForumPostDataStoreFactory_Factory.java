/*
 * Constructs a ForumPostDataStoreFactory from four providers and then runs member injection on it.
 * Each get() call pulls a Context, Cloud, Database and ForumPostWorker from their providers and
 * passes them to the constructor in that order. It then returns a new instance. create is a static
 * shortcut to the constructor.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostDataStoreFactory_Factory implements Factory<ForumPostDataStoreFactory> {
  private final MembersInjector<ForumPostDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<ForumPostWorker> workerProvider;

  public ForumPostDataStoreFactory_Factory(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> workerProvider) {
    // These checks only run with Java assertions enabled. Without them, a null provider or
    // injector shows up as an exception on the first get() call instead.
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
  public ForumPostDataStoreFactory get() {
    ForumPostDataStoreFactory instance =
        new ForumPostDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            workerProvider.get());
    // Member injection runs after the constructor, so any members it sets are filled on an already
    // constructed instance before it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForumPostDataStoreFactory> create(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> workerProvider) {
    return new ForumPostDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
