/*
 * Builds GetChannelInfoUseCase for the dependency graph by delegating to
 * PodCastExplorerChannelDetailModule. The constructor stores the module and three providers. get()
 * resolves the channel repository, thread executor and post-execution thread from those providers
 * and passes them to provideGetChannelInfoUseCase, which constructs a new use case from them. A
 * null result is turned into a NullPointerException.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory implements Factory<GetChannelInfoUseCase> {
  private final PodCastExplorerChannelDetailModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Without them, a
    // null argument is stored and shows up as a NullPointerException on the first get().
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
  public GetChannelInfoUseCase get() {
    // Each get() calls every provider once, left to right, and caches no result, so two calls
    // yield two distinct use case objects.
    GetChannelInfoUseCase useCase = module.provideGetChannelInfoUseCase(channelRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetChannelInfoUseCase> create(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
