/*
 * Produces RemoveAllCache objects for Dagger. It takes a repository, a thread executor and a
 * post-execution thread from its providers, constructs the use case with them, and then applies
 * member injection. Each get() call returns a new RemoveAllCache built from fresh provider
 * lookups, so separate calls share no subscription state.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAllCache_Factory implements Factory<RemoveAllCache> {
  private final MembersInjector<RemoveAllCache> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RemoveAllCache_Factory(
      MembersInjector<RemoveAllCache> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks take effect only when Java assertions are enabled; with assertions off, a
    // null provider is stored and fails later when get() calls it.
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
  public RemoveAllCache get() {
    // The repository provider feeds the constructor's first parameter, which RemoveAllCache stores
    // as its channel repository.
    RemoveAllCache instance =
        new RemoveAllCache(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection runs after construction, so fields it sets are not yet available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that returns a new factory over the same four arguments, the same as the
   * constructor.
   */
  public static Factory<RemoveAllCache> create(
      MembersInjector<RemoveAllCache> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RemoveAllCache_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
