/*
 * Enum-singleton Dagger factory. The mapper has no dependencies, so get() simply constructs a new
 * one each call.
 */
package com.galvatro.data.feature.pathway.entity.mapper;

import dagger.internal.Factory;

public enum PathwayEntityDataMapper_Factory implements Factory<PathwayEntityDataMapper> {
  INSTANCE;

  @Override
  public PathwayEntityDataMapper get() {
    return new PathwayEntityDataMapper();
  }

  public static Factory<PathwayEntityDataMapper> create() {
    return INSTANCE;
  }
}
