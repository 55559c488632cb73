/*
 * Dagger factory that assembles CommentDataStoreFactory from five providers and then applies
 * member injection to the new instance. Each get pulls a fresh value from every provider, in
 * constructor order: Context, Cloud, Database, Cache and CardCommentWorker. Because injectMembers
 * runs after the constructor returns, nothing it injects is set yet while the constructor runs.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataStoreFactory_Factory implements Factory<CommentDataStoreFactory> {
  private final MembersInjector<CommentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CardCommentWorker> cardCommentWorkerProvider;

  public CommentDataStoreFactory_Factory(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    // These asserts check each argument only when JVM assertions are enabled; with them off, a
    // null goes unnoticed until get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert cardCommentWorkerProvider != null;
    this.cardCommentWorkerProvider = cardCommentWorkerProvider;
  }

  @Override
  public CommentDataStoreFactory get() {
    CommentDataStoreFactory instance =
        new CommentDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            cardCommentWorkerProvider.get());
    // Fills the injectable members of the instance just built, so the returned factory is complete
    // only after this call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the six arguments; no provider is called until get.
   */
  public static Factory<CommentDataStoreFactory> create(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    return new CommentDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        cardCommentWorkerProvider);
  }
}
