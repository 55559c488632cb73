/*
 * Produces GetWritableChannelUseCase objects for Dagger. It pulls a repository, a thread executor
 * and a post-execution thread from its providers, constructs the use case, and then runs member
 * injection on it. Each get() call builds a new instance from fresh provider lookups, so use cases
 * from separate calls do not share a subscription composite.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWritableChannelUseCase_Factory implements Factory<GetWritableChannelUseCase> {
  private final MembersInjector<GetWritableChannelUseCase> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetWritableChannelUseCase_Factory(
      MembersInjector<GetWritableChannelUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null is stored and only fails once get() dereferences it.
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
  public GetWritableChannelUseCase get() {
    // The provider values are passed in the constructor's order: repository, thread executor,
    // post-execution thread.
    GetWritableChannelUseCase instance =
        new GetWritableChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection runs after the constructor returns, so the constructor cannot see anything
    // it sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that wraps the same four arguments in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<GetWritableChannelUseCase> create(
      MembersInjector<GetWritableChannelUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetWritableChannelUseCase_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
