/*
 * Supplies ResourceParametersEntityDataMapper to the injector through a single enum constant;
 * create returns it and get makes a fresh mapper on each call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum ResourceParametersEntityDataMapper_Factory implements Factory<ResourceParametersEntityDataMapper> {
  INSTANCE;

  @Override
  public ResourceParametersEntityDataMapper get() {
    return new ResourceParametersEntityDataMapper();
  }

  public static Factory<ResourceParametersEntityDataMapper> create() {
    return INSTANCE;
  }
}
