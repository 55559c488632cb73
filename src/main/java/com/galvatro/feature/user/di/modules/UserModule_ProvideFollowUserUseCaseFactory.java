/*
 * Builds FollowUser instances for the graph by forwarding to UserModule.provideFollowUserUseCase.
 * The constructor or the static create method wires in the module and the three Providers. Each
 * get() then resolves the repository, executor and post-execution thread, in that argument order,
 * and returns the module's result.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideFollowUserUseCaseFactory implements Factory<FollowUser> {
  private final UserModule module;

  /**
   * Held as a Provider rather than a UserRepository so the repository is resolved when get() runs,
   * not when the factory is created.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideFollowUserUseCaseFactory(UserModule module,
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

  @Override public FollowUser get() {
    FollowUser provided = module.provideFollowUserUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // A module method returning null is treated as a wiring error, because the binding is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowUser> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideFollowUserUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
