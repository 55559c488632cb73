/*
 * Supplies UpdateUserAssignmentStatus use cases through
 * UserAssignmentModule.provideUpdateUserAssignmentStatusUseCase. It feeds the module the learning
 * queue repository, thread executor and post-execution thread from the providers fixed at
 * construction. Each get() resolves the three providers in turn and passes their values straight
 * to the module. The factory keeps no result of its own between calls.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls the module on every get(); the component wraps it in a ScopedProvider for the PerActivity scope.
 */
public final class UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory implements Factory<UpdateUserAssignmentStatus> {
  /**
   * The module instance whose provide method builds the use case; it never changes after
   * construction.
   */
  private final UserAssignmentModule module;

  /**
   * Resolved on each get(), so the repository the use case receives is whatever this provider
   * returns at that moment.
   */
  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails inside get().
    assert module != null;
    this.module = module;
    assert learningQueueRepositoryProvider != null;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateUserAssignmentStatus get() {
    // Each provider is asked for its value before the module method runs, in repository, executor,
    // post-execution-thread order.
    UpdateUserAssignmentStatus provided =
        module.provideUpdateUserAssignmentStatusUseCase(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Turns a null from the module into an immediate exception here rather than letting it reach a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor that the component uses to wire this factory.
   */
  public static Factory<UpdateUserAssignmentStatus> create(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
        module, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
