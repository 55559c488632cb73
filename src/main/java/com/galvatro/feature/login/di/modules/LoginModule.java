/*
 * Dagger module that builds the four login use cases, each from the same three injected
 * collaborators: the LoginUserRepository, a ThreadExecutor and a PostExecutionThread. Every
 * provider is @PerActivity, so within a component of that scope Dagger calls each method once and
 * reuses the result. Three of the bindings carry a @Named qualifier that consumers must repeat
 * exactly; for example LoginToOrgPresenter asks for "loginToOrganization".
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LoginModule {

    /**
     * Bound as "loginUser"; an injection point without this exact qualifier will not resolve to
     * this method.
     */
    @Provides
    @PerActivity
    @Named("loginUser")
    LoginUser provideLoginUserRequestUseCase(LoginUserRepository invitationReplyRepository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new LoginUser(invitationReplyRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Annotation order does not matter to Dagger; this binding is qualified as
     * "loginUserWithPassword".
     */
    @PerActivity
    @Provides
    @Named("loginUserWithPassword")
    LoginUserWithPassword provideLoginUserWithPasswordUseCase(LoginUserRepository invitationReplyRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new LoginUserWithPassword(invitationReplyRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("loginToOrganization")
    LoginToOrganization provideLoginToOrganizationUseCase(LoginUserRepository invitationReplyRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new LoginToOrganization(invitationReplyRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The only unqualified binding in this module, so plain SendMagicLinkToLogin injection points
     * receive it.
     */
    @PerActivity
    @Provides
    SendMagicLinkToLogin provideSendMagicLinkToLoginUseCase(LoginUserRepository invitationReplyRepository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new SendMagicLinkToLogin(invitationReplyRepository, threadExecutor, postExecutionThread);
    }

}
