/*
 * Adapts GroupListModule.joinLeaveGroup to Dagger's Factory interface for JoinLeaveGroupUseCase.
 * The module and the repository, executor and post-execution-thread providers are stored once;
 * each get() resolves them, builds a use case through the module and rejects null.
 * DaggerGroupListComponent wraps the result of create in a ScopedProvider, so at that level one
 * instance is shared.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_JoinLeaveGroupFactory implements Factory<JoinLeaveGroupUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_JoinLeaveGroupFactory(GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions guard the stored references only when enabled at runtime.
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
  public JoinLeaveGroupUseCase get() {
    // A new use case per call unless a ScopedProvider wraps this factory; the three providers are
    // read each time in argument order.
    JoinLeaveGroupUseCase provided =
        module.joinLeaveGroup(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null use case immediately instead of handing it to the presenter.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JoinLeaveGroupUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // DaggerGroupListComponent calls this with its builder's module and its three base providers.
    return new GroupListModule_JoinLeaveGroupFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
