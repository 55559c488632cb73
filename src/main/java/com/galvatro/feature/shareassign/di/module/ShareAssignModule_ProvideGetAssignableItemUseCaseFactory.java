/*
 * Wraps the module method provideGetAssignableItemUseCase as a Provider. The constructor stores
 * the module and three dependency providers, and get() draws one value from each and hands them to
 * the module. The factory caches nothing itself; the share-assign component wraps it in
 * ScopedProvider, so there the module method runs once per component.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces GetAssignableItemUseCase from GroupListRepository through the module, with a new instance on every get().
 */
public final class ShareAssignModule_ProvideGetAssignableItemUseCaseFactory implements Factory<GetAssignableItemUseCase> {
  /**
   * The module instance supplied by the component's builder; the provide method runs on it.
   */
  private final ShareAssignModule module;
  private final Provider<GroupListRepository> groupListRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAssignModule_ProvideGetAssignableItemUseCaseFactory(ShareAssignModule module, Provider<GroupListRepository> groupListRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later inside
    // get().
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
  public GetAssignableItemUseCase get() {
    // Each call asks all three providers again, so the repository is fetched from its source every
    // time.
    GetAssignableItemUseCase provided = module.provideGetAssignableItemUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module throws here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut to the constructor, used by the component's initialize().
   */
  public static Factory<GetAssignableItemUseCase> create(ShareAssignModule module, Provider<GroupListRepository> groupListRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAssignModule_ProvideGetAssignableItemUseCaseFactory(module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
