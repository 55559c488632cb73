/*
 * Produces GetChannelInfoUseCase objects: get() reads a repository, thread executor and
 * post-execution thread from their providers, passes them to the constructor, then lets the
 * members injector fill in any injected members. create only wraps the constructor. Every get()
 * builds a fresh object, so each caller holds its own composite subscription.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelInfoUseCase_Factory implements Factory<GetChannelInfoUseCase> {
  private final MembersInjector<GetChannelInfoUseCase> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelInfoUseCase_Factory(
      MembersInjector<GetChannelInfoUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only checked with assertions enabled; otherwise a null is stored here and the failure shows
    // up when get() dereferences it.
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
  public GetChannelInfoUseCase get() {
    // The provider order matches the constructor's parameters: repository, thread executor,
    // post-execution thread.
    GetChannelInfoUseCase instance =
        new GetChannelInfoUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after construction, so values it injects are not available to the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetChannelInfoUseCase> create(
      MembersInjector<GetChannelInfoUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelInfoUseCase_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
