/*
 * Injects OnBoardingInterestV2Fragment's fields for Dagger. It first runs the injector for the
 * LoadDataFragment base class and then sets the fragment's presenter from a provider.
 * injectMembers and injectFragment do the same work, and create() builds a new injector from the
 * two dependencies.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingInterestV2Fragment_MembersInjector implements MembersInjector<OnBoardingInterestV2Fragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<OnBoardingInterestsV2Presenter> presenterProvider;
  public OnBoardingInterestV2Fragment_MembersInjector(MembersInjector<LoadDataFragment> superInjector, Provider<OnBoardingInterestsV2Presenter> presenterProvider)
  {
    // These checks apply only when assertions are enabled; otherwise a null argument is stored
    // silently.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnBoardingInterestV2Fragment instance)
  {
    injectFragment(instance);
  }

  public void injectFragment(OnBoardingInterestV2Fragment instance)
  {
    // A null fragment is rejected up front, so neither the base injector nor the provider is
    // touched.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else
    {
      // Base-class fields are injected before the presenter, so anything the base injection sets
      // is already in place when mPresenter is assigned.
      superInjector.injectMembers(instance);
      instance.mPresenter = presenterProvider.get();
      return;
    }
  }

  public static MembersInjector<OnBoardingInterestV2Fragment> create(MembersInjector<LoadDataFragment> superInjector, Provider<OnBoardingInterestsV2Presenter> presenterProvider)
  {
    return new OnBoardingInterestV2Fragment_MembersInjector(superInjector, presenterProvider);
  }
}
