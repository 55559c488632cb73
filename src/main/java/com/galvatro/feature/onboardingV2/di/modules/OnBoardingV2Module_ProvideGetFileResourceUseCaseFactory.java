/*
 * Supplies a GetFileResource use case on request by passing a FileResourceRepository, a
 * ThreadExecutor and a PostExecutionThread to OnBoardingV2Module.provideGetFileResourceUseCase,
 * each taken from its own Provider. Build the factory once with create or the constructor, then
 * call get as often as needed; the factory holds only the module and the three providers and keeps
 * no use case of its own.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideGetFileResourceUseCaseFactory implements Factory<GetFileResource> {
  private final OnBoardingV2Module module;

  private final Provider<FileResourceRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetFileResourceUseCaseFactory(
      OnBoardingV2Module module,
      Provider<FileResourceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when get dereferences it.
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
  public GetFileResource get() {
    return module.provideGetFileResourceUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Only calls the constructor, so the same null rules apply.
   */
  public static Factory<GetFileResource> create(
      OnBoardingV2Module module,
      Provider<FileResourceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetFileResourceUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
