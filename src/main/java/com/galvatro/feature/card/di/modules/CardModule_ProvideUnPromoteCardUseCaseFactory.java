/*
 * Creates UnPromoteCardUseCase instances by passing a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from its providers to CardModule.provideUnPromoteCardUseCase. get() forwards
 * to createUnPromoteCardUseCase, which does the provider lookups and the null check. The static
 * create method wraps the constructor. All state is the four final fields set at construction.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideUnPromoteCardUseCaseFactory
    implements Factory<UnPromoteCardUseCase> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideUnPromoteCardUseCaseFactory(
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
  public UnPromoteCardUseCase get() {
    return createUnPromoteCardUseCase();
  }

  /**
   * Runs the three provider lookups in parameter order, repository first, on every call. It hands
   * them straight to the module without caching the result.
   */
  public UnPromoteCardUseCase createUnPromoteCardUseCase() {
    UnPromoteCardUseCase provided =
        module.provideUnPromoteCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null return from the module is treated as an error and thrown as a NullPointerException,
    // so no null reaches the injected class.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the new factory typed only as Factory<UnPromoteCardUseCase>.
   */
  public static Factory<UnPromoteCardUseCase> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideUnPromoteCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
