/*
 * Supplies PublishPathway objects for Dagger. Each get reads the repository, executor and
 * post-execution thread from their providers, constructs the use case with them, and then hands it
 * to the members injector. Instances are not shared, so every get yields a separate use case whose
 * subscriptions are tracked apart from the others.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishPathway_Factory implements Factory<PublishPathway> {
  private final MembersInjector<PublishPathway> membersInjector;
  private final Provider<PathwayRepository> pathwayRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PublishPathway_Factory(
      MembersInjector<PublishPathway> membersInjector,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts are checked only with assertions enabled. Without them, a null provider is kept
    // silently and throws only when get first calls it.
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
  public PublishPathway get() {
    PublishPathway instance =
        new PublishPathway(
            pathwayRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after the constructor, so members injection works on an object whose final fields are
    // already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Convenience factory method that forwards its four arguments to the constructor.
   */
  public static Factory<PublishPathway> create(
      MembersInjector<PublishPathway> membersInjector,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishPathway_Factory(
        membersInjector,
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
