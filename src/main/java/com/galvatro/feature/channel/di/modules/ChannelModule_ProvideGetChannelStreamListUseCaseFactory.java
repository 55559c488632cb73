/*
 * Yields GetChannelStreamCardList objects by delegating to
 * ChannelModule.provideGetChannelStreamListUseCase. The factory's name follows the module method,
 * not the returned type. The module and the three dependency providers are stored at construction;
 * each get() resolves them, calls the module method and throws on a null result. create simply
 * forwards its arguments to the constructor.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelStreamListUseCaseFactory implements Factory<GetChannelStreamCardList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetChannelStreamListUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // With assertions disabled these checks do nothing, and a null argument is stored unchanged.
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
   * Nothing is held between calls; each call builds anew from values the providers return at that
   * moment.
   */
  @Override
  public GetChannelStreamCardList get() {
    GetChannelStreamCardList provided =
        module.provideGetChannelStreamListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // This throw guards the rule that the non-@Nullable module method never hands null to a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetChannelStreamCardList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetChannelStreamListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
