/*
 * Builds GetLeaderBoardGroupListUseCase objects on demand. get() resolves the repository, worker
 * executor and post-execution thread from the stored providers and hands them to
 * GroupListModule.provideGetLeaderBoardGroupListUseCase. The factory keeps no instance of its own,
 * so each get() yields whatever the module method returns for that call.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory implements Factory<GetLeaderBoardGroupListUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here run only with JVM assertions on. With them off, a null argument is kept and
    // first fails inside get().
    assert module != null;
    this.module = module;
    assert groupListRepositoryProvider != null;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLeaderBoardGroupListUseCase get() {
    // Arguments are resolved fresh on every call, in the order the module method declares them.
    GetLeaderBoardGroupListUseCase provided =
        module.provideGetLeaderBoardGroupListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null result is rejected with NullPointerException, because the module method is not marked
    // nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used when wiring the graph. It only calls the constructor, so the same checks
   * apply.
   */
  public static Factory<GetLeaderBoardGroupListUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
