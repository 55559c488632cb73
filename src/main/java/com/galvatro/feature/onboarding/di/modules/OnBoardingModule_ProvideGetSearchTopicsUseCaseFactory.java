/*
 * Returns a new GetSearchTopics on each get() by resolving its repository, executor and thread
 * providers and passing them to OnBoardingModule.provideGetSearchTopicsUseCase. The constructor
 * and create() both just store these four references.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory
    implements Factory<GetSearchTopics> {
  private final OnBoardingModule module;

  /**
   * Resolved on every get(), so the repository used depends on whatever this provider returns at
   * that moment.
   */
  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Checked only under JVM assertions. With them off, a null provider is kept and fails on the
    // first get().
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
  public GetSearchTopics get() {
    // The module method uses new, so each call returns a distinct object and this class caches
    // nothing.
    GetSearchTopics useCase = module.provideGetSearchTopicsUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A subclass of the non-final module might return null. This raises the error immediately
    // instead.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetSearchTopics> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
