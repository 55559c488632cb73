/*
 * Supplies AddUserInterestUseCase instances by delegating to
 * FeaturedCardModule.provideAddUserInterestUseCase. The factory keeps the module plus three
 * providers for the repository, the thread executor and the post-execution thread. get pulls one
 * value from each provider and hands them to the module method. No instance is kept here, so every
 * get call goes through the module again.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideAddUserInterestUseCaseFactory
    implements Factory<AddUserInterestUseCase> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideAddUserInterestUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java assertions run only when enabled with -ea; with them off a null argument is stored
    // anyway and fails later, inside get.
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
  public AddUserInterestUseCase get() {
    AddUserInterestUseCase provided = module.provideAddUserInterestUseCase(
        feedRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module method is turned into a NullPointerException here instead of reaching
    // the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that builds the same factory as the constructor, typed as Factory.
   */
  public static Factory<AddUserInterestUseCase> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideAddUserInterestUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
