/*
 * Creates GetChannelInfoUseCase instances through ChannelModule.provideGetChannelInfoUseCase. The
 * constructor captures the module and providers for ChannelRepository, ThreadExecutor and
 * PostExecutionThread. get() resolves each provider and passes the values in that order, then
 * refuses a null result. The static create method builds the factory with the same four arguments.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelInfoUseCaseFactory implements Factory<GetChannelInfoUseCase> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetChannelInfoUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // Each assert only fires with assertions enabled. Otherwise a null provider is kept and causes
    // a NullPointerException when get() dereferences it.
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
   * The three providers are resolved on every call, left to right as written, before the module
   * method runs. A provider that throws therefore stops construction before the module is reached.
   */
  @Override
  public GetChannelInfoUseCase get() {
    GetChannelInfoUseCase provided =
        module.provideGetChannelInfoUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The message names the rule being kept: a provider method without @Nullable must not yield
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetChannelInfoUseCase> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetChannelInfoUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
