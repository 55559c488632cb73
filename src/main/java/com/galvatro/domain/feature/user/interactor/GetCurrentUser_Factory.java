/*
 * Creates GetCurrentUser objects for Dagger. It stores a members injector and providers for the
 * repository, thread executor and post-execution thread. Each get() goes through createInjected(),
 * which reads all three providers, constructs a new GetCurrentUser and runs member injection on it
 * before returning. The static create() builds the factory itself from the same four inputs.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentUser_Factory implements Factory<GetCurrentUser> {
  private final MembersInjector<GetCurrentUser> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrentUser_Factory(
      MembersInjector<GetCurrentUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; without them a null is kept and surfaces as a
    // NullPointerException when get() first dereferences it.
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
  public GetCurrentUser get() {
    return createInjected();
  }

  public GetCurrentUser createInjected() {
    // Argument order must match the GetCurrentUser constructor: repository, then executor, then
    // post-execution thread.
    GetCurrentUser instance = new GetCurrentUser(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor has returned, so anything it injects is unavailable to
    // constructor code.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCurrentUser> create(
      MembersInjector<GetCurrentUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrentUser_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
