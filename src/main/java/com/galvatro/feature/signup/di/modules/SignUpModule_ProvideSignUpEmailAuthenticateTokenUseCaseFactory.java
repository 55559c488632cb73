/*
 * Connects SignUpModule.provideSignUpEmailAuthenticateTokenUseCase to Dagger's Factory interface.
 * The module, the SignUpUserRepository provider and the two thread providers are captured once. A
 * call to get() then combines their current values into a SignUpEmailAuthenticateToken built by
 * the module.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory implements Factory<SignUpEmailAuthenticateToken> {
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These assertions are inactive unless enabled at JVM start. In that case a null argument is
    // only noticed when get() dereferences it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public SignUpEmailAuthenticateToken get() {  
    // Nothing is memoized. Repeated get() calls repeat the provider lookups and the module call,
    // and yield whatever instance the module returns each time.
    SignUpEmailAuthenticateToken useCase = module.provideSignUpEmailAuthenticateTokenUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null from the module is rejected with this NullPointerException instead of reaching the
    // injection site.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Same as calling the constructor. It exists so callers need not use new directly.
   */
  public static Factory<SignUpEmailAuthenticateToken> create(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
