/*
 * Creates a GetSharedCardUseCase from the user repository, the thread executor and the
 * post-execution thread fetched through three providers, passing them to
 * UserModule.provideGetSharedCardListUseCase. A null result is rejected. create() builds the
 * factory through the constructor and adds nothing else.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory backs the "getSharedCardList" binding. It stores providers, so the repository, executor and thread are
 * fetched only when get() runs.
 */
public final class UserModule_ProvideGetSharedCardListUseCaseFactory implements Factory<GetSharedCardUseCase> {
  /**
   * The module is held unchanged; each get() calls its provide method again.
   */
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * The asserts only fire when assertions are enabled, so in other runs a null provider surfaces
   * as a NullPointerException in get().
   */
  public UserModule_ProvideGetSharedCardListUseCaseFactory(UserModule module,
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

  /**
   * No instance is remembered: every call refetches the three dependencies, evaluated left to
   * right, and asks the module for a new use case. Sharing one instance requires a caching wrapper
   * such as ScopedProvider around this factory.
   */
  @Override public GetSharedCardUseCase get() {
    GetSharedCardUseCase provided = module.provideGetSharedCardListUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // A null return from the module is stopped here with a NullPointerException instead of being
    // handed on to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetSharedCardUseCase> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetSharedCardListUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
