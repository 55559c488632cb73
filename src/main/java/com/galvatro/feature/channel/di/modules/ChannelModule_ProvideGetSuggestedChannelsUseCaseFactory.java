/*
 * Creates GetSuggestedChannelList through ChannelModule.provideGetSuggestedChannelsUseCase. The
 * module and three dependency providers are captured once at construction. Each get() resolves the
 * repository, executor and post-execution thread in that order, builds through the module method,
 * and throws on null. create calls the constructor with the same arguments.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory implements Factory<GetSuggestedChannelList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These null checks run only when assertions are enabled. Otherwise a missing provider shows
    // up as a NullPointerException inside get().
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
   * This factory retains nothing between calls; each call asks the providers again and lets the
   * module build a new object.
   */
  @Override
  public GetSuggestedChannelList get() {
    GetSuggestedChannelList provided =
        module.provideGetSuggestedChannelsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Null is rejected because the module method is not annotated @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetSuggestedChannelList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
