/*
 * Supplies an UploadImageFile use case by passing a FileResourceRepository, a ThreadExecutor and a
 * PostExecutionThread, each from its Provider, to
 * OnBoardingV2Module.provideUploadImageFileUseCase. Create the factory with create or the
 * constructor and call get when needed; it keeps just the module and the providers, so each get
 * goes back to the module.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUploadImageFileUseCaseFactory implements Factory<UploadImageFile> {
  private final OnBoardingV2Module module;

  private final Provider<FileResourceRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUploadImageFileUseCaseFactory(
      OnBoardingV2Module module,
      Provider<FileResourceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled; a null accepted here fails later, when get
    // dereferences it.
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
   * Every call fetches new values from all three providers, repository first, then thread
   * executor, then post-execution thread, and returns the module's result unchecked, so it can be
   * null.
   */
  @Override
  @Nullable
  public UploadImageFile get() {
    return module.provideUploadImageFileUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Only wraps the constructor, with the same argument rules.
   */
  public static Factory<UploadImageFile> create(
      OnBoardingV2Module module,
      Provider<FileResourceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUploadImageFileUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
