/*
 * Fills the dependencies of an EditSmartBiteFragment. It first runs the injector for its
 * LoadDataFragment superclass, then sets the fragment's presenter field from a provider. The
 * static create factory builds the injector from those two collaborators.
 */
package com.galvatro.feature.editSmartbite.view.fragment;

import com.galvatro.feature.editSmartbite.presenter.EditSmartBitePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSmartBiteFragment_MembersInjector implements MembersInjector<EditSmartBiteFragment> {
  private final MembersInjector<LoadDataFragment> superMembersInjector;
  private final Provider<EditSmartBitePresenter> presenterProvider;

  public EditSmartBiteFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EditSmartBitePresenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument gets through
    // here and fails later, in injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditSmartBiteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the presenter, so inherited fields are set first. A
    // null instance is rejected before either step runs.
    superMembersInjector.injectMembers(instance);
    instance.mEditSmartBitePresenter = presenterProvider.get();
  }

  public static MembersInjector<EditSmartBiteFragment> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EditSmartBitePresenter> presenterProvider) {
    return new EditSmartBiteFragment_MembersInjector(superMembersInjector, presenterProvider);
  }
}
