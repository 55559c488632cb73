/*
 * Builds GetSmartSearchGroupListUseCase as a Dagger Factory. It holds providers for the group
 * repository, thread executor and post-execution thread, plus a MembersInjector. Each get() call
 * builds a new use case from the providers' current values and then runs member injection on it.
 * The static create method wires the four dependencies into a factory.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSmartSearchGroupListUseCase_Factory implements Factory<GetSmartSearchGroupListUseCase> {
  private final MembersInjector<GetSmartSearchGroupListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSmartSearchGroupListUseCase_Factory(
      MembersInjector<GetSmartSearchGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Without that, a
    // null provider fails later with a NullPointerException inside newInstance, and a null
    // injector fails the same way.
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
  public GetSmartSearchGroupListUseCase get() {
    return newInstance();
  }

  public GetSmartSearchGroupListUseCase newInstance() {
    GetSmartSearchGroupListUseCase getSmartSearchGroupListUseCase =
        new GetSmartSearchGroupListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(getSmartSearchGroupListUseCase);
    return getSmartSearchGroupListUseCase;
  }

  /**
   * Has the same effect as the constructor but returns the Factory interface, so callers depend
   * only on that type.
   */
  public static Factory<GetSmartSearchGroupListUseCase> create(
      MembersInjector<GetSmartSearchGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSmartSearchGroupListUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
