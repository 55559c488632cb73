/*
 * Dagger member injector for the fragment. It runs the LoadDataFragment injection first and then
 * sets mOnBoardingPresenter from its provider, so that field must not be private.
 */
package com.galvatro.feature.onboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingWEFSkillFragment_MembersInjector implements MembersInjector<OnBoardingWEFSkillFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingWEFSkillFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingWEFSkillFragment instance) {
    // A null fragment fails at once instead of being partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // A new provider result is taken on every injection.
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static MembersInjector<OnBoardingWEFSkillFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingWEFSkillFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
