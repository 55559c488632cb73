/*
 * Builds GetFollowingChannelList use cases for Dagger. The constructor stores a members injector
 * and three providers; get() takes one value from each provider, passes them to the use case
 * constructor in repository, executor, post-execution order, and then runs the members injector on
 * the new object. create wraps the constructor, and no instance is reused between get() calls.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFollowingChannelList_Factory implements Factory<GetFollowingChannelList> {
  private final MembersInjector<GetFollowingChannelList> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFollowingChannelList_Factory(
      MembersInjector<GetFollowingChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // assert is a no-op unless assertions are enabled, so with them off a null argument is stored
    // and only fails once get() calls it.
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
  public GetFollowingChannelList get() {
    GetFollowingChannelList instance =
        new GetFollowingChannelList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after the constructor, so members injected here cannot be relied on inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetFollowingChannelList> create(
      MembersInjector<GetFollowingChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFollowingChannelList_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
