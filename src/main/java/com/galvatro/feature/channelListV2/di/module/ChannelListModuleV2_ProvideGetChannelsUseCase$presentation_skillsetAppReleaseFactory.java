/*
 * Builds a GetChannelList use case for the graph. On each get() it resolves a channel repository,
 * a thread executor and a post-execution thread from the stored providers and passes them, in that
 * order, to the module's provide method. Nothing is cached here, so repeated calls may yield
 * distinct instances unless the providers or the module reuse them. A null from the module becomes
 * a NullPointerException.
 */
package com.galvatro.feature.channelListV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListModuleV2_ProvideGetChannelsUseCase$presentation_skillsetAppReleaseFactory
    implements Factory<GetChannelList> {
  private final ChannelListModuleV2 module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelListModuleV2_ProvideGetChannelsUseCase$presentation_skillsetAppReleaseFactory(
      ChannelListModuleV2 module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when assertions are enabled; without them a null argument
    // surfaces as a NullPointerException on the first get().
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
  public GetChannelList get() {
    GetChannelList channelList =
        module.provideGetChannelsUseCase$presentation_skillsetAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejecting null means code that expects a non-null GetChannelList never receives one.
    if (channelList == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return channelList;
  }

  /**
   * Forwards to the constructor and does no other work.
   */
  public static Factory<GetChannelList> create$presentation_skillsetAppRelease(
      ChannelListModuleV2 module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelListModuleV2_ProvideGetChannelsUseCase$presentation_skillsetAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
