/*
 * Exposes CardModule.provideAddSmartBiteToPathwayUseCase as a Dagger Factory. The module and
 * providers for CardRepository, ThreadExecutor and PostExecutionThread are fixed at construction;
 * get() resolves the providers and calls the module, which creates a new use case every time.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory implements Factory<AddSmartBiteToPathwayUseCase> {

  private final CardModule module;
  /**
   * Queried on every get(), as are the executor and thread providers below, so nothing is fetched
   * at construction.
   */
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Active only when assertions are enabled; otherwise a null is stored and fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public AddSmartBiteToPathwayUseCase get() {
    AddSmartBiteToPathwayUseCase useCase = module.provideAddSmartBiteToPathwayUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Turns a null result from the module into a NullPointerException.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Same construction as the public constructor, reached through a static method.
   */
  public static Factory<AddSmartBiteToPathwayUseCase> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
