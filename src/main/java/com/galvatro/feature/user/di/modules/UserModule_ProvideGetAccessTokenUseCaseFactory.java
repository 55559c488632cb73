/*
 * Supplies GetAccessToken objects by calling UserModule.provideGetAccessTokenUseCase with a
 * UserRepository, ThreadExecutor and PostExecutionThread fetched from Providers at request time;
 * the result is returned unchanged unless it is null.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetAccessTokenUseCaseFactory
    implements Factory<GetAccessToken> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetAccessTokenUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These argument checks happen only when assertions are enabled.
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
   * Each call re-invokes the module method, which constructs a new GetAccessToken, so two calls
   * here give two distinct objects.
   */
  @Override public GetAccessToken get() {
    GetAccessToken provided = module.provideGetAccessTokenUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface so callers do
   * not depend on this class.
   */
  public static Factory<GetAccessToken> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetAccessTokenUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
