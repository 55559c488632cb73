/*
 * Injects dependencies into a NewLoginFragment: inherited LoadDataFragment members are filled
 * first by the parent injector, then mLoginUserPresenter is taken from its provider. Instances
 * come from create or the constructor and need both collaborators.
 */
package com.galvatro.feature.newLogin.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLoginFragment_MembersInjector
    implements MembersInjector<NewLoginFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<LoginUserPresenter> presenterProvider;

  public NewLoginFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<LoginUserPresenter> presenterProvider
  ) {
    // These checks run only when assertions are enabled; otherwise a null argument surfaces later
    // as a NullPointerException during injection.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(
      NewLoginFragment instance
  ) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go first so base-class state exists before the presenter field is set.
    superInjector.injectMembers(instance);
    // The provider is queried on every injection; whether each fragment gets a new presenter
    // depends on the provider's scope.
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  public static MembersInjector<NewLoginFragment> create(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<LoginUserPresenter> presenterProvider
  ) {

    return new NewLoginFragment_MembersInjector(superInjector, presenterProvider);
  }
}
