/*
 * Turns UserModule.provideGetCompletedCardListUseCase into a Factory<GetCompletedCardUseCase>. It
 * keeps the module and three Providers from construction. Every get() asks each Provider for a
 * value, hands the three to the module and checks the result before returning it.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetCompletedCardListUseCaseFactory
    implements Factory<GetCompletedCardUseCase> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetCompletedCardListUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Asserts guard each argument only when assertions are enabled; in that case a null module or
    // provider fails here rather than at the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override public GetCompletedCardUseCase get() {
    // Providers are queried in argument order: the repository first, then the executor, then the
    // post-execution thread, so an exception from the repository's provider stops the call before
    // the others are asked.
    GetCompletedCardUseCase provided = module.provideGetCompletedCardListUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCompletedCardUseCase> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetCompletedCardListUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
