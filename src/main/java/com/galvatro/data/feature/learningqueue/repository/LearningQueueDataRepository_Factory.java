/*
 * Dagger Factory that builds LearningQueueDataRepository by passing its single provider's value to
 * the constructor, with no members-injection step afterwards.
 */
package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueueDataRepository_Factory implements Factory<LearningQueueDataRepository> {
  private final Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider;

  public LearningQueueDataRepository_Factory(
      Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LearningQueueDataRepository get() {
    return createInstance();
  }

  /**
   * Calls the provider each time, so every get() builds a new repository; this factory itself
   * keeps no instance.
   */
  public LearningQueueDataRepository createInstance() {
    return new LearningQueueDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LearningQueueDataRepository> create(
      Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    return new LearningQueueDataRepository_Factory(dataStoreFactoryProvider);
  }
}
