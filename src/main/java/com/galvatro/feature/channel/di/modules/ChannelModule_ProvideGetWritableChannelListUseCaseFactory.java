/*
 * Builds a GetWritableChannelUseCase for Dagger by passing a channel repository, a thread executor
 * and a post-execution thread from three providers to
 * ChannelModule.provideGetWritableChannelListUseCase. The constructor and create only store the
 * module and providers. Each get call reads all three providers again and asks the module for a
 * result, so this class caches nothing.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetWritableChannelListUseCaseFactory implements Factory<GetWritableChannelUseCase> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null argument is stored as
   * is and first fails inside get.
   */
  public ChannelModule_ProvideGetWritableChannelListUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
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
    return provideGetWritableChannelListUseCase();
  }

  /**
   * Does the same as the constructor, but returns the object typed as the Factory interface.
   */
  public static Factory<GetWritableChannelUseCase>
      create(
          ChannelModule module,
          Provider<ChannelRepository> channelRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetWritableChannelListUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideGetWritableChannelListUseCase} */
  public GetWritableChannelUseCase provideGetWritableChannelListUseCase() {
    // Providers are read in parameter order: repository, then thread executor, then post-execution
    // thread.
    GetWritableChannelUseCase getWritableChannelUseCase =
        module.provideGetWritableChannelListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module becomes an immediate NullPointerException here instead of reaching
    // the class that injects the use case.
    if (getWritableChannelUseCase == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return getWritableChannelUseCase;
  }
}
