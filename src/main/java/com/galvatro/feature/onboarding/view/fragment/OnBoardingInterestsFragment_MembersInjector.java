/*
 * Fills the fragment's injected members: the parent LoadDataFragment injector runs first, then the
 * presenter field is set from its provider, and create builds an injector from both.
 */
package com.galvatro.feature.onboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingInterestsFragment_MembersInjector implements MembersInjector<OnBoardingInterestsFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingInterestsFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector, Provider<OnBoardingPresenter> presenterProvider) {  
    // These null checks are assertions, so they run only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingInterestsFragment instance) {  
    if (instance == null) {
      // A null fragment fails with a NullPointerException before any injection.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Direct field assignment works because mOnBoardingPresenter is package-private and this class
    // shares the fragment's package.
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static MembersInjector<OnBoardingInterestsFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingInterestsFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
