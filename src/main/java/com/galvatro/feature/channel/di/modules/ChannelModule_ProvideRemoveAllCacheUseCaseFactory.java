/*
 * Supplies a RemoveAllCache use case to Dagger by handing a channel repository, a thread executor
 * and a post-execution thread from three providers to ChannelModule.provideRemoveAllCacheUseCase.
 * Construction only stores references. Every get call reads all three providers and asks the
 * module again, and keeps no instance of its own.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideRemoveAllCacheUseCaseFactory
    implements Factory<RemoveAllCache> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideRemoveAllCacheUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts are checked only when assertions are enabled. Without them, a null provider is
    // kept and fails on the first get.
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
    return provideRemoveAllCacheUseCase();
  }

  /**
   * A static entry point that wraps the constructor and returns the result as a Factory.
   */
  public static Factory<RemoveAllCache> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideRemoveAllCacheUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideRemoveAllCacheUseCase} */
  public RemoveAllCache provideRemoveAllCacheUseCase() {
    // The arguments follow the module method's order: repository, executor, then post-execution
    // thread.
    RemoveAllCache removeAllCache =
        module.provideRemoveAllCacheUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // The module must not return null; if it does, this throws at once rather than injecting null.
    if (removeAllCache == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return removeAllCache;
  }
}
