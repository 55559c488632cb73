/*
 * Dagger module that builds the two content analytics use cases from the repository and the two
 * executors supplied by the graph. Each binding is @PerActivity, so one instance is kept per
 * activity component, and each is @Named. ContentAnalyticPresenter asks for the same names in its
 * constructor. The module holds no state, which lets the generated builder create it by itself.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Supplies the content analytics use cases: the per-action totals of a card and the pages of users
 * behind each action.
 */
@Module
public class ContentAnalyticsModule {

    @Provides
    @PerActivity
    @Named("getContentAnalyticCount")
    GetContentAnalyticCountUseCase provideGetContentAnalyticCountUseCase(ContentAnalyticRepository repository,
                                                                         ThreadExecutor threadExecutor,
                                                                         PostExecutionThread postExecutionThread) {
        return new GetContentAnalyticCountUseCase(repository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getContentAnalyticList")
    GetContentAnalyticListUseCase provideGetContentAnalyticListUseCase(ContentAnalyticRepository repository,
                                                                       ThreadExecutor threadExecutor,
                                                                       PostExecutionThread postExecutionThread) {
        return new GetContentAnalyticListUseCase(repository, threadExecutor, postExecutionThread);
    }
}
