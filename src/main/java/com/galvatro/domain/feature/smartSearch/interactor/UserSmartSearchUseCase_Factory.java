/*
 * Builds UserSmartSearchUseCase instances for Dagger. Each get() takes a repository, a thread
 * executor and a post-execution thread from the three providers and passes them to the
 * constructor. It then runs the members injector on the new object before returning it. The
 * factory caches nothing itself, so whether callers share a use case depends on the providers and
 * component scope. The static create() only wraps the constructor.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * UserSmartSearchUseCase_Factory implements Factory
 */
public final class UserSmartSearchUseCase_Factory implements Factory<UserSmartSearchUseCase> {
  private final MembersInjector<UserSmartSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserSmartSearchUseCase_Factory(
      MembersInjector<UserSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null argument is
    // stored and surfaces as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert smartSearchRepositoryProvider != null;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserSmartSearchUseCase get() {
    return newInstance();
  }

  public UserSmartSearchUseCase newInstance() {
    UserSmartSearchUseCase userSmartSearchUseCase = new UserSmartSearchUseCase(smartSearchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs after construction, so injected fields are still unset while the
    // constructor body runs.
    membersInjector.injectMembers(userSmartSearchUseCase);
    return userSmartSearchUseCase;
  }

  public static Factory<UserSmartSearchUseCase> create(MembersInjector<UserSmartSearchUseCase> membersInjector, Provider<SmartSearchRepository> smartSearchRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserSmartSearchUseCase_Factory(membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
