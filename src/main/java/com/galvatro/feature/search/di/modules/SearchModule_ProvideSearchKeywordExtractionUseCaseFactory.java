/*
 * Factory for SearchKeywordExtractionUseCase that forwards to SearchModule. It stores the module
 * and Providers for the repository, thread executor and post execution thread. On every get it
 * reads the three providers and passes their values to the module's method, so no instance is
 * cached here. If the module returns null, it throws instead of handing null on.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.SearchKeywordExtractionUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchKeywordExtractionUseCaseFactory implements Factory<SearchKeywordExtractionUseCase> {
  private final SearchModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchModule_ProvideSearchKeywordExtractionUseCaseFactory(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks apply only with assertions enabled; without them a null is accepted and
    // surfaces later when get dereferences it.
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
  public SearchKeywordExtractionUseCase get() {
    // Provider callers reach the build through get, which forwards without adding work.
    return provideSearchKeywordExtractionUseCase();
  }

  public SearchKeywordExtractionUseCase provideSearchKeywordExtractionUseCase() {
    // All three providers are queried on each call, in the order the module method expects.
    SearchKeywordExtractionUseCase useCase = module.provideSearchKeywordExtractionUseCase(searchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null is refused because the module method is not declared @Nullable.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static creator that wraps the constructor and exposes the result only as Factory.
   */
  public static Factory<SearchKeywordExtractionUseCase> create(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchModule_ProvideSearchKeywordExtractionUseCaseFactory(module, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
