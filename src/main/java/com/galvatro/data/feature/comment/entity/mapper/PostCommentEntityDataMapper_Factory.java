/*
 * Dagger factory for PostCommentEntityDataMapper: create hands out the single enum constant, whose
 * get builds a new mapper on each call.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

public enum PostCommentEntityDataMapper_Factory implements Factory<PostCommentEntityDataMapper> {
  INSTANCE;

  @Override
  public PostCommentEntityDataMapper get() {
    return new PostCommentEntityDataMapper();
  }

  public static Factory<PostCommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
