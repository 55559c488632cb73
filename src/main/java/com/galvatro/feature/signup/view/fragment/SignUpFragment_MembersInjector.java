/*
 * Fills the injected fields of a SignUpFragment: the LoadDataFragment members first, then
 * mSignUpPresenter from the provider. A null fragment throws NullPointerException before anything
 * is set.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<SignUpPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<SignUpPresenter> presenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null arguments are
    // stored as given.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    // The provider is asked again on each injectMembers call, and it decides whether the presenter
    // is new or shared.
    instance.mSignUpPresenter = presenterProvider.get();
  }

  public static MembersInjector<SignUpFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<SignUpPresenter> presenterProvider) {
    return new SignUpFragment_MembersInjector(loadDataFragmentInjector, presenterProvider);
  }
}
