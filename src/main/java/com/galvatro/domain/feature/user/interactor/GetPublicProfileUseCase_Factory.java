/*
 * Makes GetPublicProfileUseCase objects for Dagger. The factory holds a members injector plus
 * providers for the repository, thread executor and post-execution thread. get() calls
 * createInjected(), which reads each provider once, builds a new use case from the three values
 * and then runs member injection on it. create() returns a new factory from the same four inputs.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPublicProfileUseCase_Factory implements Factory<GetPublicProfileUseCase> {
  private final MembersInjector<GetPublicProfileUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPublicProfileUseCase_Factory(
      MembersInjector<GetPublicProfileUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when assertions are enabled at JVM start.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPublicProfileUseCase get() {
    // Returns a separate use case on each call, so callers that must share one have to keep the
    // reference themselves.
    return createInjected();
  }

  public GetPublicProfileUseCase createInjected() {
    // Arguments follow the constructor's order, which lists the repository first even though
    // GetPublicProfileUseCase stores it last.
    GetPublicProfileUseCase instance = new GetPublicProfileUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Must come after construction, since the instance has to exist before its members can be
    // injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetPublicProfileUseCase> create(
      MembersInjector<GetPublicProfileUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPublicProfileUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
