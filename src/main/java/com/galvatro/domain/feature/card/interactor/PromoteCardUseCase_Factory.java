/*
 * Gives Dagger a way to build PromoteCardUseCase. It stores a members injector and providers for
 * the repository, executor and post-execution thread. On each get it constructs a fresh use case
 * from newly fetched values and then runs member injection. Returned instances share nothing
 * except what the providers themselves share.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoteCardUseCase_Factory implements Factory<PromoteCardUseCase> {
  private final MembersInjector<PromoteCardUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PromoteCardUseCase_Factory(
      MembersInjector<PromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Enforced only when assertions are enabled. In normal runs a null is stored and fails inside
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
  public PromoteCardUseCase get() {
    // Argument order follows the PromoteCardUseCase constructor: repository, executor,
    // post-execution thread.
    PromoteCardUseCase instance =
        new PromoteCardUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory method that mirrors the constructor.
   */
  public static Factory<PromoteCardUseCase> create(
      MembersInjector<PromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PromoteCardUseCase_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
