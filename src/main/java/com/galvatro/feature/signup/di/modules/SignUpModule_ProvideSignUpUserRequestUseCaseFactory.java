/*
 * Bridges SignUpModule.provideSignUpUserRequestUseCase to Dagger's Factory interface for the
 * "signUpUser" binding. The module and providers for the sign-up repository and both threads are
 * set once. Each get() resolves them and returns the SignUpUser the module creates.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpUserRequestUseCaseFactory implements Factory<SignUpUser> {
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideSignUpUserRequestUseCaseFactory(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // Enforced only when the JVM runs with assertions enabled. Otherwise a null shows up as a
    // NullPointerException in get().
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
  public SignUpUser get() {  
    // Fresh provider reads and a fresh module call happen on every invocation. No copy is held
    // here.
    SignUpUser useCase = module.provideSignUpUserRequestUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Stops a null from the non-@Nullable module method from being injected.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Alternative to the constructor with identical behaviour.
   */
  public static Factory<SignUpUser> create(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideSignUpUserRequestUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
