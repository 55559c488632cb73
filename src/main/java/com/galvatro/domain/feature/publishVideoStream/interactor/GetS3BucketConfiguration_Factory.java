/*
 * Creates GetS3BucketConfiguration instances for Dagger. get obtains the repository, executor and
 * post-execution thread from their providers in that order and passes them to the constructor. It
 * then runs member injection on the result before returning it. Because no instance is held, every
 * get returns a new use case, and unsubscribing one leaves the others' requests running.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetS3BucketConfiguration_Factory implements Factory<GetS3BucketConfiguration> {
  private final MembersInjector<GetS3BucketConfiguration> membersInjector;
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetS3BucketConfiguration_Factory(
      MembersInjector<GetS3BucketConfiguration> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions run only when enabled. Otherwise nothing stops a null provider here, and the
    // failure appears at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert publishVideoStreamRepositoryProvider != null;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetS3BucketConfiguration get() {
    // Fresh values are requested from all three providers for every instance built.
    GetS3BucketConfiguration instance =
        new GetS3BucketConfiguration(
            publishVideoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Injection follows construction, so it sees the final fields already assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creator that only wraps the constructor call.
   */
  public static Factory<GetS3BucketConfiguration> create(
      MembersInjector<GetS3BucketConfiguration> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetS3BucketConfiguration_Factory(
        membersInjector,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
