/*
 * Creates FollowChannel use cases from PodCastExplorerModule. The factory holds the module and
 * providers for the channel repository, the thread executor and the post-execution thread. get()
 * pulls one value from each and passes them to provideFollowChannelUseCase, which builds a new
 * FollowChannel. A null return is rejected with a NullPointerException.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideFollowChannelUseCaseFactory implements Factory<FollowChannel> {
  private final PodCastExplorerModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The assert-based null checks take effect only when assertions are enabled at run time.
    // Otherwise a null is stored and the error appears in get().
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
  public FollowChannel get() {
    // The module method carries no @PerActivity, and this get() keeps nothing, so every call
    // builds a separate FollowChannel around whatever the three providers return.
    FollowChannel channel = module.provideFollowChannelUseCase(channelRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (channel == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return channel;
  }

  public static Factory<FollowChannel> create(
      PodCastExplorerModule module, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Takes the same parameters in the same order as the constructor.
    return new PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
