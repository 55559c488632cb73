/*
 * Creates ReadNotificationPresenter instances: each get call takes one ReadNotification from the
 * stored provider and passes it to the presenter's constructor. The static create method builds
 * the same factory.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.ReadNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadNotificationPresenter_Factory implements Factory<ReadNotificationPresenter> {
  private final Provider<ReadNotification> readNotificationProvider;

  /**
   * The assert is checked only when assertions are enabled; otherwise a null provider fails later,
   * at get.
   */
  public ReadNotificationPresenter_Factory(Provider<ReadNotification> readNotificationProvider) {
    assert readNotificationProvider != null;
    this.readNotificationProvider = readNotificationProvider;
  }

  @Override
  public ReadNotificationPresenter get() {
    // Each call returns a new presenter, so sharing of the use case depends on the provider's
    // scope.
    return new ReadNotificationPresenter(readNotificationProvider.get());
  }

  public static Factory<ReadNotificationPresenter> create(
      Provider<ReadNotification> readNotificationProvider) {
    return new ReadNotificationPresenter_Factory(readNotificationProvider);
  }
}
