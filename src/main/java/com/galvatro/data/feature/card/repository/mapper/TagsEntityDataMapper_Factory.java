/*
 * Supplies TagsEntityDataMapper to the injector through one enum constant; create returns it and
 * get builds a new mapper per call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum TagsEntityDataMapper_Factory implements Factory<TagsEntityDataMapper> {
  INSTANCE;

  @Override
  public TagsEntityDataMapper get() {
    return new TagsEntityDataMapper();
  }

  public static Factory<TagsEntityDataMapper> create() {
    return INSTANCE;
  }
}
