/*
 * Supplies DeleteUserInterestUseCase instances by calling
 * FeaturedCardModule.provideDeleteUserInterestUseCase. It holds the module and providers for the
 * FeedRepository, ThreadExecutor and PostExecutionThread, all fixed at construction. Each get asks
 * all three providers for a value and builds through the module, so this class caches nothing and
 * callers receive whatever the module returns.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory
    implements Factory<DeleteUserInterestUseCase> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks only fire when the JVM runs with assertions enabled; otherwise null arguments
    // pass silently.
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
  public DeleteUserInterestUseCase get() {
    // Providers are read in argument order: repository first, then executor, then post-execution
    // thread.
    DeleteUserInterestUseCase provided =
        module.provideDeleteUserInterestUseCase(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null result with a NullPointerException, as the provider method is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor; returns the factory as its Factory interface.
   */
  public static Factory<DeleteUserInterestUseCase> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
