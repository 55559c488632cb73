/*
 * Builds GetPathwayDetail instances for Dagger. get pulls a repository, an executor and a
 * post-execution thread from their providers, passes them to the constructor, then runs the
 * members injector on the new object. Nothing is cached, so each get returns a fresh use case with
 * its own empty subscription composite.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPathwayDetail_Factory implements Factory<GetPathwayDetail> {
  private final MembersInjector<GetPathwayDetail> membersInjector;
  private final Provider<PathwayRepository> pathwayRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPathwayDetail_Factory(
      MembersInjector<GetPathwayDetail> membersInjector,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pathwayRepositoryProvider != null;
    this.pathwayRepositoryProvider = pathwayRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPathwayDetail get() {
    GetPathwayDetail instance =
        new GetPathwayDetail(
            pathwayRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection runs after construction, so any injected fields or methods see a fully
    // built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just calls the constructor with the same four arguments.
   */
  public static Factory<GetPathwayDetail> create(
      MembersInjector<GetPathwayDetail> membersInjector,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPathwayDetail_Factory(
        membersInjector,
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
