/*
 * Puts SignUpModule.provideUserSignupViaEmailUseCase behind Dagger's Factory interface for the
 * "userSignupViaEmailUseCase" binding. The module and three providers are stored at construction.
 * Each get() fetches the sign-up repository, executor and post-execution thread and passes them to
 * the module, which builds the use case.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideUserSignupViaEmailUseCaseFactory implements Factory<UserSignupViaEmailUseCase> {
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideUserSignupViaEmailUseCaseFactory(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These asserts run only when assertions are enabled. If they are disabled, a null argument is
    // accepted and the failure moves to the first get().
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
  public UserSignupViaEmailUseCase get() {  
    // Each call goes back to the providers and the module. This class caches nothing, so repeated
    // calls can return different objects.
    UserSignupViaEmailUseCase useCase = module.provideUserSignupViaEmailUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Throws at once if the module returns null, since null is not allowed from this provider
    // method.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static creation path that mirrors the constructor and has the same preconditions.
   */
  public static Factory<UserSignupViaEmailUseCase> create(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideUserSignupViaEmailUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
