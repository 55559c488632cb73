/*
 * Supplies an UpdateUserInfoOnBoarding use case by passing an OnBoardingRepository, a
 * ThreadExecutor and a PostExecutionThread from their Providers to
 * OnBoardingV2Module.provideUpdateUserInfoOnBoardingUseCase. Build it once with create or the
 * constructor, then call get per request; the factory stores only the module and the three
 * providers, never the use case it produces.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory implements Factory<UpdateUserInfoOnBoarding> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Active only with assertions enabled; otherwise a null argument passes here and fails when
    // get calls through it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public UpdateUserInfoOnBoarding get() {
    return module.provideUpdateUserInfoOnBoardingUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Delegates to the constructor and adds nothing.
   */
  public static Factory<UpdateUserInfoOnBoarding> create(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
