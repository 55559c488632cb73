/*
 * Supplies a GetOnBoardingInitialData use case by handing an OnBoardingRepository, a
 * ThreadExecutor and a PostExecutionThread from their Providers to
 * OnBoardingV2Module.provideGetOnBoardingInitialDataUseCase. Create it with create or the
 * constructor, then call get whenever a use case is needed; only the module and the providers are
 * kept between calls.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory implements Factory<GetOnBoardingInitialData> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts fire only with assertions enabled; without them, null arguments are accepted
    // here and surface only when get runs.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call queries the providers afresh in argument order and calls the module method again. A
   * null result is turned into a NullPointerException rather than returned, so callers can use the
   * value without a null check.
   */
  @Override
  public GetOnBoardingInitialData get() {
    GetOnBoardingInitialData data = module.provideGetOnBoardingInitialDataUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (data == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return data;
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<GetOnBoardingInitialData> create(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
