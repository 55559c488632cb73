/*
 * Supplies a ShareAssignBottomSheetFragment with its dependencies. injectMembers first runs the
 * BottomSheetDialogFragment injector on the instance, then sets mShareAssignPresenter from the
 * provider. create builds an injector that keeps both collaborators for every later call.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.support.design.widget.BottomSheetDialogFragment;

import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareAssignBottomSheetFragment_MembersInjector implements MembersInjector<ShareAssignBottomSheetFragment> {
  private final MembersInjector<BottomSheetDialogFragment> parentInjector;
  private final Provider<ShareAssignPresenter> presenterProvider;

  public ShareAssignBottomSheetFragment_MembersInjector(
      MembersInjector<BottomSheetDialogFragment> parentInjector,
      Provider<ShareAssignPresenter> presenterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null is stored and fails
    // on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShareAssignBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // get is called again on every injection, so whether fragments share a presenter depends on
    // how the provider is scoped.
    instance.mShareAssignPresenter = presenterProvider.get();
  }

  public static MembersInjector<ShareAssignBottomSheetFragment> create(
      MembersInjector<BottomSheetDialogFragment> parentInjector,
      Provider<ShareAssignPresenter> presenterProvider) {
    return new ShareAssignBottomSheetFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
