/*
 * Creates AssignCardUseCase objects for Dagger: each get call goes through newInstance, which
 * takes the repository, thread executor and post-execution thread from their providers, constructs
 * the use case and then runs the MembersInjector on it. No instance is kept, so callers get a new
 * use case, with its own CompositeSubscription, on every get.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignCardUseCase_Factory implements Factory<AssignCardUseCase> {
  private final MembersInjector<AssignCardUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AssignCardUseCase_Factory(
      MembersInjector<AssignCardUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException inside newInstance.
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
  public AssignCardUseCase get() {
    return newInstance();
  }

  public AssignCardUseCase newInstance() {
    // Each provider is asked anew per instance; whether the same repository comes back depends on
    // that provider.
    AssignCardUseCase instance =
        new AssignCardUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Field and method injection happen after the constructor has set the final fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AssignCardUseCase> create(
      MembersInjector<AssignCardUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AssignCardUseCase_Factory(membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
