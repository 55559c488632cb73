/*
 * Dagger factory that returns a new ContentAnalyticsEntityDataMapper on every get(). It is held in
 * a single enum constant because it needs no dependencies.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import dagger.internal.Factory;

public enum ContentAnalyticsEntityDataMapper_Factory implements Factory<ContentAnalyticsEntityDataMapper> {
  INSTANCE;

  @Override
  public ContentAnalyticsEntityDataMapper get() {
    return new ContentAnalyticsEntityDataMapper();
  }

  public static Factory<ContentAnalyticsEntityDataMapper> create() {
    return INSTANCE;
  }
}
