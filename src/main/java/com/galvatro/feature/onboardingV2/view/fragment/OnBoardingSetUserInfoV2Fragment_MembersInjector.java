/*
 * Populates OnBoardingSetUserInfoV2Fragment through Dagger. Inherited LoadDataFragment fields go
 * to a base injector, and then the fragment gets a presenter obtained from a provider.
 * injectMembers and injectFragment follow the same path, and the static create() returns a fresh
 * injector around the two given dependencies.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoV2Fragment_MembersInjector implements MembersInjector<OnBoardingSetUserInfoV2Fragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<OnBoardingSetUserInfoV2Presenter> presenterProvider;
  public OnBoardingSetUserInfoV2Fragment_MembersInjector(MembersInjector<LoadDataFragment> superInjector, Provider<OnBoardingSetUserInfoV2Presenter> presenterProvider)
  {
    // These checks run only with assertions enabled; otherwise a null argument is stored and fails
    // on first use.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingSetUserInfoV2Fragment instance)
  {
    injectFragment(instance);
  }

  public void injectFragment(OnBoardingSetUserInfoV2Fragment instance)
  {
    // Throws before any injection, so a null fragment leaves both dependencies unused.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else
    {
      superInjector.injectMembers(instance);
      // A new provider lookup happens on each injection, so re-injecting the same fragment
      // replaces its presenter with whatever the provider returns at that time.
      instance.mPresenter = presenterProvider.get();
      return;
    }
  }

  public static MembersInjector<OnBoardingSetUserInfoV2Fragment> create(MembersInjector<LoadDataFragment> superInjector, Provider<OnBoardingSetUserInfoV2Presenter> presenterProvider)
  {
    return new OnBoardingSetUserInfoV2Fragment_MembersInjector(superInjector, presenterProvider);
  }
}
