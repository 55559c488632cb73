/*
 * Dagger members injector for OnBoardingSetUserInfoFragment. It first runs the injector for
 * LoadDataFragment, then sets mOnBoardingPresenter from the provider. Each injectMembers call asks
 * the provider again, so the provider's scope decides whether a fresh presenter is returned.
 */
package com.galvatro.feature.onboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoFragment_MembersInjector

    implements MembersInjector<OnBoardingSetUserInfoFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingSetUserInfoFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled, so null arguments are otherwise
    // accepted.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingSetUserInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected before this class's own field.
    parentInjector.injectMembers(instance);
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static MembersInjector<OnBoardingSetUserInfoFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingSetUserInfoFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
