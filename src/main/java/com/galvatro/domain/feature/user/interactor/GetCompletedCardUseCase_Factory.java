/*
 * Supplies GetCompletedCardUseCase instances to Dagger. The constructor keeps a members injector
 * and three providers. get() hands off to createInjected(), which reads one value from each
 * provider and passes them to the use case constructor in repository, executor,
 * post-execution-thread order. It then applies member injection to the new object before returning
 * it. Every get() builds a new use case, while the providers decide whether the repository and
 * schedulers behind it are shared.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCompletedCardUseCase_Factory implements Factory<GetCompletedCardUseCase> {
  private final MembersInjector<GetCompletedCardUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCompletedCardUseCase_Factory(
      MembersInjector<GetCompletedCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions run only when the JVM enables them; otherwise a null provider is stored as is,
    // and the NullPointerException appears on the first get().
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
  public GetCompletedCardUseCase get() {
    return createInjected();
  }

  public GetCompletedCardUseCase createInjected() {
    GetCompletedCardUseCase instance = new GetCompletedCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens after construction, so members it sets are not yet available inside the
    // use case constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCompletedCardUseCase> create(
      MembersInjector<GetCompletedCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static shortcut equivalent to calling the constructor with the same four arguments.
    return new GetCompletedCardUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
