/*
 * Dagger Factory that creates a new PushNotificationDataRepository on each get(), passing in the
 * store factory taken from its provider. It holds no instance itself, even though the repository
 * class carries @Singleton.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDataRepository_Factory implements Factory<PushNotificationDataRepository> {
  private final Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider;

  public PushNotificationDataRepository_Factory(
      Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails on the first
    // get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PushNotificationDataRepository get() {
    return create();
  }

  private PushNotificationDataRepository create() {
    return new PushNotificationDataRepository(
        dataStoreFactoryProvider.get()
        );
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<PushNotificationDataRepository> create(Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
    return new PushNotificationDataRepository_Factory(dataStoreFactoryProvider);
  }
}
