/*
 * Fills a RecordPitchFragment's injected members. It first passes the instance to the
 * LoadDataFragment injector for the inherited members, then assigns a RecordPitchPresenter taken
 * from the provider; instances are built through create.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPitchFragment_MembersInjector implements MembersInjector<RecordPitchFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<RecordPitchPresenter> presenterProvider;

  public RecordPitchFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<RecordPitchPresenter> presenterProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null dependency surfaces
    // later, inside injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecordPitchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    // get() is called on every injection, so whether two fragments share a presenter depends on
    // how the provider is scoped.
    instance.mRecordPitchPresenter = presenterProvider.get();
  }

  public static MembersInjector<RecordPitchFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<RecordPitchPresenter> presenterProvider) {
    return new RecordPitchFragment_MembersInjector(loadDataFragmentInjector, presenterProvider);
  }
}
