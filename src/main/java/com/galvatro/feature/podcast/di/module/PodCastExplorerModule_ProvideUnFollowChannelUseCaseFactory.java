/*
 * Builds UnFollowChannel use cases through PodCastExplorerModule.provideUnFollowChannelUseCase. It
 * stores the module and providers for ChannelRepository, ThreadExecutor and PostExecutionThread.
 * Each get() draws one value from every provider and hands them to the module, which wraps them in
 * a new UnFollowChannel. A null result raises a NullPointerException. create() takes the same
 * parameters as the constructor.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory implements Factory<UnFollowChannel> {
  private final PodCastExplorerModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null arguments only when assertions are enabled. Otherwise a null
    // provider fails later, inside get(), when it is dereferenced.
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
  public UnFollowChannel get() {
    // Like the follow binding, this one is unscoped in the module and nothing is cached here, so
    // each get() returns a distinct UnFollowChannel built from the providers' current values.
    UnFollowChannel channel = module.provideUnFollowChannelUseCase(channelRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (channel == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return channel;
  }

  public static Factory<UnFollowChannel> create(
      PodCastExplorerModule module, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
