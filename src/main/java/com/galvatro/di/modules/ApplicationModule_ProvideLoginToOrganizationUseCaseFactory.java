/*
 * Builds the LoginToOrganization use case for Dagger from three dependencies: a
 * LoginUserRepository, a ThreadExecutor and a PostExecutionThread, each drawn from its own
 * provider. get() resolves all three and passes them, in that order, to
 * ApplicationModule.provideLoginToOrganizationUseCase, then rejects a null result. The static
 * create() is shorthand for the constructor and takes the same argument order.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final ApplicationModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(
      ApplicationModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert is active only with -ea. With assertions off, a null provider is accepted here
    // and surfaces as a NullPointerException once get() calls it.
    assert module != null;
    this.module = module;
    assert loginUserRepositoryProvider != null;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginToOrganization get() {
    // Java evaluates the three provider calls left to right, so the repository is obtained before
    // the executor and the post-execution thread.
    LoginToOrganization organization =
        module.provideLoginToOrganizationUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    if (organization == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return organization;
  }

  public static Factory<LoginToOrganization> create(
      ApplicationModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are stored as given, and nothing is resolved until get() is called.
    return new ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(
        module,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
