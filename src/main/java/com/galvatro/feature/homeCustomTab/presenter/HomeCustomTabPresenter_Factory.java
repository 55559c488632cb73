/*
 * Dagger factory that creates a new HomeCustomTabPresenter on every get call, passing it the use
 * case the interactor provider currently returns; the assert checks that provider only when JVM
 * assertions are on.
 */
package com.galvatro.feature.homeCustomTab.presenter;

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabPresenter_Factory implements Factory<HomeCustomTabPresenter> {
  private final Provider<GetHomeCustomTabItemList> interactorProvider;

  public HomeCustomTabPresenter_Factory(Provider<GetHomeCustomTabItemList> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeCustomTabPresenter get() {
    return new HomeCustomTabPresenter(interactorProvider.get());
  }

  public static Factory<HomeCustomTabPresenter> create(Provider<GetHomeCustomTabItemList> interactorProvider) {
    return new HomeCustomTabPresenter_Factory(interactorProvider);
  }
}
