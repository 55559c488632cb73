/*
 * Builds the UploadImageFile use case for Dagger by handing the file resource repository, thread
 * executor and post-execution thread from three providers to
 * FileResourceModule.provideUploadImageFileUseCase. The constructor stores the module and the
 * providers. Each get() call reads all three providers and calls the module again, so a new object
 * results unless a scoped provider caches this factory's output.
 */
package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileResourceModule_ProvideUploadImageFileUseCaseFactory implements Factory<UploadImageFile> {
  private final FileResourceModule module;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FileResourceModule_ProvideUploadImageFileUseCaseFactory(FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are plain asserts, active only when the JVM enables assertions; otherwise
    // bad arguments fail later in get().
    assert module != null;
    this.module = module;
    assert fileResourceRepositoryProvider != null;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadImageFile get() {
    UploadImageFile provided = module.provideUploadImageFileUseCase(fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module method stops here with a NullPointerException rather than reaching
    // the injected class.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UploadImageFile> create(FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FileResourceModule_ProvideUploadImageFileUseCaseFactory(module, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
