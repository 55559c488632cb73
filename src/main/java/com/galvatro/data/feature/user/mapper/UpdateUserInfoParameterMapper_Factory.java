/*
 * Enum-singleton Dagger factory: create returns the one INSTANCE, and each get call builds a fresh
 * mapper with its empty constructor.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

public enum UpdateUserInfoParameterMapper_Factory implements Factory<UpdateUserInfoParameterMapper> {
  INSTANCE;

  @Override
  public UpdateUserInfoParameterMapper get() {
    return new UpdateUserInfoParameterMapper();
  }

  public static Factory<UpdateUserInfoParameterMapper> create() {
    return INSTANCE;
  }
}
