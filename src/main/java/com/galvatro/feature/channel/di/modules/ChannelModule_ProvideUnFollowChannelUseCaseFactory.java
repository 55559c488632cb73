/*
 * Hands Dagger an UnFollowChannel use case built by ChannelModule.provideUnFollowChannelUseCase
 * from a channel repository, a thread executor and a post-execution thread taken from three
 * providers. The constructor and create just keep the references. Each get reads the three
 * providers afresh and calls the module again, so repeated calls do not share a cached result.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideUnFollowChannelUseCaseFactory
    implements Factory<UnFollowChannel> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideUnFollowChannelUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts take effect only when Java assertions are enabled. Otherwise a null is stored
    // and surfaces when get runs.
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
    return provideUnFollowChannelUseCase();
  }

  /**
   * Same as calling the constructor, with the result typed as Factory<UnFollowChannel>.
   */
  public static Factory<UnFollowChannel> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideUnFollowChannelUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideUnFollowChannelUseCase} */
  public UnFollowChannel provideUnFollowChannelUseCase() {
    // The providers are queried in turn: repository, executor, post-execution thread.
    UnFollowChannel unFollowChannel =
        module.provideUnFollowChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null result from the module is rejected here with a NullPointerException instead of being
    // passed on to the injection site.
    if (unFollowChannel == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return unFollowChannel;
  }
}
