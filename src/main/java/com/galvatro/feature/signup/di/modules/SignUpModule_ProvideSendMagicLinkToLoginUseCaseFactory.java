/*
 * Presents SignUpModule.provideSendMagicLinkToLoginUseCase as a Dagger Factory for the unqualified
 * SendMagicLinkToLogin binding. It holds the module and providers for the login repository,
 * executor and post-execution thread. Every get() resolves those three and lets the module
 * construct the use case.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory implements Factory<SendMagicLinkToLogin> {
  private final SignUpModule module;

  private final Provider<LoginUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory(
      SignUpModule module, 
      Provider<LoginUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These asserts only take effect when the JVM runs with assertions enabled. A null otherwise
    // passes through and breaks the first get().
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
  public SendMagicLinkToLogin get() {  
    // The three provider lookups happen on every call, in the module method's parameter order. No
    // instance is kept between calls.
    SendMagicLinkToLogin useCase = module.provideSendMagicLinkToLoginUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Guards the non-null contract of the provider method.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static counterpart of the constructor. Each call returns a separate factory.
   */
  public static Factory<SendMagicLinkToLogin> create(
      SignUpModule module, 
      Provider<LoginUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
