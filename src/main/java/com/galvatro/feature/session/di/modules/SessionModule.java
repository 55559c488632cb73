/*
 * Dagger module that builds the session use case, a SessionRequest, from the session repository,
 * the background thread executor and the post-execution thread.
 */
package com.galvatro.feature.session.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Per-activity session use case, over the application's session repository.
 */
@dagger.Module
public class SessionModule {

    @PerActivity
    @Provides
    @Named("sessionRequest")
    SessionRequest provideSessionRequestUseCase(SessionRepository sessionRepository, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new SessionRequest(sessionRepository, threadExecutor, postExecutionThread);
    }
}
