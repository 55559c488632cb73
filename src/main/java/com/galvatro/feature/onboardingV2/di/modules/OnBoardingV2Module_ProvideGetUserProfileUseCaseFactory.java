/*
 * Supplies a GetUserProfile use case by passing a UserRepository, a ThreadExecutor and a
 * PostExecutionThread from their Providers to OnBoardingV2Module.provideGetUserProfileUseCase.
 * Obtain the factory with create or the constructor and call get when a use case is needed;
 * between calls it holds only the module and the three providers.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfile> {
  private final OnBoardingV2Module module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory(
      OnBoardingV2Module module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Enforced only with assertions enabled; a null passed without them is stored and fails once
    // get dereferences it.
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
  public GetUserProfile get() {
    return module.provideGetUserProfileUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Just forwards its arguments to the constructor.
   */
  public static Factory<GetUserProfile> create(
      OnBoardingV2Module module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
