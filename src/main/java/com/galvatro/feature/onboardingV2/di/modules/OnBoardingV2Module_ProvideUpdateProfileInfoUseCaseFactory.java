/*
 * Supplies an UpdateProfileInfo use case by giving a UserRepository, a ThreadExecutor and a
 * PostExecutionThread, each from its Provider, to
 * OnBoardingV2Module.provideUpdateProfileInfoUseCase. It is created with create or the constructor
 * and then asked through get; the module and providers are the only state, and each request goes
 * through the module again.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory implements Factory<UpdateProfileInfo> {
  private final OnBoardingV2Module module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(
      OnBoardingV2Module module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these checks are skipped, and a null argument shows up only as a
    // failure inside get.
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
  public UpdateProfileInfo get() {
    return module.provideUpdateProfileInfoUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Same effect as the constructor.
   */
  public static Factory<UpdateProfileInfo> create(
      OnBoardingV2Module module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
