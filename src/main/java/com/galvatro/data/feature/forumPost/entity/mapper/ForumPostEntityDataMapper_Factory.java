/*
 * Enum singleton factory: create always returns INSTANCE, whose get builds a new
 * ForumPostEntityDataMapper each call.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import dagger.internal.Factory;

public enum ForumPostEntityDataMapper_Factory implements Factory<ForumPostEntityDataMapper> {
  INSTANCE;

  @Override
  public ForumPostEntityDataMapper get() {
    return new ForumPostEntityDataMapper();
  }

  public static Factory<ForumPostEntityDataMapper> create() {
    return INSTANCE;
  }
}
