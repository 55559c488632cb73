/*
 * Fills LoginWithEmailFragment's injected field. Members declared on LoadDataFragment are injected
 * first through parentInjector, and then mLoginUserPresenter is taken from presenterProvider.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithEmailFragment_MembersInjector implements MembersInjector<LoginWithEmailFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<LoginUserPresenter> presenterProvider;

  public LoginWithEmailFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector, Provider<LoginUserPresenter> presenterProvider) {  
    // The asserts run only when assertions are enabled; otherwise null arguments are stored and
    // fail later, when used.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginWithEmailFragment instance) {  
    // A null fragment is rejected before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // get() is called on each injection; whether it returns a new presenter depends on the
    // provider's scope.
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  public static MembersInjector<LoginWithEmailFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<LoginUserPresenter> presenterProvider) {  
      return new LoginWithEmailFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
