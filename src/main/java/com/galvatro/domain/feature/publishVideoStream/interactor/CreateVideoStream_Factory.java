/*
 * Produces CreateVideoStream use cases for Dagger from three providers and a members injector. get
 * asks each provider for one value, builds the use case from the repository, executor and
 * post-execution thread, and then lets the members injector fill any injected members. Nothing is
 * stored between calls, so two gets give two independent use cases, each with its own composite of
 * subscriptions.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateVideoStream_Factory implements Factory<CreateVideoStream> {
  private final MembersInjector<CreateVideoStream> membersInjector;
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateVideoStream_Factory(
      MembersInjector<CreateVideoStream> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions only take effect when enabled at JVM start. A null argument otherwise passes
    // through and surfaces as an exception inside get.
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
  public CreateVideoStream get() {
    // Each provider's get is called once per instance, in constructor order: repository, executor,
    // then post-execution thread.
    CreateVideoStream instance =
        new CreateVideoStream(
            publishVideoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Injection happens only after the constructor has run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut equal to calling the constructor directly.
   */
  public static Factory<CreateVideoStream> create(
      MembersInjector<CreateVideoStream> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateVideoStream_Factory(
        membersInjector,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
