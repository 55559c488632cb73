/*
 * A Dagger MembersInjector that fills the fragment's injected field. injectMembers rejects a null
 * instance and first runs the injector for LoadDataFragment, then sets mLoginUserPresenter from
 * its provider.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithPasswordFragment_MembersInjector implements MembersInjector<LoginWithPasswordFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginWithPasswordFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    // These checks run only when JVM assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert loginUserPresenterProvider != null;
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  @Override
  public void injectMembers(LoginWithPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Calls the provider on every injection, so the provider's scope decides whether the presenter
    // is shared.
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  public static MembersInjector<LoginWithPasswordFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginWithPasswordFragment_MembersInjector(parentInjector, loginUserPresenterProvider);
  }
}
