/*
 * Dagger factory for GetContentAnalyticListUseCase: each get() fetches the repository and both
 * executors from its providers and passes them to
 * ContentAnalyticsModule.provideGetContentAnalyticListUseCase. DaggerContentAnalyticsComponent
 * wraps it in ScopedProvider, so within one component this get() effectively runs once. The
 * factory itself does no caching.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls ContentAnalyticsModule on every get(); reuse of the instance comes from whoever wraps this
 * factory.
 */
public final class ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory implements Factory<GetContentAnalyticListUseCase> {
  /**
   * Delegate that constructs the use case; fixed at creation.
   */
  private final ContentAnalyticsModule module;

  /**
   * Repository provider; it is read again on every get() rather than once at construction.
   */
  private final Provider<ContentAnalyticRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The argument checks are asserts and run only with assertions enabled. A null provider
   * otherwise surfaces as a NullPointerException in get().
   */
  public ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(ContentAnalyticsModule module,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetContentAnalyticListUseCase get() {
    // Dependencies are resolved in the order repository, thread executor, post-execution thread,
    // each on this call.
    GetContentAnalyticListUseCase provided = module.provideGetContentAnalyticListUseCase(repositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null return from the module is not allowed through, because the binding is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static constructor wrapper used while a component initializes its providers.
   */
  public static Factory<GetContentAnalyticListUseCase> create(ContentAnalyticsModule module,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
