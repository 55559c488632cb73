/*
 * Delivers GetChannelList through ChannelModule.provideGetChannelsUseCase. The factory keeps the
 * module and providers for ChannelRepository, ThreadExecutor and PostExecutionThread. On each
 * get() it resolves them in that order, builds through the module, and throws if the result is
 * null. create returns a new factory built from the same arguments.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelsUseCaseFactory implements Factory<GetChannelList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetChannelsUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These asserts are skipped unless assertions are enabled, so they are no guarantee in a
    // normal run.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  /**
   * Each call re-resolves the providers and calls the module again, so two calls may return
   * different objects.
   */
  @Override
  public GetChannelList get() {
    GetChannelList provided =
        module.provideGetChannelsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null result breaks the non-@Nullable contract of the module method, so it is thrown on
    // here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetChannelList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetChannelsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
