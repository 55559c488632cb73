/*
 * Produces UpdateUserInfoOnBoarding objects whenever get() is called. It resolves the repository,
 * executor and thread providers and passes them to
 * OnBoardingModule.provideUpdateUserInfoOnBoardingUseCase, which is one of only two unqualified
 * bindings in that module. The module and providers are set once, by the constructor or create().
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory
    implements Factory<UpdateUserInfoOnBoarding> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts act only with JVM assertions enabled. Otherwise a null argument is accepted
    // here and fails during get().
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
  public UpdateUserInfoOnBoarding get() {
    // Providers are asked in the module's parameter order, and the module constructs a new object
    // each time, so two calls never return the same instance.
    UpdateUserInfoOnBoarding useCase = module.provideUpdateUserInfoOnBoardingUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The non-final module could be overridden to return null. This stops that before it reaches
    // callers.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * A static alternative to the constructor that returns the object as the Factory interface.
   */
  public static Factory<UpdateUserInfoOnBoarding> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
