/*
 * Dagger factory for the repository. It keeps the two providers given to create(), and on each
 * get() pulls one store factory and one CardWorker and passes them to a new repository. Whether
 * those objects are shared is decided by the providers.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.worker.CardWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardDataRepository_Factory implements Factory<DetailedCardDataRepository> {
  private final Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<CardWorker> cardWorkerProvider;

  public DetailedCardDataRepository_Factory(Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider, Provider<CardWorker> cardWorkerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert cardWorkerProvider != null;
    this.cardWorkerProvider = cardWorkerProvider;
  }

  @Override
  public DetailedCardDataRepository get() {  
    return new DetailedCardDataRepository(dataStoreFactoryProvider.get(), cardWorkerProvider.get());
  }

  public static Factory<DetailedCardDataRepository> create(Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider, Provider<CardWorker> cardWorkerProvider) {  
    return new DetailedCardDataRepository_Factory(dataStoreFactoryProvider, cardWorkerProvider);
  }
}
