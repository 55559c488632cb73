/*
 * Creates UploadImageFile objects on demand for the injector. get() asks each of the three
 * providers for a fresh value, passes them to the constructor and then lets the members injector
 * finish the object. Because nothing is remembered between calls, each request gets a separate use
 * case with its own set of tracked subscriptions.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageFile_Factory implements Factory<UploadImageFile> {
  private final MembersInjector<UploadImageFile> membersInjector;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UploadImageFile_Factory(
      MembersInjector<UploadImageFile> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are skipped unless the JVM enables them, so with them off a null provider is
    // accepted here and only fails once createInstance dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert fileResourceRepositoryProvider != null;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadImageFile get() {
    return createInstance();
  }

  public UploadImageFile createInstance() {
    // The providers must be read in the constructor's parameter order: repository, executor,
    // post-execution thread.
    UploadImageFile file = new UploadImageFile(
        fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injecting members after the constructor returns means injected fields see an object whose
    // final fields are already set.
    membersInjector.injectMembers(file);
    return file;
  }

  public static Factory<UploadImageFile> create(
      MembersInjector<UploadImageFile> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UploadImageFile_Factory(
        membersInjector,
        fileResourceRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
