/*
 * Factory for SearchUseCase that forwards to SearchModule's provider method. It keeps the module
 * and Providers for the repository, thread executor and post execution thread, reads them afresh
 * on every get and passes the values to the module. It stores no result, so each call yields what
 * the module builds, and a null from the module throws.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final SearchModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchModule_ProvideSearchUseCaseFactory(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only when assertions are enabled; otherwise null arguments pass and fail at the
    // first get.
    assert module != null;
    this.module = module;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchUseCase get() {
    // Forwards to provideSearchUseCase, which does the work.
    return provideSearchUseCase();
  }

  public SearchUseCase provideSearchUseCase() {
    // Fresh values from each provider are used per call; this factory adds no caching.
    SearchUseCase useCase = module.provideSearchUseCase(searchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Null is refused because the provider method lacks @Nullable.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static creator that builds the factory from the module and its three providers.
   */
  public static Factory<SearchUseCase> create(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchModule_ProvideSearchUseCaseFactory(module, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
