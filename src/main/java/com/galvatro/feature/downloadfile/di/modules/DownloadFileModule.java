/*
 * Dagger module that supplies the DownloadSpeedTestFile use case, built from a repository, a
 * thread executor and a post-execution thread taken from the dependency graph.
 */
package com.galvatro.feature.downloadfile.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class DownloadFileModule {


    @Provides
    @PerActivity
    @Named("downloadSpeedTestFile")
    DownloadSpeedTestFile provideDownloadSpeedTestFileUseCase(DownloadFileRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DownloadSpeedTestFile(repository, threadExecutor, postExecutionThread);
    }
}
