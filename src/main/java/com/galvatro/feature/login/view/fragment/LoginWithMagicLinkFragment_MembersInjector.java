/*
 * Injects the fragment's dependencies: injectMembers rejects a null instance, runs the
 * LoadDataFragment injector first for inherited fields, and then sets mLoginUserPresenter from its
 * provider, calling get once per injection.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithMagicLinkFragment_MembersInjector implements MembersInjector<LoginWithMagicLinkFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginWithMagicLinkFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    // Java asserts only run when assertions are enabled, so without them a null argument is stored
    // and fails later in injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert loginUserPresenterProvider != null;
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  @Override
  public void injectMembers(LoginWithMagicLinkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    loadDataFragmentInjector.injectMembers(instance);
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  public static MembersInjector<LoginWithMagicLinkFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    // Static factory that just wraps the constructor, with the same two dependencies.
    return new LoginWithMagicLinkFragment_MembersInjector(
        loadDataFragmentInjector, loginUserPresenterProvider);
  }
}
