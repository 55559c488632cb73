/*
 * Builds GetFileResource instances for dependency injection. Each get() pulls the repository,
 * executor and post-execution thread from their providers and calls the constructor with them. It
 * then runs the members injector on the new object. No instance is cached, so every request yields
 * a separate use case with its own composite subscription.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFileResource_Factory implements Factory<GetFileResource> {
  private final MembersInjector<GetFileResource> membersInjector;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFileResource_Factory(
      MembersInjector<GetFileResource> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when createInstance calls get() on it.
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
  public GetFileResource get() {
    return createInstance();
  }

  public GetFileResource createInstance() {
    // Argument order must match the GetFileResource constructor: repository, executor, then
    // post-execution thread.
    GetFileResource resource = new GetFileResource(
        fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection follows construction, so any injected fields or methods act on a fully
    // built object.
    membersInjector.injectMembers(resource);
    return resource;
  }

  public static Factory<GetFileResource> create(
      MembersInjector<GetFileResource> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFileResource_Factory(
        membersInjector,
        fileResourceRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
