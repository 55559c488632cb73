/*
 * Supplies GetSuggestedChannelList through
 * PodCastExplorerModule.provideGetSuggestedChannelsUseCase. Construction captures the module and
 * three providers. get() resolves the repository, executor and post-execution thread, in that
 * order, and passes them to the module, which constructs the list use case. A null return is
 * converted to a NullPointerException with a fixed message, so consumers can rely on a non-null
 * value.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory implements Factory<GetSuggestedChannelList> {
  private final PodCastExplorerModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory(PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts guard against null only when assertions are enabled. With them off, a null is
    // stored and the error moves to get().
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
  public GetSuggestedChannelList get() {
    // Nothing is cached here. Each call reaches the module again and yields a new object, even
    // though the module method is marked @PerActivity.
    GetSuggestedChannelList list = module.provideGetSuggestedChannelsUseCase(channelRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (list == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return list;
  }

  public static Factory<GetSuggestedChannelList> create(
      PodCastExplorerModule module, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
