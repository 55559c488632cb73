/*
 * Supplies PayWallPresenter instances to Dagger. Each get() takes a GetCurrentUser from the
 * provider and passes it to the presenter's constructor, and create wraps a provider in a new
 * factory.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWallPresenter_Factory implements Factory<PayWallPresenter> {
  private final Provider<GetCurrentUser> currentUserProvider;

  public PayWallPresenter_Factory(Provider<GetCurrentUser> currentUserProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public PayWallPresenter get() {
    // This factory keeps no instance, so each call builds a new presenter from whatever the
    // provider returns.
    return new PayWallPresenter(currentUserProvider.get());
  }

  public static Factory<PayWallPresenter> create(Provider<GetCurrentUser> currentUserProvider) {
    return new PayWallPresenter_Factory(currentUserProvider);
  }
}
