/*
 * Produces PostPollCardOption use cases by delegating to
 * CardModule.providePostPollCardOptionUseCase with a CardRepository, a ThreadExecutor and a
 * PostExecutionThread. These come from the providers held in final fields. The static create
 * method and the constructor build the same object. After that, each get() call reads the
 * providers and runs the module method again.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvidePostPollCardOptionUseCaseFactory
    implements Factory<PostPollCardOption> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvidePostPollCardOptionUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostPollCardOption get() {
    return createPostPollCardOptionUseCase();
  }

  /**
   * Holds the work behind get(). The three provider lookups happen here, once per call, so a
   * provider that returns new objects yields a use case with new dependencies each time.
   */
  public PostPollCardOption createPostPollCardOptionUseCase() {
    PostPollCardOption provided =
        module.providePostPollCardOptionUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Stops a null from the module here, so dependents never receive a null PostPollCardOption.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostPollCardOption> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvidePostPollCardOptionUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
