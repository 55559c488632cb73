/*
 * Supplies GetSmartBiteScore instances to Dagger. The constructor stores a members injector and
 * three providers. get() calls createInjected(), which obtains the repository, thread executor and
 * post-execution thread from their providers, builds a new GetSmartBiteScore with them and applies
 * member injection. The static create() wraps the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSmartBiteScore_Factory implements Factory<GetSmartBiteScore> {
  private final MembersInjector<GetSmartBiteScore> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSmartBiteScore_Factory(
      MembersInjector<GetSmartBiteScore> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; a null otherwise surfaces as a
    // NullPointerException on the first get().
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
  public GetSmartBiteScore get() {
    return createInjected();
  }

  public GetSmartBiteScore createInjected() {
    // Argument order matches the GetSmartBiteScore constructor: repository, executor,
    // post-execution thread.
    GetSmartBiteScore instance = new GetSmartBiteScore(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction, so injected members are unavailable to the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Equivalent to the public constructor with the same four arguments.
   */
  public static Factory<GetSmartBiteScore> create(
      MembersInjector<GetSmartBiteScore> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSmartBiteScore_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
