/*
 * Builds DismissAssignmentUseCase for Dagger by calling its constructor and then running a
 * MembersInjector on the result. get() delegates to createDismissAssignmentUseCase, which pulls
 * the repository, thread executor and post-execution thread from their providers and constructs
 * the instance. It then injects members before returning the use case. Every call yields a new
 * instance, and static create only wraps the constructor.
 */
package com.galvatro.domain.feature.assignment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DismissAssignmentUseCase_Factory implements Factory<DismissAssignmentUseCase> {
  private final MembersInjector<DismissAssignmentUseCase> membersInjector;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DismissAssignmentUseCase_Factory(
      MembersInjector<DismissAssignmentUseCase> membersInjector,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when the JVM enables assertions.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert assignmentRepositoryProvider != null;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DismissAssignmentUseCase get() {
    return createDismissAssignmentUseCase();
  }

  public DismissAssignmentUseCase createDismissAssignmentUseCase() {
    DismissAssignmentUseCase instance =
        new DismissAssignmentUseCase(
            assignmentRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection must follow construction, so anything injected this way is still unset
    // while the constructor runs and becomes usable only after this line.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DismissAssignmentUseCase> create(
      MembersInjector<DismissAssignmentUseCase> membersInjector,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DismissAssignmentUseCase_Factory(
        membersInjector,
        assignmentRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
