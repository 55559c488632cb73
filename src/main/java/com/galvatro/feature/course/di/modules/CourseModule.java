/*
 * Dagger module that builds the course use cases and a CourseWorker for an activity-scoped
 * component. Each use case is built the same way, from a CourseRepository, a ThreadExecutor and a
 * PostExecutionThread that the component supplies, so the module holds no state of its own. Most
 * bindings carry a @Named qualifier, and an injection point must use the same string to receive
 * them; GetEnrolledCourseList and CourseWorker are bound without one. Each method is marked
 * @PerActivity, so the component can keep one instance per scope instead of building one on every
 * request.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollCourse;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SearchPromotionalCoursesInteractor;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CourseModule {

    @PerActivity
    @Provides
    @Named("getCourseList")
    GetCourseList provideGetCourseListUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new GetCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * All nine use-case methods take the same three dependencies in the same order. A new use case
     * follows this pattern and needs its own unique name string if it shares a type with another
     * binding.
     */
    @PerActivity
    @Provides
    @Named("getPromotionalCourseList")
    GetPromotionalCourseList provideGetPromotionalCourseListUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new GetPromotionalCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier keeps the spelling of the type and the method, so injection sites must repeat
     * exactly this spelling to resolve the binding.
     */
    @PerActivity
    @Provides
    @Named("getPremimumContentList")
    GetPremimumContentList provideGetPremimumContentListUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new GetPremimumContentList(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * With no qualifier, any unqualified request for GetEnrolledCourseList in the component
     * resolves to this method; a second unqualified provider of the same type would clash with it.
     */
    @PerActivity
    @Provides
    GetEnrolledCourseList provideGetEnrolledCourseListUseCase(CourseRepository courseRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new GetEnrolledCourseList(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("enrollCourse")
    EnrollCourse provideEnrollCourseUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new EnrollCourse(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier is shorter than the type name, so a search for the type's simple name will not
     * find its injection sites.
     */
    @PerActivity
    @Provides
    @Named("searchPromotionalCourse")
    SearchPromotionalCoursesInteractor provideSearchPromotionalCourseUseCase(
            CourseRepository courseRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new SearchPromotionalCoursesInteractor(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("enrollPromotionalCourse")
    EnrollPromotionalCourse provideEnrollPromotionalCourseUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
        return new EnrollPromotionalCourse(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getSimplifiedCourseStructure")
    GetSimplifiedCourseStructure provideGetSimplifiedCourseStructureUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                                                            PostExecutionThread postExecutionThread) {
        return new GetSimplifiedCourseStructure(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * This method and the next one lack the provide prefix. The factory classes below call them by
     * these exact names, so a rename has to reach them as well.
     */
    @PerActivity
    @Provides
    @Named("setCourseBlockStatusUseCase")
    SetCourseBlockStatusUseCase setCourseBlockStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new SetCourseBlockStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getCourseProgressStatusUseCase")
    GetCourseProgressStatusUseCase getCourseProgressStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new GetCourseProgressStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes no dependencies, so the component can build it without the repository or the
     * executors.
     */
    @PerActivity
    @Provides
    CourseWorker provideCourseWorker() {
        return new CourseWorker();
    }
}
