/*
 * Builds ShareToGroupUseCase as a Dagger Factory. It stores providers for the group repository,
 * thread executor and post-execution thread, along with a MembersInjector. Each get() call
 * constructs a new use case from the providers' current values and then runs member injection on
 * it. The static create method assembles the factory from the four dependencies.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareToGroupUseCase_Factory implements Factory<ShareToGroupUseCase> {
  private final MembersInjector<ShareToGroupUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareToGroupUseCase_Factory(
      MembersInjector<ShareToGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null dependency
    // fails later with a NullPointerException inside newInstance.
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
  public ShareToGroupUseCase get() {
    return newInstance();
  }

  /**
   * The object is created through its constructor with the three provided values, and
   * injectMembers then fills any injected fields or methods. Member injection needs a constructed
   * object, so the order cannot be swapped.
   */
  public ShareToGroupUseCase newInstance() {
    ShareToGroupUseCase shareToGroupUseCase =
        new ShareToGroupUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(shareToGroupUseCase);
    return shareToGroupUseCase;
  }

  /**
   * Has the same effect as the constructor but returns the Factory interface, so callers depend
   * only on that type.
   */
  public static Factory<ShareToGroupUseCase> create(
      MembersInjector<ShareToGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareToGroupUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
