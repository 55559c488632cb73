/*
 * Tells Dagger how to build eight use-case objects. Each provider method takes one repository, a
 * ThreadExecutor and a PostExecutionThread from other bindings and passes them, in that order,
 * straight to the use case's constructor. Five use cases use SignUpUserRepository, two use
 * LoginUserRepository and one uses OnBoardingRepository. The companion Factory classes call these
 * methods. Every binding is @PerActivity, so a component with that scope hands out one shared
 * instance of each instead of a new one per injection.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Holds no fields and takes no constructor arguments, so any instance behaves the same. The
 * factories keep a reference to it and call into it on each get().
 */
@dagger.Module
public class SignUpModule {
    @PerActivity
    @Provides
    @Named("signUpUser")
    SignUpUser provideSignUpUserRequestUseCase(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread){
        return new SignUpUser(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier "signUpWithEmail" does not match the method or class name. Consumers must use
     * this exact string.
     */
    @PerActivity
    @Provides
    @Named("signUpWithEmail")
    SignUpUserConfirmationEmail provideSignUpUserConfirmationEmailUseCase(SignUpUserRepository signUpUserRepository,
                                                                          ThreadExecutor threadExecutor,
                                                                          PostExecutionThread postExecutionThread) {
        return new SignUpUserConfirmationEmail(signUpUserRepository, threadExecutor, postExecutionThread);
    }
    /**
     * The qualifier here is the same as the method's suffix. Requests must match it character for
     * character.
     */
    @PerActivity
    @Provides
    @Named("userSignupViaEmailUseCase")
    UserSignupViaEmailUseCase provideUserSignupViaEmailUseCase(SignUpUserRepository signUpUserRepository,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new UserSignupViaEmailUseCase(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "signUpWithAuthenticateToken". Like its neighbours, this binding shares the
     * sign-up repository with the other sign-up use cases.
     */
    @PerActivity
    @Provides
    @Named("signUpWithAuthenticateToken")
    SignUpEmailAuthenticateToken provideSignUpEmailAuthenticateTokenUseCase(SignUpUserRepository signUpUserRepository,
                                                                            ThreadExecutor threadExecutor,
                                                                            PostExecutionThread postExecutionThread) {
        return new SignUpEmailAuthenticateToken(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Depends on a LoginUserRepository binding, so the component using this module must also
     * provide one.
     */
    @PerActivity
    @Provides
    @Named("loginToOrganization")
    LoginToOrganization provideLoginToOrganizationUseCase(LoginUserRepository loginUserRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    SendMagicLinkToLogin provideSendMagicLinkToLoginUseCase(LoginUserRepository loginUserRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new SendMagicLinkToLogin(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetAccessFromJoinUrl provideGetAccessFromJoinUrlUseCase(SignUpUserRepository repository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new GetAccessFromJoinUrl(repository, threadExecutor, postExecutionThread);
    }
    /**
     * This is the only binding that needs OnBoardingRepository. The parameter name orgRepository
     * does not affect which binding Dagger supplies.
     */
    @PerActivity
    @Provides
    @Named("getOnBoardingInitialData")
    GetOnBoardingInitialData provideGetOnBoardingInitialDataUseCase(OnBoardingRepository orgRepository,
                                                                    ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new GetOnBoardingInitialData(orgRepository, threadExecutor, postExecutionThread);
    }
}
