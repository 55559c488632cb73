/*
 * Provides a VILTCardStateApprovedOrDeniedUseCase by forwarding a card repository, a
 * ThreadExecutor and a PostExecutionThread, each resolved from its provider, to
 * DetailedCardModule. The constructor or the static create() captures the module and providers
 * once; after that every get() runs the same three lookups, one module call and a null check,
 * keeping no instance between calls.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory implements Factory<VILTCardStateApprovedOrDeniedUseCase> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null arguments are caught here only when assertions are enabled; otherwise the first get()
    // call is where they fail.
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
  public VILTCardStateApprovedOrDeniedUseCase get() {
    VILTCardStateApprovedOrDeniedUseCase useCase = module.provideVILTCardStateApprovedOrDeniedUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Because the provide method is not nullable, a null result is treated as an error rather than
    // returned.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Convenience wrapper for the constructor, typed as Factory.
   */
  public static Factory<VILTCardStateApprovedOrDeniedUseCase> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
