/*
 * Supplies GetChannelCardList objects to Dagger by reading the repository, thread executor and
 * post-execution thread from three providers, constructing the use case with them and then running
 * the members injector on it. No instance is cached here, so each get() returns a new use case
 * whose composite subscription is not shared with any other.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelCardList_Factory implements Factory<GetChannelCardList> {
  private final MembersInjector<GetChannelCardList> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelCardList_Factory(
      MembersInjector<GetChannelCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java assert statements are skipped unless assertions are enabled, so in a normal run a null
    // argument is kept and only surfaces when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelCardList get() {
    // The three providers are called once per get(), in the constructor's argument order.
    GetChannelCardList instance =
        new GetChannelCardList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetChannelCardList> create(
      MembersInjector<GetChannelCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelCardList_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
