/*
 * Injects LoginFragment's dependencies. It first runs the injector for LoadDataFragment's members
 * and then sets mLoginUserPresenter from its provider.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    // Java assertions run only when they are enabled. Otherwise null arguments pass here and fail
    // later.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert loginUserPresenterProvider != null;
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the base fragment's dependencies are in place
    // before the presenter is assigned.
    superInjector.injectMembers(instance);
    // The presenter comes from the provider at injection time. Whether each call returns a new
    // instance depends on the provider.
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginFragment_MembersInjector(superInjector, loginUserPresenterProvider);
  }
}
