/*
 * Builds a ContentAnalyticsUseCase from three injected pieces: a DetailedCardRepository, a
 * ThreadExecutor and a PostExecutionThread. Each get() pulls one value from each provider, left to
 * right in argument order, and passes them to ApplicationModule.provideContentAnalyticsUseCase,
 * then refuses a null result. The providers are stored at construction and read on every call, so
 * the factory itself creates nothing and caches nothing.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
  private final ApplicationModule module;
  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * All four arguments must be non-null; the assertions check this only when enabled, otherwise a
   * missing provider fails with NullPointerException in get().
   */
  public ApplicationModule_ProvideContentAnalyticsUseCaseFactory(
      ApplicationModule module, 
      Provider<DetailedCardRepository> detailedCardRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    assert module != null;
    this.module = module;
    assert detailedCardRepositoryProvider != null;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {  
    // Java evaluates the three provider calls left to right, so a failure in the repository
    // provider stops the executor and post-execution thread from being requested.
    ContentAnalyticsUseCase provided = module.provideContentAnalyticsUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentAnalyticsUseCase> create(
      ApplicationModule module, 
      Provider<DetailedCardRepository> detailedCardRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ApplicationModule_ProvideContentAnalyticsUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
