/*
 * Field injection for ReceptionActivity. The component builds the injector once through create,
 * keeping the base-class injector and one provider per use case. Each injectMembers call then
 * pulls a value from every provider and writes it straight into the activity.
 */
package com.galvatro.feature.reception.view.activity;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's fields first, then the three use cases of ReceptionActivity. The fields are
 * assigned directly, so they must stay non-private.
 */
public final class ReceptionActivity_MembersInjector implements MembersInjector<ReceptionActivity> {
  /**
   * Injects the fields that BaseActivity declares. It is chained here, so one injectMembers call
   * on this class covers the base class too.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<LoginToOrganization> mLoginToOrganizationRequestProvider;

  private final Provider<GetCurrentUser> mGetCurrentUserProvider;

  private final Provider<LaunchDarklyUseCase> mLaunchDarklyUseCaseProvider;

  public ReceptionActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginToOrganization> mLoginToOrganizationRequestProvider,
      Provider<GetCurrentUser> mGetCurrentUserProvider,
      Provider<LaunchDarklyUseCase> mLaunchDarklyUseCaseProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored as
    // it is and only fails later, with a NullPointerException when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLoginToOrganizationRequestProvider != null;
    this.mLoginToOrganizationRequestProvider = mLoginToOrganizationRequestProvider;
    assert mGetCurrentUserProvider != null;
    this.mGetCurrentUserProvider = mGetCurrentUserProvider;
    assert mLaunchDarklyUseCaseProvider != null;
    this.mLaunchDarklyUseCaseProvider = mLaunchDarklyUseCaseProvider;
  }

  @Override
  public void injectMembers(ReceptionActivity instance) {
    // Rejecting null here gives a clear message before any delegate is called. Without it the
    // failure would come from inside the base-class injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection. Whether two activities receive the same use case
    // instance depends on how the component built the provider, not on this class.
    instance.mLoginToOrganizationRequest = mLoginToOrganizationRequestProvider.get();
    instance.mGetCurrentUser = mGetCurrentUserProvider.get();
    instance.mLaunchDarklyUseCase = mLaunchDarklyUseCaseProvider.get();
  }

  /**
   * Does the same as the constructor. The component's wiring code calls it.
   */
  public static MembersInjector<ReceptionActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginToOrganization> mLoginToOrganizationRequestProvider,
      Provider<GetCurrentUser> mGetCurrentUserProvider,
      Provider<LaunchDarklyUseCase> mLaunchDarklyUseCaseProvider) {
    return new ReceptionActivity_MembersInjector(supertypeInjector, mLoginToOrganizationRequestProvider,
        mGetCurrentUserProvider, mLaunchDarklyUseCaseProvider);
  }
}
