/*
 * Adapts GroupListModule.deleteGroupUseCase to Dagger's Factory interface, holding the module and
 * providers for a GroupRepository, a ThreadExecutor and a PostExecutionThread. Each get() resolves
 * all three providers afresh, calls the module and throws if the result is null. It differs from
 * the sibling factories only in needing GroupRepository rather than GroupListRepository.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_DeleteGroupUseCaseFactory implements Factory<DeleteGroupUseCase> {
  private final GroupListModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_DeleteGroupUseCaseFactory(GroupListModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these checks are skipped, and a null would only show up when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteGroupUseCase get() {
    // The module, not this factory, reorders the arguments for DeleteGroupUseCase's constructor;
    // here they pass in the method's own order.
    DeleteGroupUseCase provided =
        module.deleteGroupUseCase(
            groupRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module becomes a NullPointerException here, before it can be cached by a
    // wrapping ScopedProvider.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeleteGroupUseCase> create(
      GroupListModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static creation keeps callers on the Factory type.
    return new GroupListModule_DeleteGroupUseCaseFactory(
        module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
