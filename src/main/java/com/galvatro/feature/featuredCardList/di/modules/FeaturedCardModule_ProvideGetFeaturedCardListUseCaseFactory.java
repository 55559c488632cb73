/*
 * Supplies GetFeaturedCardList instances through
 * FeaturedCardModule.provideGetFeaturedCardListUseCase, the binding injected into
 * FeaturedCardPresenter as "getFeaturedCardList". The module and three dependency providers are
 * stored once; each get call resolves the repository, thread executor and post-execution thread
 * afresh and passes them to the module method. Nothing is cached in this factory.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory
    implements Factory<GetFeaturedCardList> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks rely on assert, so they are skipped unless assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeaturedCardList get() {
    // Every call resolves all three providers again before invoking the module method.
    GetFeaturedCardList provided =
        module.provideGetFeaturedCardListUseCase(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null result is reported as a NullPointerException rather than returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same arguments as the constructor.
   */
  public static Factory<GetFeaturedCardList> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
