/*
 * Supplies LauncherPresenter objects to the injection graph: create stores the two use-case
 * providers, and each get() pulls one RestApiServiceRequest and one LoginToOrganization from them
 * and hands both to the constructor.
 */
package com.galvatro.feature.launcher.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LauncherPresenter on every get(); the component scopes it per activity.
 */
public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public LauncherPresenter_Factory(Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    // Java asserts run only when assertions are enabled, so with them off a null provider is
    // stored here and shows up as a NullPointerException on the first get().
    assert restApiServiceRequestProvider != null;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    assert loginToOrganizationProvider != null;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  @Override
  public LauncherPresenter get() {
    return new LauncherPresenter(restApiServiceRequestProvider.get(), loginToOrganizationProvider.get());
  }

  /**
   * Callers see only the Factory interface; this static method is how a component obtains the
   * factory.
   */
  public static Factory<LauncherPresenter> create(Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    return new LauncherPresenter_Factory(restApiServiceRequestProvider, loginToOrganizationProvider);
  }
}
