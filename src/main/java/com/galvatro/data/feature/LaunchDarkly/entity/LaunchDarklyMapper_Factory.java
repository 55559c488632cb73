/*
 * Dagger factory kept as a single enum constant that returns a new LaunchDarklyMapper on every
 * get().
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import dagger.internal.Factory;

public enum LaunchDarklyMapper_Factory implements Factory<LaunchDarklyMapper> {
  INSTANCE;

  @Override
  public LaunchDarklyMapper get() {
    return new LaunchDarklyMapper();
  }

  public static Factory<LaunchDarklyMapper> create() {
    return INSTANCE;
  }
}
