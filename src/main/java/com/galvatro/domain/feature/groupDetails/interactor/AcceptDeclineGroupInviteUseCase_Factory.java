/*
 * Builds AcceptDeclineGroupInviteUseCase instances for Dagger from three providers and a
 * MembersInjector. create or the constructor captures the providers; each get call runs
 * newInstance, which pulls fresh values from the providers, calls the @Inject constructor, then
 * lets the MembersInjector fill injected fields and methods. Nothing is cached, so every get
 * returns a new use case.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptDeclineGroupInviteUseCase_Factory implements Factory<AcceptDeclineGroupInviteUseCase> {
  private final MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AcceptDeclineGroupInviteUseCase_Factory(
      MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert groupListRepositoryProvider != null;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AcceptDeclineGroupInviteUseCase get() {
    return newInstance();
  }

  public AcceptDeclineGroupInviteUseCase newInstance() {
    // Provider order must match the constructor: repository, then thread executor, then
    // post-execution thread.
    AcceptDeclineGroupInviteUseCase instance =
        new AcceptDeclineGroupInviteUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after construction so member injection sees a fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<AcceptDeclineGroupInviteUseCase> create(
      MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AcceptDeclineGroupInviteUseCase_Factory(membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
