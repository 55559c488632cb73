/*
 * Dagger factory for TodayLearningDataStoreFactory: each get() pulls a Context and a Cloud from
 * their providers, constructs a new factory with them, then runs member injection on it.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayLearningDataStoreFactory_Factory implements Factory<TodayLearningDataStoreFactory> {
  private final MembersInjector<TodayLearningDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;

  public TodayLearningDataStoreFactory_Factory(MembersInjector<TodayLearningDataStoreFactory> membersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    // Each assert checks one dependency; with assertions disabled, a null shows up only when get()
    // uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public TodayLearningDataStoreFactory get() {
    // A new instance per call means each one starts with no cached cloud store.
    TodayLearningDataStoreFactory instance = new TodayLearningDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Runs after the constructor, so the fields it sets are in place before the instance is
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TodayLearningDataStoreFactory> create(
      MembersInjector<TodayLearningDataStoreFactory> membersInjector, Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new TodayLearningDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
