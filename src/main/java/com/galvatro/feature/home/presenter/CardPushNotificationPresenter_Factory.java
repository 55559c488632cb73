/*
 * Builds CardPushNotificationPresenter instances for Dagger from a Provider of GetCardInfo. Each
 * get or newInstance call asks the provider for a use case and constructs a new presenter; the
 * factory itself keeps no instance.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPushNotificationPresenter_Factory implements Factory<CardPushNotificationPresenter> {
  private final Provider<GetCardInfo> getCardInfoProvider;

  @Override
  public CardPushNotificationPresenter get() {
    return newInstance();
  }

  public CardPushNotificationPresenter_Factory(Provider<GetCardInfo> getCardInfoProvider) {
    // The check is an assert, so it runs only when assertions are enabled; otherwise a null
    // provider surfaces on the first get.
    assert getCardInfoProvider != null;
    this.getCardInfoProvider = getCardInfoProvider;
  }

  public CardPushNotificationPresenter newInstance() {
    return new CardPushNotificationPresenter(getCardInfoProvider.get());
  }

  public static Factory<CardPushNotificationPresenter> create(Provider<GetCardInfo> getCardInfoProvider) {
    return new CardPushNotificationPresenter_Factory(getCardInfoProvider);
  }
}
