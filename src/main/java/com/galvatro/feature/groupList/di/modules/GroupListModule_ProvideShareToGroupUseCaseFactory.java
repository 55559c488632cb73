/*
 * Builds a ShareToGroupUseCase on request by passing a repository, a thread executor and a
 * post-execution thread to GroupListModule.provideShareToGroupUseCase. The module and the three
 * providers are fixed when the factory is constructed. Each get() call pulls new values from all
 * three providers and asks the module again, so whether an instance is reused depends on the
 * module and the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_ProvideShareToGroupUseCaseFactory implements Factory<ShareToGroupUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideShareToGroupUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These non-null checks run only when the JVM has assertions enabled; without them a null
    // argument is stored and fails later inside get().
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
  public ShareToGroupUseCase get() {
    ShareToGroupUseCase provided =
        module.provideShareToGroupUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null result from the module becomes a NullPointerException here, so get() never hands null
    // to its caller.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShareToGroupUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Equivalent to calling the constructor directly, including its assertion checks.
    return new GroupListModule_ProvideShareToGroupUseCaseFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
