/*
 * Supplies the dependency graph with an offline content use case built from the offline access
 * repository and the two executor abstractions it needs for background work and for result
 * delivery.
 */
package com.galvatro.feature.offlineAccess.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class OfflineAccessModule {

    @Provides
    @PerActivity
    @Named("offlineContent")
    OfflineContentUseCase provideOfflineContentUseCase(
            OfflineAccessRepository offlineAccessRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {

        return new OfflineContentUseCase(offlineAccessRepository, threadExecutor, postExecutionThread);
    }
}
