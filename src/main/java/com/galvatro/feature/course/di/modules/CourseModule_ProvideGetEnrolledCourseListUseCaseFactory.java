/*
 * Creates a GetEnrolledCourseList by resolving a repository, a thread executor and a
 * post-execution thread from providers and passing them to
 * CourseModule.provideGetEnrolledCourseListUseCase. This binding has no @Named qualifier, and this
 * factory serves it. Every get() repeats the provider lookups and the module call, since the
 * factory keeps no instance; the static create method just wraps the constructor.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseModule_ProvideGetEnrolledCourseListUseCaseFactory
    implements Factory<GetEnrolledCourseList> {
  /**
   * Module whose unqualified provide method this factory calls on every get().
   */
  private final CourseModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseModule_ProvideGetEnrolledCourseListUseCaseFactory(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checks happen only when assertions are enabled; with them off, a null argument is stored and
    // the failure appears at the first get().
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
  public GetEnrolledCourseList get() {
    // Dependencies are fetched in argument order, repository first, then executor, then
    // post-execution thread.
    GetEnrolledCourseList list =
        module.provideGetEnrolledCourseListUseCase(
            courseRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null from the non-nullable module method so injection sites never receive one.
    if (list == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return list;
  }

  public static Factory<GetEnrolledCourseList> create(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseModule_ProvideGetEnrolledCourseListUseCaseFactory(
        module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
