/*
 * Supplies UserContentCompletionDataMapper to the injector through a single enum constant; create
 * returns it and get builds a new mapper on each call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum UserContentCompletionDataMapper_Factory implements Factory<UserContentCompletionDataMapper> {
  INSTANCE;

  @Override
  public UserContentCompletionDataMapper get() {
    return new UserContentCompletionDataMapper();
  }

  public static Factory<UserContentCompletionDataMapper> create() {
    return INSTANCE;
  }
}
