/*
 * Dagger module that provides a GetSuggestedStreamList use case under the name
 * getSuggestedStreams, scoped per activity. The module builds it from the suggested stream
 * repository, a thread executor and a post-execution thread.
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@dagger.Module
public class DiscoverModule {
    @PerActivity
    @Provides
    @Named("getSuggestedStreams")
    GetSuggestedStreamList provideGetSuggestedStreamListUseCase(
        SuggestedStreamRepository suggestedStreamRepository,
        ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread
    ) {
        // Logging depends only on the enableLog flag; the use case is built and returned whether
        // or not anything is logged.
        if (EdDataConstant.enableLog) {
            Timber.d("Use Case getSuggestedStreams");
        }
        return new GetSuggestedStreamList(
            suggestedStreamRepository,
            threadExecutor,
            postExecutionThread
        );
    }
}
