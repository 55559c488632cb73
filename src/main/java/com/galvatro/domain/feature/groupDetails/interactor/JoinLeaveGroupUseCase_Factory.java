/*
 * Builds JoinLeaveGroupUseCase as a Dagger Factory. It keeps providers for the group repository,
 * thread executor and post-execution thread together with a MembersInjector. get() constructs a
 * new use case from the providers' current values and then applies member injection to it. The
 * static create method builds the factory from those four dependencies.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinLeaveGroupUseCase_Factory implements Factory<JoinLeaveGroupUseCase> {
  private final MembersInjector<JoinLeaveGroupUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public JoinLeaveGroupUseCase_Factory(
      MembersInjector<JoinLeaveGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check for null only when assertions are enabled. Without them, a null
    // dependency shows up as a NullPointerException the first time newInstance runs.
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
  public JoinLeaveGroupUseCase get() {
    return newInstance();
  }

  /**
   * Constructor injection runs first with the three provided values, and injectMembers then fills
   * any injected fields or methods. Member injection can only run on an object that already
   * exists.
   */
  public JoinLeaveGroupUseCase newInstance() {
    JoinLeaveGroupUseCase joinLeaveGroupUseCase =
        new JoinLeaveGroupUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(joinLeaveGroupUseCase);
    return joinLeaveGroupUseCase;
  }

  /**
   * Has the same effect as the constructor but exposes only the Factory interface to the caller.
   */
  public static Factory<JoinLeaveGroupUseCase> create(
      MembersInjector<JoinLeaveGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JoinLeaveGroupUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
