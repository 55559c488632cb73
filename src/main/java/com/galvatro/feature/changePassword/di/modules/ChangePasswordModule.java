/*
 * Declares how the change-password use case is built from the user repository and the two
 * executors.
 */
package com.galvatro.feature.changePassword.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Supplies the change-password use case, built on the user repository and the shared executors.
 */
@dagger.Module
public class ChangePasswordModule {

    /**
     * PerActivity makes the component cache one use case. The Named value must match the qualifier
     * on ChangePasswordPresenter's constructor parameter for Dagger to connect them.
     */
    @PerActivity
    @Provides
    @Named("changePassword")
    ChangePasswordUseCase provideChangePasswordUseCase(UserRepository userRepository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new ChangePasswordUseCase(userRepository, threadExecutor, postExecutionThread);
    }
}
