/*
 * Creates UnBookmarkCard use cases for Dagger. On each get it takes one CardRepository,
 * ThreadExecutor and PostExecutionThread from its providers, passes them to the constructor in
 * that order, and then runs the members injector. No instance is cached, so each caller gets
 * separate subscription state.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnBookmarkCard_Factory implements Factory<UnBookmarkCard> {
  private final MembersInjector<UnBookmarkCard> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnBookmarkCard_Factory(
      MembersInjector<UnBookmarkCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts are active only under -ea. Without it a null provider reaches get and fails
    // there.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnBookmarkCard get() {
    UnBookmarkCard instance =
        new UnBookmarkCard(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection happens after the constructor has set the repository and the executors.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<UnBookmarkCard> create(
      MembersInjector<UnBookmarkCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnBookmarkCard_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
