/*
 * Supplies GetFollowingChannelList by calling ChannelModule.provideGetFollowingChannelsUseCase.
 * The constructor records the module and the repository, executor and thread providers. get()
 * pulls all three values in that order, passes them to the module method, and converts a null
 * result into a NullPointerException. The static create method is an alternative way to build the
 * same factory.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetFollowingChannelsUseCaseFactory implements Factory<GetFollowingChannelList> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // With assertions off, which is the JVM default, these lines only assign the fields and check
    // nothing.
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
   * Provider values are resolved anew on every call, and the module method constructs a new use
   * case each time.
   */
  @Override
  public GetFollowingChannelList get() {
    GetFollowingChannelList provided =
        module.provideGetFollowingChannelsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method declares no @Nullable, so null is not allowed through to a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetFollowingChannelList> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
