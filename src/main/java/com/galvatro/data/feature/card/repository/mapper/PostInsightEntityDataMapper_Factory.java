/*
 * Supplies PostInsightEntityDataMapper to the injector through one enum constant; create returns
 * that constant and get builds a new mapper on each call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum PostInsightEntityDataMapper_Factory implements Factory<PostInsightEntityDataMapper> {
  INSTANCE;

  @Override
  public PostInsightEntityDataMapper get() {
    return new PostInsightEntityDataMapper();
  }

  public static Factory<PostInsightEntityDataMapper> create() {
    return INSTANCE;
  }
}
