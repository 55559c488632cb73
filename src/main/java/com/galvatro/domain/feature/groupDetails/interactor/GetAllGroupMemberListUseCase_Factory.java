/*
 * Assembles GetAllGroupMemberListUseCase objects for Dagger. The constructor or the static create
 * stores a MembersInjector and providers for the repository, thread executor and post-execution
 * thread; get delegates to newInstance, which reads each provider, constructs the use case and
 * injects its members. A new use case, with its own subscription tracking, is returned on every
 * get.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllGroupMemberListUseCase_Factory implements Factory<GetAllGroupMemberListUseCase> {
  private final MembersInjector<GetAllGroupMemberListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAllGroupMemberListUseCase_Factory(
      MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions run only with -ea; without them a null provider is stored silently and throws a
    // NullPointerException on first get.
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
  public GetAllGroupMemberListUseCase get() {
    return newInstance();
  }

  public GetAllGroupMemberListUseCase newInstance() {
    // Providers are read in the constructor's order: repository, thread executor, post-execution
    // thread.
    GetAllGroupMemberListUseCase instance =
        new GetAllGroupMemberListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection follows construction, after the final fields are set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as calling the constructor, typed as Factory.
   */
  public static Factory<GetAllGroupMemberListUseCase> create(
      MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllGroupMemberListUseCase_Factory(membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
