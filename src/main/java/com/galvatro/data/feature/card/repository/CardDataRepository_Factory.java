/*
 * Dagger factory that builds a new CardDataRepository on every get() call, using the store factory
 * its provider returns.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDataRepository_Factory implements Factory<CardDataRepository> {
  private final Provider<CardDataStoreFactory> storeFactoryProvider;

  public CardDataRepository_Factory(Provider<CardDataStoreFactory> storeFactoryProvider) {
    // This null check is active only when Java assertions are enabled.
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public CardDataRepository get() {
    // The provider is read each time, so repositories share a store factory only if the provider
    // returns the same one.
    return new CardDataRepository(storeFactoryProvider.get());
  }

  public static Factory<CardDataRepository> create(
      Provider<CardDataStoreFactory> storeFactoryProvider) {
    return new CardDataRepository_Factory(storeFactoryProvider);
  }
}
