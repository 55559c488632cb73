/*
 * Creates GetSharedCardUseCase instances for Dagger. It keeps a members injector and providers for
 * the repository, thread executor and post-execution thread. get() routes to createInjected(),
 * which calls each provider, constructs a new use case with the results and applies member
 * injection before returning. Nothing is cached, so each request gets its own use case with its
 * own CompositeSubscription.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSharedCardUseCase_Factory implements Factory<GetSharedCardUseCase> {
  private final MembersInjector<GetSharedCardUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSharedCardUseCase_Factory(
      MembersInjector<GetSharedCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Evaluated only when assertions are enabled; otherwise a null provider fails in
    // createInjected().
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
  public GetSharedCardUseCase get() {
    return createInjected();
  }

  public GetSharedCardUseCase createInjected() {
    // Each provider is called once per use case; whether those calls return shared objects depends
    // on the providers' bindings.
    GetSharedCardUseCase instance = new GetSharedCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs only after the constructor finishes, so injected members are absent during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetSharedCardUseCase> create(
      MembersInjector<GetSharedCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSharedCardUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
