/*
 * Builds a GetPremimumContentList for Dagger by calling the featured provider module's provide
 * method with a course repository, a thread executor and a post-execution thread taken from three
 * providers. The constructor stores the module and the providers. Each get() call pulls a fresh
 * value from every provider and asks the module for a new result, so any caching comes from
 * whatever wraps this factory.
 */
package com.galvatro.feature.featuredProvider.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory implements Factory<GetPremimumContentList> {
  private final FeaturedProviderModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(FeaturedProviderModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and only fails later, inside get().
    assert module != null;
    this.module = module;
    assert courseRepositoryProvider != null;
    this.courseRepositoryProvider = courseRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPremimumContentList get() {
    GetPremimumContentList provided = module.provideGetPremimumContentListUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null result from the module method becomes an immediate NullPointerException here rather
    // than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetPremimumContentList> create(FeaturedProviderModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
