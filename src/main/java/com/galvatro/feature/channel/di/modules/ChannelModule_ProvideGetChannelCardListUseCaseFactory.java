/*
 * Wraps ChannelModule.provideGetChannelCardListUseCase as a Factory of GetChannelCardList.
 * Construction only records the module and the providers for the repository, executor and
 * post-execution thread. get() resolves all three, hands them to the module method in that order,
 * and throws if it returns null. create is a static shortcut to the constructor with the same
 * argument order.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelCardListUseCaseFactory implements Factory<GetChannelCardList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetChannelCardListUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // Null checks here depend on assertions being enabled at runtime. Without them, the failure
    // moves to the first get() call.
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
   * No result is cached in this class; repeated calls each build through the module method with
   * values fetched from the providers at that moment.
   */
  @Override
  public GetChannelCardList get() {
    GetChannelCardList provided =
        module.provideGetChannelCardListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method is not @Nullable, so null is rejected here instead of reaching the
    // injection point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetChannelCardList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetChannelCardListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
