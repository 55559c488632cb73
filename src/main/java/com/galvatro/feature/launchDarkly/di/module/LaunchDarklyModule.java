/*
 * Dagger module that supplies the use case for flag lookups, built from a repository and the two
 * executors it needs.
 */
package com.galvatro.feature.launchDarkly.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module that provide Launch Darkly interceptor related collaborators.
 */
@Module
public class LaunchDarklyModule {

    @PerActivity
    @Provides
    @Named("LaunchDarklyUseCase")
    LaunchDarklyUseCase provideLaunchDarklyUseCase(LaunchDarklyRepository launchDarklyRepository,
                                                   ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        return new LaunchDarklyUseCase(launchDarklyRepository, threadExecutor, postExecutionThread);
    }
}
