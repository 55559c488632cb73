/*
 * Enum-singleton Dagger factory: create returns the one INSTANCE, and each get call builds a fresh
 * mapper with its no-argument constructor.
 */
package com.galvatro.data.feature.uploadImage.entity.mapper;

import dagger.internal.Factory;

public enum FileResourceEntityMapper_Factory implements Factory<FileResourceEntityMapper> {
  INSTANCE;

  @Override
  public FileResourceEntityMapper get() {
    return new FileResourceEntityMapper();
  }

  public static Factory<FileResourceEntityMapper> create() {
    return INSTANCE;
  }
}
