/*
 * Fills the injected members of a PitchAnalyzeFragment. injectMembers first runs the BaseFragment
 * injector, so the superclass members are set, and then assigns the RecordPitchPresenter from its
 * provider. create is a factory for the same construction.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PitchAnalyzeFragment_MembersInjector implements MembersInjector<PitchAnalyzeFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<RecordPitchPresenter> presenterProvider;

  public PitchAnalyzeFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<RecordPitchPresenter> presenterProvider) {
    // These checks run only when assertions are enabled, and otherwise a null argument fails only
    // at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PitchAnalyzeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Calls the provider on each injection, and its binding decides whether the presenter is new
    // or shared.
    instance.mRecordPitchPresenter = presenterProvider.get();
  }

  public static MembersInjector<PitchAnalyzeFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<RecordPitchPresenter> presenterProvider) {
    return new PitchAnalyzeFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
