/*
 * Hands out GetCarouselsCardList use cases built by CardModule.provideGetCarouselsCardListUseCase
 * from a GetTrendingContentCardRepository, a ThreadExecutor and a PostExecutionThread. The
 * repository is the same type the trending content list factory in this package uses, so both use
 * cases read through one repository interface. Each get() call fetches all three dependencies
 * again and runs the module method. The static create method builds the factory without exposing
 * its concrete class.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideGetCarouselsCardListUseCaseFactory
    implements Factory<GetCarouselsCardList> {
  private final CardModule module;

  /**
   * Supplies the repository passed as the first argument to the module method. It is resolved anew
   * on every call of createGetCarouselsCardListUseCase.
   */
  private final Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideGetCarouselsCardListUseCaseFactory(
      CardModule module,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert trendingContentCardRepositoryProvider != null;
    this.trendingContentCardRepositoryProvider = trendingContentCardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsCardList get() {
    return createGetCarouselsCardListUseCase();
  }

  public GetCarouselsCardList createGetCarouselsCardListUseCase() {
    GetCarouselsCardList provided =
        module.provideGetCarouselsCardListUseCase(
        trendingContentCardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Guards the non-null contract of the module method: a null result throws here instead of
    // reaching the injected class.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCarouselsCardList> create(
      CardModule module,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideGetCarouselsCardListUseCaseFactory(
        module,
        trendingContentCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
