/*
 * Enum singleton factory: create always returns INSTANCE, and each get call constructs a new
 * PostForumPostEntityDataMapper with no arguments.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import dagger.internal.Factory;

public enum PostForumPostEntityDataMapper_Factory implements Factory<PostForumPostEntityDataMapper> {
  INSTANCE;

  @Override
  public PostForumPostEntityDataMapper get() {
    return new PostForumPostEntityDataMapper();
  }

  public static Factory<PostForumPostEntityDataMapper> create() {
    return INSTANCE;
  }
}
