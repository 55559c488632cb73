/*
 * Stateless factory kept as a single enum constant: create() returns that constant, and each get()
 * builds a new mapper.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import dagger.internal.Factory;

public enum OnBoardingEntityDataMapper_Factory implements Factory<OnBoardingEntityDataMapper> {
  INSTANCE;

  @Override
  public OnBoardingEntityDataMapper get() {  
    return new OnBoardingEntityDataMapper();
  }

  public static Factory<OnBoardingEntityDataMapper> create() {  
    return INSTANCE;
  }
}
