/*
 * Makes SignUpModule.provideSignUpUserConfirmationEmailUseCase available as a Dagger Factory for
 * the binding qualified "signUpWithEmail". It keeps the module and three providers from
 * construction. On get() it reads the repository, executor and post-execution thread and has the
 * module build the use case.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory implements Factory<SignUpUserConfirmationEmail> {
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These asserts are checked only with assertions enabled. Without them, a null value is stored
    // unchanged and causes a NullPointerException later in get().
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
  public SignUpUserConfirmationEmail get() {  
    // The providers are queried on every call, so this class itself reuses no instance. The module
    // receives the values in repository, executor, thread order.
    SignUpUserConfirmationEmail useCase = module.provideSignUpUserConfirmationEmailUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method is not @Nullable, so a null here is treated as an error.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static factory method equivalent to the constructor, returning a new instance each call.
   */
  public static Factory<SignUpUserConfirmationEmail> create(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
