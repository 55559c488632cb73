/*
 * Wraps UserModule.provideGetFollowingUserListUseCase so the graph can request
 * GetFollowingUserList on demand. The module and the Providers for UserRepository, ThreadExecutor
 * and PostExecutionThread are fixed at construction. get() resolves all three, lets the module
 * build the use case, and passes it back only if it is non-null.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetFollowingUserListUseCaseFactory
    implements Factory<GetFollowingUserList> {
  private final UserModule module;

  /**
   * Resolved anew on every get(), so this factory never holds a repository itself.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetFollowingUserListUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts take effect only when assertions are enabled.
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
   * Each call results in a fresh GetFollowingUserList, because the module method always uses new.
   */
  @Override public GetFollowingUserList get() {
    GetFollowingUserList provided = module.provideGetFollowingUserListUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetFollowingUserList> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Equivalent to calling the constructor directly.
    return new UserModule_ProvideGetFollowingUserListUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
