/*
 * Hands out new FollowUser objects to the injector. get() fetches the user repository, executor
 * and post-execution thread from their providers, calls the constructor and then lets the members
 * injector complete the object. No instance is reused, so each injection point gets separate
 * state.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUser_Factory implements Factory<FollowUser> {
  private final MembersInjector<FollowUser> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FollowUser_Factory(
      MembersInjector<FollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks are evaluated only when assertions are enabled; otherwise a null provider is
    // kept and fails once createInstance uses it.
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
  public FollowUser get() {
    return createInstance();
  }

  public FollowUser createInstance() {
    // Argument order follows the FollowUser constructor: repository, executor, post-execution
    // thread.
    FollowUser user = new FollowUser(
        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs on the finished object, after the constructor has set its final
    // fields.
    membersInjector.injectMembers(user);
    return user;
  }

  public static Factory<FollowUser> create(
      MembersInjector<FollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FollowUser_Factory(
        membersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
