/*
 * Enum-based provider with one INSTANCE. create always returns that INSTANCE, while get builds a
 * new NotificationEntityDataMapper on every call.
 */
package com.galvatro.data.feature.notification.entity.mapper;

import dagger.internal.Factory;

public enum  NotificationEntityDataMapper_Factory implements Factory<NotificationEntityDataMapper> {
  INSTANCE;
  @Override
  public NotificationEntityDataMapper get() {
    return new NotificationEntityDataMapper();
  }

  public static Factory<NotificationEntityDataMapper> create() {
    return INSTANCE;
  }
}
