/*
 * Builds PromoteCardUseCase objects for injection by passing a CardRepository, a ThreadExecutor
 * and a PostExecutionThread from three providers to CardModule.providePromoteCardUseCase.
 * CardModule_ProvideUnPromoteCardUseCaseFactory in this package takes the same dependency types
 * and follows the same steps, differing only in the module method and result type.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvidePromoteCardUseCaseFactory
    implements Factory<PromoteCardUseCase> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvidePromoteCardUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks need assertions enabled. Otherwise a null module or provider is kept and fails
    // only when get() uses it.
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
  public PromoteCardUseCase get() {
    return createPromoteCardUseCase();
  }

  /**
   * Each call asks every provider for its value and the module for a use case. No result is stored
   * in the factory.
   */
  public PromoteCardUseCase createPromoteCardUseCase() {
    PromoteCardUseCase provided =
        module.providePromoteCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null from providePromoteCardUseCase ends here with a NullPointerException instead of
    // reaching the injected class.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromoteCardUseCase> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvidePromoteCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
