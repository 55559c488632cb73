/*
 * Fills this fragment's injected fields: injectMembers first runs the LoadDataFragment injector
 * for inherited members, then assigns a presenter taken from the provider. create only wraps the
 * two collaborators in a new injector.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NasscomOnBoardingNestedInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingNestedInterestFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  public NasscomOnBoardingNestedInterestFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    // These checks only fire when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NasscomOnBoardingNestedInterestFragment instance) {
    // A null instance fails explicitly with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected before this class's presenter field.
    parentInjector.injectMembers(instance);
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static MembersInjector<NasscomOnBoardingNestedInterestFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new NasscomOnBoardingNestedInterestFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
