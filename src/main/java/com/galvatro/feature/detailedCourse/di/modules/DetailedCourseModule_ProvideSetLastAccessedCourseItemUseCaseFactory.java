/*
 * Adapts DetailedCourseModule.provideSetLastAccessedCourseItemUseCase to Dagger's Factory
 * interface, holding the module plus a Provider for each of the method's three arguments. Every
 * get() pulls a fresh repository, thread executor and post-execution thread from those providers
 * and hands them to the module method. It returns the use case only if it is non-null. No instance
 * is kept between calls.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory implements Factory<SetLastAccessedCourseItem> {
    private final DetailedCourseModule module;
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(DetailedCourseModule module, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Null checks here depend on Java assertions being enabled; when they are off, a null
        // provider or module is caught only when get() dereferences it.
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
    public SetLastAccessedCourseItem get() {
        // Providers are resolved left to right in the module method's parameter order, each
        // exactly once per get().
        SetLastAccessedCourseItem item = this.module.provideSetLastAccessedCourseItemUseCase(this.courseRepositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get());
        if (item == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return item;
    }

    /**
     * Same result as calling the constructor, exposed as a Factory so callers depend only on the
     * interface.
     */
    public static Factory<SetLastAccessedCourseItem> create(DetailedCourseModule module, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
