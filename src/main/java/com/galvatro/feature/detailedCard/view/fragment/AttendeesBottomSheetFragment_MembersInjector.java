/*
 * Fills an AttendeesBottomSheetFragment's injected fields in two steps: first the members it
 * inherits from BottomSheetDialogFragment, through the parent injector, then its own presenter
 * from the provider. The create factory builds one injector that keeps both collaborators for any
 * number of injections.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.support.design.widget.BottomSheetDialogFragment;

import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the sheet's inherited members first, then its presenter.
 */
public final class AttendeesBottomSheetFragment_MembersInjector implements MembersInjector<AttendeesBottomSheetFragment> {
  private final MembersInjector<BottomSheetDialogFragment> parentInjector;
  private final Provider<AttendeesPresenter> presenterProvider;

  public AttendeesBottomSheetFragment_MembersInjector(MembersInjector<BottomSheetDialogFragment> parentInjector,
      Provider<AttendeesPresenter> presenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument shows up at
    // the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AttendeesBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members go first, so inherited injection is complete before the subclass field
    // is set.
    parentInjector.injectMembers(instance);
    // A presenter is taken from the provider on every call; whether it is a new object depends on
    // the provider's scope.
    instance.mAttendeesPresenter = presenterProvider.get();
  }

  public static MembersInjector<AttendeesBottomSheetFragment> create(MembersInjector<BottomSheetDialogFragment> parentInjector,
      Provider<AttendeesPresenter> presenterProvider) {
    return new AttendeesBottomSheetFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
