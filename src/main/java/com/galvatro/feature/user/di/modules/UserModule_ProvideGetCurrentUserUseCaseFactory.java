/*
 * Provides GetCurrentUser by delegation. The factory does nothing besides fetching a
 * UserRepository, ThreadExecutor and PostExecutionThread from its Providers, passing them to
 * UserModule.provideGetCurrentUserUseCase and checking the result for null.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetCurrentUserUseCaseFactory
    implements Factory<GetCurrentUser> {
  private final UserModule module;

  /**
   * Kept as Providers so each dependency is looked up when get() runs, not when the factory is
   * built.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetCurrentUserUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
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

  @Override public GetCurrentUser get() {
    GetCurrentUser provided = module.provideGetCurrentUserUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // No method in UserModule is marked @Nullable, so a null result is reported here as a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static helper with the same parameters as the constructor.
   */
  public static Factory<GetCurrentUser> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetCurrentUserUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
