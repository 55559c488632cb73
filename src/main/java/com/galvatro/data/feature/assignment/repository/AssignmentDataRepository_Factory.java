/*
 * Dagger factory that builds a new AssignmentDataRepository on every get() call. It pulls a store
 * factory from the supplied provider each time, so whether repositories share one depends on how
 * that provider is bound.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentDataRepository_Factory implements Factory<AssignmentDataRepository> {
  private final Provider<AssignmentDataStoreFactory> storeFactoryProvider;

  public AssignmentDataRepository_Factory(
      Provider<AssignmentDataStoreFactory> storeFactoryProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, in get().
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public AssignmentDataRepository get() {
    return new AssignmentDataRepository(storeFactoryProvider.get());
  }

  public static Factory<AssignmentDataRepository> create(
      Provider<AssignmentDataStoreFactory> storeFactoryProvider) {
    return new AssignmentDataRepository_Factory(storeFactoryProvider);
  }
}
