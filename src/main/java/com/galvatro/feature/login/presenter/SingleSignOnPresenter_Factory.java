/*
 * Builds SingleSignOnPresenter for Dagger from four providers, one per constructor argument. get()
 * asks each provider for its object at call time and passes them in the constructor's order, so
 * each call constructs a new presenter.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleSignOnPresenter_Factory
implements Factory<SingleSignOnPresenter> {
    private final Provider<GetCurrentUser> getCurrentUserProvider;
    private final Provider<LoginToOrganization> loginToOrganizationProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    private final Provider<GetAccessToken> getAccessTokenProvider;

    /**
     * The order matters: user, organization login, REST service, then access token. The null
     * checks are assert statements, so they only run when Java assertions are enabled.
     */
    public SingleSignOnPresenter_Factory(Provider<GetCurrentUser> provider, Provider<LoginToOrganization> provider2, Provider<RestApiServiceRequest> provider3, Provider<GetAccessToken> provider4) {
        assert (provider != null);
        this.getCurrentUserProvider = provider;
        assert (provider2 != null);
        this.loginToOrganizationProvider = provider2;
        assert (provider3 != null);
        this.restApiServiceRequestProvider = provider3;
        assert (provider4 != null);
        this.getAccessTokenProvider = provider4;
    }

    /**
     * No instance is cached between calls.
     */
    @Override
    public SingleSignOnPresenter get() {
        return new SingleSignOnPresenter(this.getCurrentUserProvider.get(), this.loginToOrganizationProvider.get(), this.restApiServiceRequestProvider.get(), this.getAccessTokenProvider.get());
    }

    public static Factory<SingleSignOnPresenter> create(Provider<GetCurrentUser> provider, Provider<LoginToOrganization> provider2, Provider<RestApiServiceRequest> provider3, Provider<GetAccessToken> provider4) {
        return new SingleSignOnPresenter_Factory(provider, provider2, provider3, provider4);
    }
}
