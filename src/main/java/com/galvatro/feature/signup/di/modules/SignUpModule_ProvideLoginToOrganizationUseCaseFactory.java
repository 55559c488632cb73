/*
 * Exposes SignUpModule.provideLoginToOrganizationUseCase through Dagger's Factory interface,
 * backed by a LoginUserRepository provider instead of the sign-up repository. The module and three
 * providers are fixed at construction. Each get() asks them for current values and delegates
 * creation to the module.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final SignUpModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideLoginToOrganizationUseCaseFactory(
      SignUpModule module, 
      Provider<LoginUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // Null arguments are caught here only with assertions on. Otherwise get() is where a null
    // module or provider throws.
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
  public LoginToOrganization get() {  
    // Each call reads the providers anew and invokes the module method. This class does no scoping
    // or caching of its own.
    LoginToOrganization useCase = module.provideLoginToOrganizationUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Turns a null from the module into a NullPointerException at the point of creation.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Builds a new factory with the same arguments and checks as the constructor.
   */
  public static Factory<LoginToOrganization> create(
      SignUpModule module, 
      Provider<LoginUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideLoginToOrganizationUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
