/*
 * Builds a LoginToOrgPresenter from four providers, one per constructor argument. get() resolves
 * each provider in constructor order and calls the presenter's constructor directly, so every call
 * returns a new presenter; any reuse has to come from outside this class. The qualifiers on the
 * presenter's constructor decide which bindings back these providers.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginToOrgPresenter_Factory implements Factory<LoginToOrgPresenter> {
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<RemoveAllCache> removeAllCacheProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public LoginToOrgPresenter_Factory(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    // Only enforced with JVM assertions on; otherwise a null provider fails at get().
    assert loginToOrganizationProvider != null;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    assert restApiServiceRequestProvider != null;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    assert removeAllCacheProvider != null;
    this.removeAllCacheProvider = removeAllCacheProvider;
    assert launchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public LoginToOrgPresenter get() {
    // Argument order must match the constructor: organization login, REST service, cache removal,
    // LaunchDarkly.
    return new LoginToOrgPresenter(
        loginToOrganizationProvider.get(),
        restApiServiceRequestProvider.get(),
        removeAllCacheProvider.get(),
        launchDarklyUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<LoginToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new LoginToOrgPresenter_Factory(
        loginToOrganizationProvider,
        restApiServiceRequestProvider,
        removeAllCacheProvider,
        launchDarklyUseCaseProvider);
  }
}
