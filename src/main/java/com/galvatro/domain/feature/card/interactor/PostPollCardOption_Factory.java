/*
 * Produces PostPollCardOption use cases for Dagger. Each get takes a CardRepository,
 * ThreadExecutor and PostExecutionThread from the stored providers, passes them to the constructor
 * in that order, and runs the members injector on the result. No instance is cached here.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPollCardOption_Factory implements Factory<PostPollCardOption> {
  private final MembersInjector<PostPollCardOption> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostPollCardOption_Factory(
      MembersInjector<PostPollCardOption> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only with assertions enabled. Otherwise a null argument is kept and breaks the first
    // get.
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
  public PostPollCardOption get() {
    // Every call yields a new use case with its own empty composite subscription, so unsubscribing
    // one does not cancel another one's work.
    PostPollCardOption instance =
        new PostPollCardOption(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static convenience method that mirrors the constructor and returns the Factory type.
   */
  public static Factory<PostPollCardOption> create(
      MembersInjector<PostPollCardOption> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostPollCardOption_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
