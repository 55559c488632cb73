/*
 * Builds a RemoveUserFromGroupUseCase on request by passing a repository, a thread executor and a
 * post-execution thread to GroupListModule.removeUserFromGroupUseCase. The module and the three
 * providers are captured once at construction. Each get() call reads all three providers again and
 * calls the module again, so any reuse of instances comes from the module or the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_RemoveUserFromGroupUseCaseFactory implements Factory<RemoveUserFromGroupUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_RemoveUserFromGroupUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled; otherwise a null is accepted here and
    // surfaces later as an exception inside get().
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
  public RemoveUserFromGroupUseCase get() {
    RemoveUserFromGroupUseCase provided =
        module.removeUserFromGroupUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null from the module with a NullPointerException, so callers of get() never
    // receive null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoveUserFromGroupUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point that behaves exactly like the constructor.
    return new GroupListModule_RemoveUserFromGroupUseCaseFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
