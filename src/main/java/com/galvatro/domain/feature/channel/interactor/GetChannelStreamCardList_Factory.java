/*
 * Supplies GetChannelStreamCardList objects: get() draws a repository, thread executor and
 * post-execution thread from the three providers, calls the use case constructor with them, then
 * passes the object to the members injector. create is a static wrapper over the constructor.
 * Because nothing is cached, every get() yields a new use case whose requests and composite
 * subscription are its own.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelStreamCardList_Factory implements Factory<GetChannelStreamCardList> {
  private final MembersInjector<GetChannelStreamCardList> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelStreamCardList_Factory(
      MembersInjector<GetChannelStreamCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only with assertions enabled; in a normal run a null is accepted and fails when
    // get() first calls it.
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
  public GetChannelStreamCardList get() {
    GetChannelStreamCardList instance =
        new GetChannelStreamCardList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection comes after construction, so the constructor cannot use anything set here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that forwards the injector and providers straight to the constructor.
   */
  public static Factory<GetChannelStreamCardList> create(
      MembersInjector<GetChannelStreamCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelStreamCardList_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
