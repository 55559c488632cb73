/*
 * Builds LoginUserPresenter for Dagger from five providers, one per constructor argument. get()
 * asks each provider for its object at call time and passes them in the constructor's order, so
 * every call constructs a new presenter.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserPresenter_Factory
implements Factory<LoginUserPresenter> {
    private final Provider<LoginUser> loginUserProvider;
    private final Provider<LoginUserWithPassword> loginUserWithPasswordProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;
    private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

    /**
     * The providers are matched by position: provider2 supplies the password-login use case and
     * provider5 the LaunchDarkly use case. The null checks are Java assert statements, so they
     * only run when assertions are enabled.
     */
    public LoginUserPresenter_Factory(Provider<LoginUser> provider, Provider<LoginUserWithPassword> provider2, Provider<RestApiServiceRequest> provider3, Provider<SendMagicLinkToLogin> provider4, Provider<LaunchDarklyUseCase> provider5) {
        assert (provider != null);
        this.loginUserProvider = provider;
        assert (provider2 != null);
        this.loginUserWithPasswordProvider = provider2;
        assert (provider3 != null);
        this.restApiServiceRequestProvider = provider3;
        assert (provider4 != null);
        this.sendMagicLinkToLoginProvider = provider4;
        assert (provider5 != null);
        this.launchDarklyUseCaseProvider = provider5;
    }

    /**
     * No instance is kept between calls; any scoping has to come from whoever holds this factory.
     */
    @Override
    public LoginUserPresenter get() {
        return new LoginUserPresenter(this.loginUserProvider.get(), this.loginUserWithPasswordProvider.get(), this.restApiServiceRequestProvider.get(), this.sendMagicLinkToLoginProvider.get(), this.launchDarklyUseCaseProvider.get());
    }

    /**
     * Shorthand for the constructor that returns the object typed as a Factory.
     */
    public static Factory<LoginUserPresenter> create(Provider<LoginUser> provider, Provider<LoginUserWithPassword> provider2, Provider<RestApiServiceRequest> provider3, Provider<SendMagicLinkToLogin> provider4, Provider<LaunchDarklyUseCase> provider5) {
        return new LoginUserPresenter_Factory(provider, provider2, provider3, provider4, provider5);
    }
}
