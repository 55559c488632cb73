/*
 * Produces GetUserAssignmentList instances for the injector. get() delegates to createUseCase,
 * which constructs the use case from the current values of the learning queue repository, executor
 * and post-execution providers, in that order. It then runs the members injector on the result.
 * Each call creates a new instance, so unsubscribing one use case leaves others untouched. create
 * only forwards its four arguments to the constructor.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserAssignmentList_Factory implements Factory {
  private final MembersInjector<GetUserAssignmentList> membersInjector;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserAssignmentList_Factory(
      MembersInjector<GetUserAssignmentList> membersInjector,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks apply only when the JVM runs with assertions enabled. Without them a null
    // argument is stored and breaks the first get() call instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert learningQueueRepositoryProvider != null;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The raw Factory type fixes the return as Object; createUseCase returns the concrete type.
   */
  @Override
  public Object get() {
    return createUseCase();
  }

  public GetUserAssignmentList createUseCase() {
    GetUserAssignmentList instance =
            new GetUserAssignmentList(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Constructor injection happens first and member injection second, so the constructor cannot
    // use members this injector sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetUserAssignmentList> create(
      MembersInjector<GetUserAssignmentList> membersInjector,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The raw factory is returned as Factory<GetUserAssignmentList> by unchecked conversion.
    return new GetUserAssignmentList_Factory(
            membersInjector,
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
  }
}
