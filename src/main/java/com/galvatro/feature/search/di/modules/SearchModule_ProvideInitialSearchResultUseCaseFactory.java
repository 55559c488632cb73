/*
 * Factory for InitialSearchResultUseCase that calls SearchModule's provider method. It holds the
 * module and a Provider for the repository, the thread executor and the post execution thread.
 * Every get reads all three providers again and hands the values to the module, so this class
 * builds a new result each time and caches nothing. A null from the module becomes an exception.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_ProvideInitialSearchResultUseCaseFactory implements Factory<InitialSearchResultUseCase> {
  private final SearchModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchModule_ProvideInitialSearchResultUseCaseFactory(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled in the JVM; otherwise a null argument is stored and
    // fails at the first get.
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
  public InitialSearchResultUseCase get() {
    // get is the Provider entry point and forwards to the named method below.
    return provideInitialSearchResultUseCase();
  }

  public InitialSearchResultUseCase provideInitialSearchResultUseCase() {
    // The three providers are read in parameter order each call, so whether those dependencies are
    // shared depends on the providers given.
    InitialSearchResultUseCase useCase = module.provideInitialSearchResultUseCase(searchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The module method is not @Nullable, so a null result throws here rather than being injected.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Static creator with the constructor's arguments, returned as a plain Factory.
   */
  public static Factory<InitialSearchResultUseCase> create(SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchModule_ProvideInitialSearchResultUseCaseFactory(module, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
