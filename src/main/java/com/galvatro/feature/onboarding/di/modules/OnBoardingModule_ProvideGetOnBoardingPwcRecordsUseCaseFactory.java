/*
 * Hands out OnBoardingPwcRecordsUseCase objects by resolving its three providers and calling
 * OnBoardingModule.provideGetOnBoardingPwcRecordsUseCase. Note that the method name says
 * GetOnBoardingPwcRecords while the type built is OnBoardingPwcRecordsUseCase. The module and
 * providers are fixed at construction and read on every get().
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory
    implements Factory<OnBoardingPwcRecordsUseCase> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // The asserts are active only with assertions enabled. Without them a null reference is
    // accepted and fails later, inside get().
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
  public OnBoardingPwcRecordsUseCase get() {
    // No instance is kept between calls. Each get() builds a fresh use case from freshly resolved
    // providers.
    OnBoardingPwcRecordsUseCase useCase = module.provideGetOnBoardingPwcRecordsUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // This rejects a null that a subclass of the non-final module could return.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static factory equivalent to the constructor; it exposes only the Factory interface to
   * callers.
   */
  public static Factory<OnBoardingPwcRecordsUseCase> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
