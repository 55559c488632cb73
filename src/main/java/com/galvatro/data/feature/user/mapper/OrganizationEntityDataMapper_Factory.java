/*
 * Enum-singleton Dagger factory: create returns the one INSTANCE, and each get call builds a fresh
 * mapper with its no-argument constructor.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

public enum OrganizationEntityDataMapper_Factory implements Factory<OrganizationEntityDataMapper> {
  INSTANCE;

  @Override
  public OrganizationEntityDataMapper get() {
    return new OrganizationEntityDataMapper();
  }

  public static Factory<OrganizationEntityDataMapper> create() {
    return INSTANCE;
  }
}
