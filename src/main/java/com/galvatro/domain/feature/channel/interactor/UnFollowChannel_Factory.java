/*
 * Produces UnFollowChannel objects for Dagger. It reads a repository, a thread executor and a
 * post-execution thread from its providers, passes them to the constructor, and then runs member
 * injection on the new object. Every get() call creates a fresh UnFollowChannel, each with its own
 * subscription composite.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnFollowChannel_Factory implements Factory<UnFollowChannel> {
  private final MembersInjector<UnFollowChannel> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnFollowChannel_Factory(
      MembersInjector<UnFollowChannel> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts guard against null arguments only when assertions are enabled at runtime;
    // otherwise a null is kept and surfaces in get().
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
  public UnFollowChannel get() {
    // The arguments follow the constructor order: repository, thread executor, post-execution
    // thread.
    UnFollowChannel instance =
        new UnFollowChannel(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection happens after the constructor, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper equivalent to the constructor, returning a new factory over the same four
   * arguments.
   */
  public static Factory<UnFollowChannel> create(
      MembersInjector<UnFollowChannel> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnFollowChannel_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
