/*
 * A Dagger module with three provider methods. Two of them build the last-accessed-course-item use
 * cases, each from the same CourseRepository, ThreadExecutor and PostExecutionThread. The third
 * builds a DownloadManagerService with no inputs. The two use cases carry @Named qualifiers so
 * that consumers such as GetCoursePresenter can ask for them by string name.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.impl.DownloadManagerServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class DetailedCourseModule {

    @PerActivity
    @Provides
    @Named("getLastAccessedCourseItem")
    GetLastAccessedCourseItem provideGetLastAccessedCourseItemUseCase(CourseRepository courseRepository,
                                                                      ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread) {
        return new GetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("setLastAccessedCourseItem")
    SetLastAccessedCourseItem provideSetLastAccessedCourseItemUseCase(CourseRepository courseRepository,
                                                                      ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread) {
        return new SetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes no dependencies and constructs the implementation directly, so injection sites depend
     * only on the DownloadManagerService interface.
     */
    @PerActivity
    @Provides
    DownloadManagerService provideDownloadManagerServiceImpl() {
        return new DownloadManagerServiceImpl();
    }

}
