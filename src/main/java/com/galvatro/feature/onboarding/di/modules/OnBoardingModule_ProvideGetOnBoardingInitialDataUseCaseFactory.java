/*
 * Creates a GetOnBoardingInitialData object each time get() is called. It resolves the repository,
 * executor and thread providers it was built with and hands them to
 * OnBoardingModule.provideGetOnBoardingInitialDataUseCase. Use the constructor or the static
 * create(); both produce the same object.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory
    implements Factory<GetOnBoardingInitialData> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // The assert statements do nothing when assertions are disabled. In that case a null provider
    // is kept and fails only when get() dereferences it.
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
  public GetOnBoardingInitialData get() {
    // Nothing is cached here. Two calls give two separate objects, because the module method
    // constructs a new one each time.
    GetOnBoardingInitialData useCase = module.provideGetOnBoardingInitialDataUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A subclass of the non-final module could return null. This check turns that into an
    // immediate NullPointerException.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Returns the same object as the constructor, typed as the Factory interface, so callers depend
   * only on get().
   */
  public static Factory<GetOnBoardingInitialData> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
