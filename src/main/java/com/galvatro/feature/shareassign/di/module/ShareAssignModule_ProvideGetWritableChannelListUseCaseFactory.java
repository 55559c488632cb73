/*
 * Builds a GetWritableChannelUseCase for the dependency graph by passing a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers to
 * ShareAssignModule.provideGetWritableChannelListUseCase. The constructor and create() only store
 * the module and the three providers. The module is called only when get() runs.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces GetWritableChannelUseCase from ChannelRepository through the module, with a new instance on every get().
 */
public final class ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory implements Factory<GetWritableChannelUseCase> {
  private final ShareAssignModule module;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory(ShareAssignModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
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
  public GetWritableChannelUseCase get() {
    // Each call asks all three providers again, so whether the dependencies are shared between
    // results depends on those providers.
    GetWritableChannelUseCase provided = module.provideGetWritableChannelListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module method becomes a NullPointerException here, so get() never returns
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor with the same arguments and the same null checks.
   */
  public static Factory<GetWritableChannelUseCase> create(ShareAssignModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
