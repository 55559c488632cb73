/*
 * Fills the three @Inject fields of an AppSyncUtil, the session manager, the session use case and
 * the REST service request, from providers through injectMembers; create is a static factory for
 * the same injector. The providers are stored once and asked again on each injection, so whether
 * instances are shared depends on how each provider is scoped.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSyncUtil_MembersInjector implements MembersInjector<AppSyncUtil> {
  private final Provider<SessionManagerService> sessionManagerProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  public AppSyncUtil_MembersInjector(
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert sessionRequestProvider != null;
    this.sessionRequestProvider = sessionRequestProvider;
    assert restApiServiceRequestProvider != null;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
  }

  @Override
  public void injectMembers(AppSyncUtil instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSessionManagerService = sessionManagerProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequest = restApiServiceRequestProvider.get();
  }

  public static MembersInjector<AppSyncUtil> create(
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    return new AppSyncUtil_MembersInjector(
        sessionManagerProvider, sessionRequestProvider, restApiServiceRequestProvider);
  }
}
