/*
 * Supplies GetGroupMemberList objects by passing a GroupListRepository, a ThreadExecutor and a
 * PostExecutionThread into GroupListModule.provideGetGroupMemberListUseCase. Each argument comes
 * from its own provider. create is called once while the graph is wired, and every later get()
 * runs the module method again with newly resolved arguments. This factory caches nothing itself.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetGroupMemberListUseCaseFactory implements Factory<GetGroupMemberList> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideGetGroupMemberListUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and fails later, with a NullPointerException on the first get().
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
  public GetGroupMemberList get() {
    // The three providers are asked in argument order on every call. Whether two use cases share a
    // repository or executor therefore depends on those providers' own scoping.
    GetGroupMemberList provided =
        module.provideGetGroupMemberListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module method stops here with a NullPointerException, so it never reaches
    // the class that asked for the use case.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetGroupMemberList> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideGetGroupMemberListUseCaseFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
