/*
 * Dagger member injector for the expertise fragment: it runs the LoadDataFragment injector for
 * inherited members first, then sets the presenter field from its provider.
 */
package com.galvatro.feature.onboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingExpertiseFragment_MembersInjector
    implements MembersInjector<OnBoardingExpertiseFragment> {
  private final MembersInjector<LoadDataFragment> fragmentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingExpertiseFragment_MembersInjector(
      MembersInjector<LoadDataFragment> fragmentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    // These asserts check only when assertions are enabled.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingExpertiseFragment instance) {
    // A null target is rejected with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // A fresh provider call on each injection, so scoping depends on how the provider is bound.
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static MembersInjector<OnBoardingExpertiseFragment> create(
      MembersInjector<LoadDataFragment> fragmentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingExpertiseFragment_MembersInjector(fragmentInjector, presenterProvider);
  }
}
