/*
 * Makes the unqualified GetLeaderBoardUseCase binding of UserModule available as a Factory. Each
 * get() collects a UserRepository, ThreadExecutor and PostExecutionThread from the stored
 * Providers and passes them, in that order, to provideGetLeaderBoardUseCase. Construction only
 * stores the module and the Providers.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetLeaderBoardUseCaseFactory
    implements Factory<GetLeaderBoardUseCase> {
  private final UserModule module;

  /**
   * Injected as a Provider so the repository is not resolved until a use case is actually
   * requested.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetLeaderBoardUseCaseFactory(UserModule module,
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

  @Override public GetLeaderBoardUseCase get() {
    GetLeaderBoardUseCase provided = module.provideGetLeaderBoardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // A null from the module would otherwise reach whatever requested the leaderboard use case;
    // failing here points to the module method instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator that mirrors the constructor's parameters.
   */
  public static Factory<GetLeaderBoardUseCase> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetLeaderBoardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
