/*
 * Builds a GetChannelFollowersUseCase from three dependencies: a channel repository, a background
 * thread executor and a post-execution thread. It pulls each one from its provider and hands them
 * to the module's provide method. The providers are stored at construction and read only when
 * get() runs. Each call therefore resolves the three dependencies afresh and asks the module for a
 * new use case. A null result becomes a NullPointerException.
 */
package com.galvatro.feature.channelListV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListModuleV2_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory
    implements Factory<GetChannelFollowersUseCase> {
  private final ChannelListModuleV2 module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelListModuleV2_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory(
      ChannelListModuleV2 module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later inside get().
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
  public GetChannelFollowersUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is resolved before the
    // executor and post-execution thread providers.
    GetChannelFollowersUseCase useCase =
        module.provideGetChannelFollowersUseCase$presentation_skillsetAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static entry point that only forwards its four arguments to the constructor, in the same
   * order.
   */
  public static Factory<GetChannelFollowersUseCase>
      create$presentation_skillsetAppRelease(
          ChannelListModuleV2 module,
          Provider<ChannelRepository> channelRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelListModuleV2_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
