/*
 * Supplies NotificationDataRepository objects. On each get call it takes the current
 * NotificationDataStoreFactory from its provider and passes it to the constructor.
 */
package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataRepository_Factory implements Factory<NotificationDataRepository> {
  private final Provider<NotificationDataStoreFactory> dataStoreFactoryProvider;

  public NotificationDataRepository_Factory(Provider<NotificationDataStoreFactory> dataStoreFactoryProvider) {
    // Checked only when JVM assertions are enabled; with them off, a null provider surfaces later,
    // in get.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public NotificationDataRepository get() {
    // Builds a new repository on every call; this class holds no instance.
    return new NotificationDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<NotificationDataRepository> create(Provider<NotificationDataStoreFactory> dataStoreFactoryProvider) {
    return new NotificationDataRepository_Factory(dataStoreFactoryProvider);
  }
}
