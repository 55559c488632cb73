/*
 * Supplies GetFeedCustomTabCardList instances via
 * FeaturedCardModule.provideGetFeedCustomTabCardListUseCase. The factory stores the module and
 * providers for the repository, the thread executor and the post-execution thread. On each get it
 * resolves those three values in order and hands them to the module method, keeping no instance of
 * its own, so repeated calls build again through the module.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory
    implements Factory<GetFeedCustomTabCardList> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The assert statements do nothing unless assertions are turned on, so a null module or
    // provider may be stored.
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
  public GetFeedCustomTabCardList get() {
    // Values are taken from the providers at call time, not at construction.
    GetFeedCustomTabCardList provided =
        module.provideGetFeedCustomTabCardListUseCase(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Throws NullPointerException when the module method returns null, since that method is not
    // declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method mirroring the constructor's parameter list.
   */
  public static Factory<GetFeedCustomTabCardList> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
