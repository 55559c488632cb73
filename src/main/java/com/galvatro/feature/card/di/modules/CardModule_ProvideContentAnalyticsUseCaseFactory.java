/*
 * Supplies ContentAnalyticsUseCase instances for injection by delegating to
 * CardModule.provideContentAnalyticsUseCase. It passes a DetailedCardRepository, a ThreadExecutor
 * and a PostExecutionThread taken from three providers. Construction stores the module and
 * providers. get() forwards to createContentAnalyticsUseCase, which resolves the providers and
 * checks the result. The static create method is a shorthand for the constructor.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
  private final CardModule module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideContentAnalyticsUseCaseFactory(
      CardModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert detailedCardRepositoryProvider != null;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {
    return createContentAnalyticsUseCase();
  }

  /**
   * Each call pulls fresh values from all three providers and asks the module for a new use case.
   * Java evaluates the arguments left to right, so the repository is fetched first and the
   * post-execution thread last.
   */
  public ContentAnalyticsUseCase createContentAnalyticsUseCase() {
    ContentAnalyticsUseCase provided =
        module.provideContentAnalyticsUseCase(
        detailedCardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null from the module is reported here with a NullPointerException rather than being handed
    // to whatever depends on this use case.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentAnalyticsUseCase> create(
      CardModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideContentAnalyticsUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
