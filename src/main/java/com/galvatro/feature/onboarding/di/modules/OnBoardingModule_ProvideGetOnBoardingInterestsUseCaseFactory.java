/*
 * Produces GetOnBoardingInterestsUseCase instances for injection points that use the
 * "getOnBoardingInterests" qualifier. The qualifier itself is not stored here; this class only
 * resolves its three providers and calls OnBoardingModule.provideGetOnBoardingInterestsUseCase on
 * each get().
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory
    implements Factory<GetOnBoardingInterestsUseCase> {
  private final OnBoardingModule module;

  /**
   * Provides the OnBoardingRepository that is passed as the first constructor argument of the use
   * case.
   */
  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These guards run only under JVM assertions. If assertions are off, a null provider is stored
    // and fails on the first get().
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
  public GetOnBoardingInterestsUseCase get() {
    // Each call asks every provider again, so a provider that hands out new objects gives each use
    // case its own repository, executor and thread.
    GetOnBoardingInterestsUseCase useCase = module.provideGetOnBoardingInterestsUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module class is not final, so an override could yield null. This throws at once instead
    // of passing null to the caller.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetOnBoardingInterestsUseCase> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
