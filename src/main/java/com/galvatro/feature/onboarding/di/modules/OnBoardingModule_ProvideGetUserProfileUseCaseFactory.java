/*
 * Supplies GetUserProfile objects built by OnBoardingModule.provideGetUserProfileUseCase. Unlike
 * the other factories in this package, its repository provider yields a UserRepository, not an
 * OnBoardingRepository. The fields are fixed at construction and read on each get().
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetUserProfileUseCaseFactory
    implements Factory<GetUserProfile> {
  private final OnBoardingModule module;

  /**
   * The only factory here that takes a UserRepository, so whatever constructs it must be able to
   * provide that type.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
      OnBoardingModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These checks are skipped unless JVM assertions are on. In that case a null is stored and
    // fails on the first get().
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
  public GetUserProfile get() {
    // Each call resolves the three providers and builds a new GetUserProfile. Nothing is cached
    // between calls.
    GetUserProfile useCase = module.provideGetUserProfileUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A subclass of the non-final module could return null. This converts that into an immediate,
    // explained failure.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetUserProfile> create(
      OnBoardingModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
