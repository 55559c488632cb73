/*
 * Dagger module that makes a RestApiServiceRequest from a repository and the two executors, under
 * the qualifier initializeRestApiService.
 */
package com.galvatro.feature.restapiservice;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class RestApiServiceModule {

    @PerActivity
    @Provides
    @Named("initializeRestApiService")
    RestApiServiceRequest provideRestApiServiceRequestUseCase(
        RestApiServiceRepository restApiServiceRepository, ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        return new RestApiServiceRequest(restApiServiceRepository, threadExecutor, postExecutionThread);
    }

}
