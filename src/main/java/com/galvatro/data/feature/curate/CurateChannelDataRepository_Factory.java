/*
 * Supplies CurateChannelDataRepository to the dependency graph, building a new repository from the
 * provided store factory on each get(). Being in the same package lets it call the repository's
 * package-private constructor.
 */
package com.galvatro.data.feature.curate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelDataRepository_Factory implements Factory<CurateChannelDataRepository> {
  private final Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider;

  public CurateChannelDataRepository_Factory(
      Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    // This assert is enforced only when JVM assertions are on.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CurateChannelDataRepository get() {
    return new CurateChannelDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<CurateChannelDataRepository> create(
      Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    return new CurateChannelDataRepository_Factory(dataStoreFactoryProvider);
  }
}
