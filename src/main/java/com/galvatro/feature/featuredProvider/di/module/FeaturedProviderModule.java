package com.galvatro.feature.featuredProvider.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * Bindings of the featured provider screens that no shared module gives them: the premium content
 * (featured provider) list and the event bus. Card actions and search come from CardModule and
 * SearchModule.
 */
@dagger.Module
public class FeaturedProviderModule {

    public FeaturedProviderModule() {
    }

    @PerActivity
    @Provides
    @Named("getPremimumContentList")
    GetPremimumContentList provideGetPremimumContentListUseCase(CourseRepository courseRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new GetPremimumContentList(courseRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    EventBus eventBus() {
        return EventBus.getDefault();
    }
}
