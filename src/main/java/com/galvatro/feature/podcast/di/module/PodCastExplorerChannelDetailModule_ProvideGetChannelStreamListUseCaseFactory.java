/*
 * Produces GetChannelStreamCardList instances for the graph through
 * PodCastExplorerChannelDetailModule.provideGetChannelStreamListUseCase. The constructor keeps the
 * module plus providers for ChannelRepository, ThreadExecutor and PostExecutionThread. get()
 * resolves all three and hands them to the module, which wraps them in a freshly constructed
 * object. create() is a static shortcut to the constructor with the same argument order.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory implements Factory<GetChannelStreamCardList> {
  private final PodCastExplorerChannelDetailModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks apply only with assertions enabled. Otherwise a null provider is kept, and
    // the failure appears later when get() dereferences it.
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
  public GetChannelStreamCardList get() {
    // Arguments are evaluated in the order repository, executor, post-execution thread, and each
    // provider is queried once per call. Nothing is cached, so any one-instance-per-activity
    // scoping is applied outside this factory.
    GetChannelStreamCardList list = module.provideGetChannelStreamListUseCase(channelRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (list == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return list;
  }

  public static Factory<GetChannelStreamCardList> create(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
