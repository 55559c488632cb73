/*
 * Wraps SignUpModule.provideGetOnBoardingInitialDataUseCase as a Dagger Factory. It stores the
 * module and the providers for OnBoardingRepository, ThreadExecutor and PostExecutionThread once.
 * On each get() it reads all three and builds the use case through the module.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory implements Factory<GetOnBoardingInitialData> {
  private final SignUpModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
      SignUpModule module, 
      Provider<OnBoardingRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These checks apply only when assertions are enabled. Without them, a null module or provider
    // is not rejected here and fails later inside get().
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
  public GetOnBoardingInitialData get() {  
    // The arguments are fetched in the module method's parameter order: repository, executor, then
    // thread. A fresh result comes back per call, since this class keeps no copy.
    GetOnBoardingInitialData useCase = module.provideGetOnBoardingInitialDataUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Enforces that the module method never yields null, because its return type is not marked
    // @Nullable.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * This is a static shortcut for the constructor and carries the same preconditions.
   */
  public static Factory<GetOnBoardingInitialData> create(
      SignUpModule module, 
      Provider<OnBoardingRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
