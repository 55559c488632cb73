/*
 * Supplies a DismissAssignmentUseCase. On each get() it takes a repository, a thread executor and
 * a post-execution thread from their providers and passes them to
 * AssignmentModule.provideDismissAssignmentUseCase. The module and the providers are fixed at
 * construction. Every get() asks the providers again and calls the module method again, so whether
 * callers share an instance depends on those collaborators. get() is marked @Nullable, so callers
 * should allow a null use case.
 */
package com.galvatro.feature.assignment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class AssignmentModule_ProvideDismissAssignmentUseCaseFactory implements Factory<DismissAssignmentUseCase> {
  private final AssignmentModule module;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AssignmentModule_ProvideDismissAssignmentUseCaseFactory(AssignmentModule module,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks are assert statements, so they run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert assignmentRepositoryProvider != null;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public DismissAssignmentUseCase get() {
    // Java evaluates the arguments left to right, so the repository is obtained first, then the
    // executor, then the post-execution thread.
    return module.provideDismissAssignmentUseCase(assignmentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<DismissAssignmentUseCase> create(AssignmentModule module,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AssignmentModule_ProvideDismissAssignmentUseCaseFactory(module, assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
