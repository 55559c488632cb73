/*
 * Supplies ChannelEntityDataMapper through a single enum constant; each get call builds a new,
 * stateless mapper.
 */
package com.galvatro.data.feature.channel.mapper;

import dagger.internal.Factory;

public enum ChannelEntityDataMapper_Factory implements Factory<ChannelEntityDataMapper> {
  INSTANCE;

  @Override
  public ChannelEntityDataMapper get() {
    return new ChannelEntityDataMapper();
  }

  public static Factory<ChannelEntityDataMapper> create() {
    return INSTANCE;
  }
}
