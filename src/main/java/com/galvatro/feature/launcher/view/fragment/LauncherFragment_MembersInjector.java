/*
 * Fills a LauncherFragment's injectable fields: injectMembers rejects null, lets the
 * LoadDataFragment injector set the inherited members, then assigns the presenter and the two use
 * cases, each from its own provider.
 */
package com.galvatro.feature.launcher.view.fragment;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the parent's members first, then the presenter and the two use cases of the fragment.
 */
public final class LauncherFragment_MembersInjector implements MembersInjector<LauncherFragment> {
  /**
   * Injector for the members LoadDataFragment declares; it runs first so the inherited fields are
   * set before the fragment's own.
   */
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<LauncherPresenter> mLauncherPresenterProvider;
  private final Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider;
  private final Provider<LoginToOrganization> mLoginToOrganizationRequestProvider;

  public LauncherFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<LauncherPresenter> mLauncherPresenterProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<LoginToOrganization> mLoginToOrganizationRequestProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert mLauncherPresenterProvider != null;
    this.mLauncherPresenterProvider = mLauncherPresenterProvider;
    assert mRestApiServiceRequestUseCaseProvider != null;
    this.mRestApiServiceRequestUseCaseProvider = mRestApiServiceRequestUseCaseProvider;
    assert mLoginToOrganizationRequestProvider != null;
    this.mLoginToOrganizationRequestProvider = mLoginToOrganizationRequestProvider;
  }

  public static MembersInjector<LauncherFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<LauncherPresenter> mLauncherPresenterProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<LoginToOrganization> mLoginToOrganizationRequestProvider) {
    return new LauncherFragment_MembersInjector(parentInjector, mLauncherPresenterProvider,
        mRestApiServiceRequestUseCaseProvider, mLoginToOrganizationRequestProvider);
  }

  @Override
  public void injectMembers(LauncherFragment instance) {
    // Fails with a clear message instead of letting the field writes below throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Fields are written directly, so they must not be private in LauncherFragment; whether each
    // get() returns a new or a shared object depends on how the component built the provider.
    instance.mLauncherPresenter = mLauncherPresenterProvider.get();
    instance.mRestApiServiceRequestUseCase = mRestApiServiceRequestUseCaseProvider.get();
    // The fragment holds these use cases alongside the presenter; whether they are the same
    // objects the presenter received depends on the providers the component supplies.
    instance.mLoginToOrganizationRequest = mLoginToOrganizationRequestProvider.get();
  }
}
