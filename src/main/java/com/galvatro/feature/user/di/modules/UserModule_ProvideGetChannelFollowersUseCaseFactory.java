/*
 * Supplies GetChannelFollowersUseCase through UserModule.provideGetChannelFollowersUseCase. Unlike
 * the other factories in this package it draws on a ChannelRepository provider, not a
 * UserRepository one. get() resolves the repository, executor and post-execution thread in that
 * order, and the module method rearranges them for the use case's constructor.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetChannelFollowersUseCaseFactory
    implements Factory<GetChannelFollowersUseCase> {
  private final UserModule module;

  /**
   * Despite the field name shared with the other factories, this provider yields a
   * ChannelRepository; the component must bind one before this factory can be created.
   */
  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetChannelFollowersUseCaseFactory(UserModule module,
      Provider<ChannelRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override public GetChannelFollowersUseCase get() {
    GetChannelFollowersUseCase provided = module.provideGetChannelFollowersUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Rejects a null use case, so a missing object fails at the request instead of later inside a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the same object the constructor would build.
   */
  public static Factory<GetChannelFollowersUseCase> create(UserModule module,
      Provider<ChannelRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetChannelFollowersUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
