/*
 * Supplies a GetSearchTopics use case by feeding an OnBoardingRepository, a ThreadExecutor and a
 * PostExecutionThread, each from its own Provider, into
 * OnBoardingV2Module.provideGetSearchTopicsUseCase. The factory is built once through create or
 * the constructor and keeps only the module and the providers, so every get call goes back to the
 * module.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks that apply only when assertions are enabled; otherwise a null is kept until get
    // uses it.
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
   * All three providers are asked again on each call, in the order repository, thread executor,
   * post-execution thread. The module's result is returned unchecked, so a null from
   * provideGetSearchTopicsUseCase reaches the caller.
   */
  @Override
  @Nullable
  public GetSearchTopics get() {
    return module.provideGetSearchTopicsUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Thin wrapper over the constructor.
   */
  public static Factory<GetSearchTopics> create(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
