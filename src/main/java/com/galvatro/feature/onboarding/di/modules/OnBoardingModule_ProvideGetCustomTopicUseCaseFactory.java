/*
 * Supplies GetCustomTopicUseCase instances by resolving a repository, an executor and a thread
 * provider, then passing them to OnBoardingModule.provideGetCustomTopicUseCase. The fields are set
 * once, at construction, and are read on every get().
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetCustomTopicUseCaseFactory implements Factory<GetCustomTopicUseCase> {
  /**
   * The module is held directly rather than through a Provider, because get() calls its
   * package-private provider method, which this class can reach only from the same package.
   */
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetCustomTopicUseCaseFactory(OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These checks act only with JVM assertions enabled. Otherwise a null slips through and shows
    // up as a NullPointerException on the first get().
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
  public GetCustomTopicUseCase get() {
    // The providers are resolved left to right (repository, executor, thread) to match the
    // parameter order of the module method.
    GetCustomTopicUseCase useCase = module.provideGetCustomTopicUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method can be overridden in a subclass. A null result is rejected here so callers
    // never receive null.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetCustomTopicUseCase> create(OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetCustomTopicUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
