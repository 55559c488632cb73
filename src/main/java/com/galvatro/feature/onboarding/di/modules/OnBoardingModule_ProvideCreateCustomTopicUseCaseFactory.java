/*
 * Supplies CreateCustomTopicUseCase instances on demand by passing three resolved dependencies to
 * OnBoardingModule.provideCreateCustomTopicUseCase. The constructor or create() stores the module
 * and the providers, and each get() resolves them and calls the module.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory implements Factory<CreateCustomTopicUseCase> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory(OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These assert checks run only when the JVM has assertions enabled. Without them, a null
    // argument is stored silently and fails later inside get().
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
  public CreateCustomTopicUseCase get() {
    // Each call resolves all three providers again and invokes the module, whose method uses new.
    // This class keeps no instance between calls.
    CreateCustomTopicUseCase useCase = module.provideCreateCustomTopicUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // OnBoardingModule is not final, so a subclass passed in could return null. This check turns
    // that into an immediate NullPointerException with a message that states the rule.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<CreateCustomTopicUseCase> create(OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
