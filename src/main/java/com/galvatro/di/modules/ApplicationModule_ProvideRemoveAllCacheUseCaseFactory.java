/*
 * Builds the RemoveAllCache use case for Dagger from a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread, each held as a Provider. get() resolves the three in that order, passes
 * them to ApplicationModule.provideRemoveAllCacheUseCase and rejects a null result. Nothing is
 * cached, so every get() repeats all four calls.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRemoveAllCacheUseCaseFactory implements Factory<RemoveAllCache> {
  private final ApplicationModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(
      ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions run only with -ea. With them off, a null provider is stored and fails as a
    // NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveAllCache get() {
    // Left-to-right argument evaluation means the channel repository is resolved first and the
    // post-execution thread last, before the module method sees any of them.
    RemoveAllCache cache =
        module.provideRemoveAllCacheUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    if (cache == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cache;
  }

  public static Factory<RemoveAllCache> create(
      ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Passes the providers straight through; none is resolved until get().
    return new ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
