/*
 * Builds GetTrendingContentCardList use cases for injection. createGetTrendingContentListUseCase
 * resolves a GetTrendingContentCardRepository, a ThreadExecutor and a PostExecutionThread from the
 * providers given at construction. It passes them to
 * CardModule.provideGetTrendingContentListUseCase, and get() simply calls it. The fields are final
 * and set once, so one factory instance always consults the same module and providers.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideGetTrendingContentListUseCaseFactory
    implements Factory<GetTrendingContentCardList> {
  private final CardModule module;

  private final Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideGetTrendingContentListUseCaseFactory(
      CardModule module,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these checks do nothing. A null module or provider is then only
    // noticed when get() first dereferences it.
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
  public GetTrendingContentCardList get() {
    return createGetTrendingContentListUseCase();
  }

  /**
   * The arguments must match the module method's parameters in order: repository, then executor,
   * then post-execution thread. Each provider's get() runs on every call, so nothing is cached
   * here.
   */
  public GetTrendingContentCardList createGetTrendingContentListUseCase() {
    GetTrendingContentCardList provided =
        module.provideGetTrendingContentListUseCase(
        trendingContentCardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null use case from the module is refused with a NullPointerException stating the
    // non-@Nullable @Provides rule.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetTrendingContentCardList> create(
      CardModule module,
      Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideGetTrendingContentListUseCaseFactory(
        module,
        trendingContentCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
