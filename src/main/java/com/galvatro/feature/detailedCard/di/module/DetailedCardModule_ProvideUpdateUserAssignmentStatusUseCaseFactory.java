/*
 * Builds an UpdateUserAssignmentStatus use case from a LearningQueueRepository rather than the
 * card repository, together with a ThreadExecutor and a PostExecutionThread. DetailedCardModule
 * does the assembly; this class stores the module and the three providers, fetches one value from
 * each on every get() call and passes the module's result through only when it is not null.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideUpdateUserAssignmentStatusUseCaseFactory implements Factory<UpdateUserAssignmentStatus> {
  private final DetailedCardModule module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(DetailedCardModule module, Provider<LearningQueueRepository> learningQueueRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts enforce non-null arguments only under enabled assertions; otherwise a null is kept
    // and fails inside get().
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
    // The learning queue repository is resolved first, then the executor and the post-execution
    // thread, before the module runs.
    UpdateUserAssignmentStatus status = module.provideUpdateUserAssignmentStatusUseCase(learningQueueRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null use case is rejected at once with a NullPointerException.
    if (status == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return status;
  }

  public static Factory<UpdateUserAssignmentStatus> create(DetailedCardModule module, Provider<LearningQueueRepository> learningQueueRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(module, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
