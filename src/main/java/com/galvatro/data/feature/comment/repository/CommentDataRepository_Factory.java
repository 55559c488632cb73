/*
 * Dagger factory that builds a CommentDataRepository from a provider of CommentDataStoreFactory,
 * asking the provider again on every get.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataRepository_Factory implements Factory<CommentDataRepository> {
  private final Provider<CommentDataStoreFactory> dataStoreFactoryProvider;

  public CommentDataRepository_Factory(
      Provider<CommentDataStoreFactory> dataStoreFactoryProvider) {
    // Evaluated only when JVM assertions are enabled.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CommentDataRepository get() {
    // Returns a new repository on each call; no single-instance scoping is applied here.
    return new CommentDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CommentDataRepository> create(
      Provider<CommentDataStoreFactory> dataStoreFactoryProvider) {
    return new CommentDataRepository_Factory(dataStoreFactoryProvider);
  }
}
