/*
 * Supplies GetCarouselsChannelList by calling ChannelModule.provideGetCarouselsChannelListUseCase
 * with a ChannelRepository, a ThreadExecutor and a PostExecutionThread. Each one is drawn from a
 * stored provider at the moment get() runs. The constructor stores the module and providers, get()
 * builds and null-checks the result, and create wraps the constructor for callers that want the
 * Factory interface type.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory implements Factory<GetCarouselsChannelList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // The checks guard the stored references only when assertions are enabled. With them off, a
    // null provider passes here and fails on the first get().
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
   * Each invocation asks the three providers for current values and builds through the module, so
   * whatever those providers return at call time is what the use case receives.
   */
  @Override
  public GetCarouselsChannelList get() {
    GetCarouselsChannelList provided =
        module.provideGetCarouselsChannelListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null from the module method becomes a NullPointerException, because the provider method
    // declares no @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCarouselsChannelList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
