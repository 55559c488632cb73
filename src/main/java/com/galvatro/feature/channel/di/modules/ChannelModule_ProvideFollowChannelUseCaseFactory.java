/*
 * Produces FollowChannel objects by delegating to ChannelModule.provideFollowChannelUseCase. The
 * constructor keeps the module and three dependency providers. Each get() call pulls a repository,
 * an executor and a thread from them, passes them to the module method in that order, and rejects
 * a null result. The static create method only calls the constructor.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideFollowChannelUseCaseFactory implements Factory<FollowChannel> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideFollowChannelUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored silently and surfaces later as a NullPointerException inside get().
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
   * The factory keeps no instance of its own, so every call runs the module method again with
   * values freshly taken from the three providers.
   */
  @Override
  public FollowChannel get() {
    FollowChannel provided =
        module.provideFollowChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method is not marked @Nullable, so a null return is turned into an immediate
    // exception with a fixed message rather than being handed to the consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowChannel> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideFollowChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
