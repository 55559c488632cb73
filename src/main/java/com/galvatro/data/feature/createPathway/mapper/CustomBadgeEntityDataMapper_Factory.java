/*
 * Stateless Dagger factory held as an enum singleton; each get call builds a new mapper.
 */
package com.galvatro.data.feature.createPathway.mapper;

import dagger.internal.Factory;

public enum CustomBadgeEntityDataMapper_Factory implements Factory<CustomBadgeEntityDataMapper> {
  INSTANCE;

  @Override
  public CustomBadgeEntityDataMapper get() {  
    return new CustomBadgeEntityDataMapper();
  }

  public static Factory<CustomBadgeEntityDataMapper> create() {  
    return INSTANCE;
  }
}
