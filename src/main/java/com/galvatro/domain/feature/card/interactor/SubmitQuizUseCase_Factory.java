/*
 * Builds SubmitQuizUseCase objects for Dagger. The constructor it calls takes the ThreadExecutor
 * first, the PostExecutionThread second and the CardRepository last, so the providers are stored
 * and read in that order. get fetches one value from each, constructs the use case and applies
 * member injection. A new instance is returned on every call.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitQuizUseCase_Factory implements Factory<SubmitQuizUseCase> {
  private final MembersInjector<SubmitQuizUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public SubmitQuizUseCase_Factory(
      MembersInjector<SubmitQuizUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    // These null checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public SubmitQuizUseCase get() {
    // The order executor, post-execution thread, repository must match the SubmitQuizUseCase
    // constructor.
    SubmitQuizUseCase instance =
        new SubmitQuizUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Parameter order matches this constructor, with the executor before the repository, unlike the
   * other factories' create methods.
   */
  public static Factory<SubmitQuizUseCase> create(
      MembersInjector<SubmitQuizUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new SubmitQuizUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
