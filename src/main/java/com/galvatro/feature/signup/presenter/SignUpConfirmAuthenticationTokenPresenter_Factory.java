/*
 * Creates a SignUpConfirmAuthenticationTokenPresenter on demand from three providers, one per
 * constructor argument. The constructor only stores the providers; each get() call asks every
 * provider for an instance and builds a new presenter, so any scoping is left to whatever wraps
 * this factory.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpConfirmAuthenticationTokenPresenter_Factory implements Factory<SignUpConfirmAuthenticationTokenPresenter> {
    private final Provider<SignUpEmailAuthenticateToken> signUpEmailAuthenticateTokenProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    private final Provider<LoginToOrganization> loginToOrganizationProvider;

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise
     * a null provider fails later, at get().
     */
    public SignUpConfirmAuthenticationTokenPresenter_Factory(Provider<SignUpEmailAuthenticateToken> signUpEmailAuthenticateTokenProvider, Provider<RestApiServiceRequest> restApiServiceRequestProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {
        assert signUpEmailAuthenticateTokenProvider != null;
        this.signUpEmailAuthenticateTokenProvider = signUpEmailAuthenticateTokenProvider;
        assert restApiServiceRequestProvider != null;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;
        assert loginToOrganizationProvider != null;
        this.loginToOrganizationProvider = loginToOrganizationProvider;
    }

    @Override
    public SignUpConfirmAuthenticationTokenPresenter get() {
        // Arguments go in the constructor's order: sign-up interactor, REST service request,
        // organization login.
        return new SignUpConfirmAuthenticationTokenPresenter(this.signUpEmailAuthenticateTokenProvider.get(), this.restApiServiceRequestProvider.get(), this.loginToOrganizationProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<SignUpConfirmAuthenticationTokenPresenter> create(Provider<SignUpEmailAuthenticateToken> signUpEmailAuthenticateTokenProvider, Provider<RestApiServiceRequest> restApiServiceRequestProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {
        return new SignUpConfirmAuthenticationTokenPresenter_Factory(signUpEmailAuthenticateTokenProvider, restApiServiceRequestProvider, loginToOrganizationProvider);
    }
}
