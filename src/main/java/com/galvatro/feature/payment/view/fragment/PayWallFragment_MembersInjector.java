/*
 * Fills PayWallFragment's injected fields. It first runs the LoadDataFragment injector for
 * inherited members, then sets mPayWallPresenter from the provider. A null fragment is rejected
 * with NullPointerException.
 */
package com.galvatro.feature.payment.view.fragment;

import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayWallFragment_MembersInjector implements MembersInjector<PayWallFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<PayWallPresenter> presenterProvider;

  public PayWallFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<PayWallPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so a null argument otherwise fails at
    // the first injectMembers call.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PayWallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the fragment's own field is set last.
    loadDataFragmentInjector.injectMembers(instance);
    // The presenter comes from the provider on every call, so whether two fragments share one
    // depends on that provider's scoping.
    instance.mPayWallPresenter = presenterProvider.get();
  }

  public static MembersInjector<PayWallFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<PayWallPresenter> presenterProvider) {
    return new PayWallFragment_MembersInjector(loadDataFragmentInjector, presenterProvider);
  }
}
