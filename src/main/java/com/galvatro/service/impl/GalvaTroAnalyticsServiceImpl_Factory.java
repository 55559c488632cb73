/*
 * Dagger factory as a single-element enum: create returns the shared INSTANCE, and each get call
 * builds a new GalvaTroAnalyticsServiceImpl.
 */
package com.galvatro.service.impl;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GalvaTroAnalyticsServiceImpl} instances
 */

public enum GalvaTroAnalyticsServiceImpl_Factory implements Factory<GalvaTroAnalyticsServiceImpl> {
  INSTANCE;

  public static Factory<GalvaTroAnalyticsServiceImpl> create() {
    return INSTANCE;
  }

  @Override public GalvaTroAnalyticsServiceImpl get() {
    return new GalvaTroAnalyticsServiceImpl();
  }
}
