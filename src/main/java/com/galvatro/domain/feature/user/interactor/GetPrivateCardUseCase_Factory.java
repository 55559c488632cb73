/*
 * Produces GetPrivateCardUseCase instances for Dagger from a members injector and three providers.
 * get() simply calls createInjected(), which calls get() on each provider, constructs the use
 * case, applies member injection and returns it. No instance is cached here. create() is a static
 * way to build the factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPrivateCardUseCase_Factory implements Factory<GetPrivateCardUseCase> {
  private final MembersInjector<GetPrivateCardUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPrivateCardUseCase_Factory(
      MembersInjector<GetPrivateCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Active only when assertions are enabled; otherwise nulls pass through and fail at the first
    // provider call in createInjected().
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
  public GetPrivateCardUseCase get() {
    return createInjected();
  }

  public GetPrivateCardUseCase createInjected() {
    // The constructor takes the repository, executor and post-execution thread in that order;
    // because the three types differ, swapping two providers would not compile.
    GetPrivateCardUseCase instance = new GetPrivateCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection follows construction, so injected members are not set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetPrivateCardUseCase> create(
      MembersInjector<GetPrivateCardUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPrivateCardUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
