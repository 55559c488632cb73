/*
 * Creates GetTaxonomyTopicUseCase instances by resolving three providers and calling
 * OnBoardingModule.provideGetTaxonomyTopicUseCase. The module is held as an object because its
 * provider method is package-private and reachable only from this package.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory
    implements Factory<GetTaxonomyTopicUseCase> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These assertions fire only when assertions are enabled at JVM start. A null that slips past
    // them fails later, when get() calls through it.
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
  public GetTaxonomyTopicUseCase get() {
    // The providers are resolved in the order the module parameters expect: repository, then
    // ThreadExecutor, then PostExecutionThread. No result is kept afterwards.
    GetTaxonomyTopicUseCase useCase = module.provideGetTaxonomyTopicUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // This rejects a null result, which is possible only if the module passed in overrides the
    // method.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Same as calling the constructor, but typed as Factory.
   */
  public static Factory<GetTaxonomyTopicUseCase> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
