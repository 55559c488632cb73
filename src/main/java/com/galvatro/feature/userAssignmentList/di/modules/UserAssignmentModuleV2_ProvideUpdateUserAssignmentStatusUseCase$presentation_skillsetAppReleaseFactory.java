/*
 * Makes UpdateUserAssignmentStatus use cases through the V2 module from a learning-queue
 * repository, a thread executor and a post-execution thread. It takes the same provider types as
 * the assignment list factory, and in DaggerUserAssignmentComponent the very same provider
 * objects. There the result is wrapped in ScopedProvider, so after a successful first get() that
 * component reuses the instance instead of calling this class again.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Same shape as the list factory, for the status use case. Nothing is cached here.
 */
public final class UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppReleaseFactory implements Factory<UpdateUserAssignmentStatus> {
  private final UserAssignmentModuleV2 module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppReleaseFactory(
      UserAssignmentModuleV2 module,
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
    // Each call reads every provider again, so this class by itself reuses neither the repository,
    // the executor nor the use case.
    UpdateUserAssignmentStatus provided =
        module.provideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppRelease(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module is not passed on; it becomes a NullPointerException with the message
    // below.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory with the same four arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<UpdateUserAssignmentStatus> create$presentation_skillsetAppRelease(
      UserAssignmentModuleV2 module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppReleaseFactory(
        module, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
