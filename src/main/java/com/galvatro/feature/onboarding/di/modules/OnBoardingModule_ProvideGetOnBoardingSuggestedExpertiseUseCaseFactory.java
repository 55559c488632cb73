/*
 * Builds GetOnBoardingSuggestedExpertise objects on each get() by resolving a repository, an
 * executor and a thread, then calling
 * OnBoardingModule.provideGetOnBoardingSuggestedExpertiseUseCase. The four fields are final and
 * set once, so an instance of this class can be reused for any number of get() calls.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory
    implements Factory<GetOnBoardingSuggestedExpertise> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // The null checks apply only when the JVM runs with assertions enabled. Otherwise a null is
    // stored and surfaces as a NullPointerException on the first get().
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
  public GetOnBoardingSuggestedExpertise get() {
    // The three providers are resolved in parameter order, and the module method constructs a new
    // object every time, so repeated calls never share an instance here.
    GetOnBoardingSuggestedExpertise useCase = module.provideGetOnBoardingSuggestedExpertiseUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Because OnBoardingModule can be subclassed, its method might return null. This check stops
    // that before a caller sees it.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetOnBoardingSuggestedExpertise> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
