/*
 * Wraps DiscoverModule's provider method as a Factory. The module instance and three dependency
 * providers are fixed at construction. On each get() call the factory reads the repository, thread
 * executor and post-execution thread from those providers and passes them to
 * provideGetSuggestedStreamListUseCase. The factory itself caches nothing, so each get() builds a
 * new use case; any reuse within an activity must come from whatever holds this factory.
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory implements Factory<GetSuggestedStreamList> {
  private final DiscoverModule module;

  private final Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory(DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled; without them a null module or provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert suggestedStreamRepositoryProvider != null;
    this.suggestedStreamRepositoryProvider = suggestedStreamRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedStreamList get() {
    // Providers are read in the module method's parameter order: repository, then executor, then
    // post-execution thread.
    GetSuggestedStreamList provided = module.provideGetSuggestedStreamListUseCase(suggestedStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null result from the module method becomes an immediate NullPointerException here, so a
    // caller of get() never receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the Factory
   * interface.
   */
  public static Factory<GetSuggestedStreamList> create(DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory(module, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
