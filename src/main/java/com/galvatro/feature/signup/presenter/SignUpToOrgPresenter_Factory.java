/*
 * Builds SignUpToOrgPresenter for Dagger. It stores one Provider per constructor argument and, on
 * each get(), asks every provider for a value and constructs a new presenter from them. The static
 * create method is another way to obtain the same factory.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpToOrgPresenter_Factory implements Factory<SignUpToOrgPresenter> {
  /**
   * Providers are stored rather than resolved, so dependencies are only requested when get() runs.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  public SignUpToOrgPresenter_Factory(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is accepted here
    // and fails later in get() with a NullPointerException.
    assert loginToOrganizationProvider != null;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    assert restApiServiceRequestProvider != null;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    assert getAccessFromJoinUrlProvider != null;
    this.getAccessFromJoinUrlProvider = getAccessFromJoinUrlProvider;
    assert getAccessTokenProvider != null;
    this.getAccessTokenProvider = getAccessTokenProvider;
    assert getCurrentUserProvider != null;
    this.getCurrentUserProvider = getCurrentUserProvider;
    assert launchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    assert getOnBoardingInitialDataProvider != null;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
  }

  @Override
  public SignUpToOrgPresenter get() {
    // The arguments must follow the presenter constructor's parameter order. All seven types
    // differ, so a swapped pair would not compile.
    return new SignUpToOrgPresenter(
        loginToOrganizationProvider.get(),
        restApiServiceRequestProvider.get(),
        getAccessFromJoinUrlProvider.get(),
        getAccessTokenProvider.get(),
        getCurrentUserProvider.get(),
        launchDarklyUseCaseProvider.get(),
        getOnBoardingInitialDataProvider.get());
  }

  /**
   * Returns the factory as the Factory interface, and the providers pass through the same
   * assertions as the constructor.
   */
  public static Factory<SignUpToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    return new SignUpToOrgPresenter_Factory(
        loginToOrganizationProvider,
        restApiServiceRequestProvider,
        getAccessFromJoinUrlProvider,
        getAccessTokenProvider,
        getCurrentUserProvider,
        launchDarklyUseCaseProvider,
        getOnBoardingInitialDataProvider);
  }
}
