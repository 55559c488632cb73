/*
 * Singleton enum factory for the mapper, which has no dependencies; get() builds a new mapper on
 * every call, and create() always returns INSTANCE.
 */
package com.galvatro.data.feature.streaming.repository.mapper;

import dagger.internal.Factory;

public enum VideoStreamEntityDataMapper_Factory implements Factory<VideoStreamEntityDataMapper> {
  INSTANCE;

  @Override
  public VideoStreamEntityDataMapper get() {  
    return new VideoStreamEntityDataMapper();
  }

  public static Factory<VideoStreamEntityDataMapper> create() {  
    return INSTANCE;
  }
}
