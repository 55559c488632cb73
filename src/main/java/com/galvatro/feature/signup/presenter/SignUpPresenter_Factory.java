/*
 * Builds a new SignUpPresenter from the sign-up interactor and REST service request providers each
 * time get() is called.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
    private final Provider<SignUpUser> signUpUserProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

    /**
     * The asserts check the providers only when assertions are enabled.
     */
    public SignUpPresenter_Factory(Provider<SignUpUser> signUpUserProvider, Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
        assert signUpUserProvider != null;
        this.signUpUserProvider = signUpUserProvider;
        assert restApiServiceRequestProvider != null;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    }

    @Override
    public SignUpPresenter get() {
        // Each call makes a fresh presenter; any sharing comes from the scope around this factory.
        return new SignUpPresenter(this.signUpUserProvider.get(), this.restApiServiceRequestProvider.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static Factory<SignUpPresenter> create(Provider<SignUpUser> signUpUserProvider, Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
        return new SignUpPresenter_Factory(signUpUserProvider, restApiServiceRequestProvider);
    }
}
