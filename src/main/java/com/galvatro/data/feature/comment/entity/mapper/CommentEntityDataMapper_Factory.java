/*
 * Dagger factory for the stateless mapper: the single enum constant is the factory, and each get
 * builds a new mapper.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

public enum CommentEntityDataMapper_Factory implements Factory<CommentEntityDataMapper> {
  INSTANCE;

  @Override
  public CommentEntityDataMapper get() {
    return new CommentEntityDataMapper();
  }

  public static Factory<CommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
