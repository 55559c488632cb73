/*
 * Members injector for the skills passport fragment. The component builds it through create,
 * passing the parent-class injector and a presenter provider. The component then calls
 * injectMembers on each fragment instance.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected presenter. LoadDataFragment's members are injected first.
 */
public final class AddAndUpdateSkillsPassportFragment_MembersInjector implements MembersInjector<AddAndUpdateSkillsPassportFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider;

  public AddAndUpdateSkillsPassportFragment_MembersInjector(MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null argument is stored
    // as is and fails on first use in injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddAndUpdateSkillsPassportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    // Each call asks the provider again, so whether two fragments share one presenter depends on
    // how the provider caches, not on this class.
    instance.mAddAndUpdateSkillsPassportPresenter = presenterProvider.get();
  }

  public static MembersInjector<AddAndUpdateSkillsPassportFragment> create(MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider) {
    return new AddAndUpdateSkillsPassportFragment_MembersInjector(loadDataFragmentInjector, presenterProvider);
  }
}
