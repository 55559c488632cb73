/*
 * A single enum constant serves as the Dagger factory. Each get() returns a new mapper, which is
 * stateless and needs no injected members.
 */
package com.galvatro.data.feature.search.mapper;

import dagger.internal.Factory;

public enum SearchEntityDataMapper_Factory implements Factory<SearchEntityDataMapper> {
  INSTANCE;

  @Override
  public SearchEntityDataMapper get() {
    return new SearchEntityDataMapper();
  }

  public static Factory<SearchEntityDataMapper> create() {
    return INSTANCE;
  }
}
