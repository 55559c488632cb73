/*
 * Exposes UserModule.provideGetFollowerUserListUseCase as a Factory<GetFollowerUserList>.
 * Construction only records the module and three Providers. The work happens in get(), which
 * resolves the repository, executor and post-execution thread and forwards them, yielding a new
 * GetFollowerUserList on each call.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetFollowerUserListUseCaseFactory
    implements Factory<GetFollowerUserList> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetFollowerUserListUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // With assertions disabled these checks are skipped; a null argument is then stored and only
    // causes a NullPointerException once get() dereferences it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override public GetFollowerUserList get() {
    GetFollowerUserList provided = module.provideGetFollowerUserListUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // Guards against the module returning null, so consumers of this binding can assume a non-null
    // use case.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Convenience creator that returns the Factory interface type.
   */
  public static Factory<GetFollowerUserList> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetFollowerUserListUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
