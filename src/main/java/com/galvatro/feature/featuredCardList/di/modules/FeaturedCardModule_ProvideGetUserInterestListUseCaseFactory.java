/*
 * Supplies GetUserInterestTopicList instances through
 * FeaturedCardModule.provideGetUserInterestListUseCase, which is bound as "getUserInterest". It
 * keeps the module and three providers for FeedRepository, ThreadExecutor and PostExecutionThread.
 * Each get resolves those three providers and passes the values to the module method, with no
 * caching in between.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory
    implements Factory<GetUserInterestTopicList> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // assert only checks for null when the JVM has assertions enabled; by default the value is
    // assigned unchecked.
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
  public GetUserInterestTopicList get() {
    // The module method name says UserInterestList while the returned type is
    // GetUserInterestTopicList; both refer to this one binding.
    GetUserInterestTopicList provided =
        module.provideGetUserInterestListUseCase(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Null from the module method ends in a NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the factory exactly as the constructor does and returns it as a Factory.
   */
  public static Factory<GetUserInterestTopicList> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
