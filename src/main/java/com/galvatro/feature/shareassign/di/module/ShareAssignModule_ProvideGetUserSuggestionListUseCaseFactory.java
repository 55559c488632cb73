/*
 * Turns the module method provideGetUserSuggestionListUseCase into a Provider. The constructor
 * keeps the module and the user repository and executor providers, and get() pulls one value from
 * each and passes them on. No caching happens here; the share-assign component wraps this factory
 * in ScopedProvider, so the module method runs once per component.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces GetUserSuggestionList from UserRepository through the module, with a new instance on every get().
 */
public final class ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory implements Factory<GetUserSuggestionList> {
  /**
   * Module from the component's builder; the provide method is invoked on it.
   */
  private final ShareAssignModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory(ShareAssignModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Active only when assertions are enabled; without them a null provider surfaces later in
    // get().
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserSuggestionList get() {
    // All three providers are queried on every call, and the repository is requested anew each
    // time.
    GetUserSuggestionList provided = module.provideGetUserSuggestionListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The module must not return null; if it does, the call throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory used by the component's initialize().
   */
  public static Factory<GetUserSuggestionList> create(ShareAssignModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
