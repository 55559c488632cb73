/*
 * Fills the two presenter fields of a GenpactInterestFragment from Dagger providers, after first
 * running the injector for its BaseFragment superclass. The static create method builds an
 * injector from three dependencies, and injectMembers hands off to injectFragment, which rejects a
 * null fragment and does the work.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenpactInterestFragment_MembersInjector implements MembersInjector<GenpactInterestFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;

  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  private final Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  public GenpactInterestFragment_MembersInjector(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    // The asserts only run when the JVM has assertions enabled, so with them off a null argument
    // is stored here and fails later, when injectFragment first uses it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert onBoardingPresenterProvider != null;
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
    assert signUpToOrgPresenterProvider != null;
    this.signUpToOrgPresenterProvider = signUpToOrgPresenterProvider;
  }

  @Override
  public void injectMembers(GenpactInterestFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(GenpactInterestFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields, so BaseFragment's injected
    // state is in place before either presenter is assigned.
    baseMembersInjector.injectMembers(instance);
    // get() is called on every injection, so the provider's binding scope decides whether a
    // re-injected fragment receives a shared or a new presenter.
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
  }

  public static MembersInjector<GenpactInterestFragment> create(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    return new GenpactInterestFragment_MembersInjector(
        baseMembersInjector, onBoardingPresenterProvider, signUpToOrgPresenterProvider);
  }
}
