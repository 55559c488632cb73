package com.galvatro.data.feature.feed.entity.mapper;

import dagger.internal.Factory;

/**
 * Enum singleton factory, but every get() still returns a new mapper.
 */
public enum FeedEntityDataMapper_Factory implements Factory<FeedEntityDataMapper> {
  INSTANCE;

  @Override
  public FeedEntityDataMapper get() {
    return new FeedEntityDataMapper();
  }

  public static Factory<FeedEntityDataMapper> create() {
    return INSTANCE;
  }
}
