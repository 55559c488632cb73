/*
 * Dagger members injector that fills the skills onboarding fragment's fields: the LoadDataFragment
 * injector runs first for inherited fields, then mPresenter is taken from its provider.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSkillsV2Fragment_MembersInjector implements MembersInjector<OnBoardingSkillsV2Fragment> {
  private final MembersInjector<LoadDataFragment> loadDataInjector;

  private final Provider<OnBoardingSkillsV2Presenter> presenterProvider;

  public OnBoardingSkillsV2Fragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<OnBoardingSkillsV2Presenter> presenterProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument surfaces
    // later as a NullPointerException in injectMembers.
    assert loadDataInjector != null;
    this.loadDataInjector = loadDataInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingSkillsV2Fragment instance) {
    // Rejects null up front so the failure states its cause instead of arising inside the
    // superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before mPresenter, so anything the base injection sets is already
    // in place.
    loadDataInjector.injectMembers(instance);
    // get() is called on every injection; whether that yields a new presenter or a shared one
    // depends on how the provider is scoped.
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * Static factory that returns a new injector, equivalent to calling the constructor.
   */
  public static MembersInjector<OnBoardingSkillsV2Fragment> create(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<OnBoardingSkillsV2Presenter> presenterProvider) {
    return new OnBoardingSkillsV2Fragment_MembersInjector(loadDataInjector, presenterProvider);
  }
}
