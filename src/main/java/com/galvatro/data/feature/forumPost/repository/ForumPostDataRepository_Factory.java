/*
 * Builds a ForumPostDataRepository on demand, asking the stored provider for a
 * ForumPostDataStoreFactory on each get() call, so each call returns a new repository instance.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostDataRepository_Factory implements Factory<ForumPostDataRepository> {
  private final Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider;

  public ForumPostDataRepository_Factory(
      Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider) {
    // This null check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, on the first get().
    assert forumPostDataStoreFactoryProvider != null;
    this.forumPostDataStoreFactoryProvider = forumPostDataStoreFactoryProvider;
  }

  @Override
  public ForumPostDataRepository get() {
    return new ForumPostDataRepository(forumPostDataStoreFactoryProvider.get());
  }

  public static Factory<ForumPostDataRepository> create(
      Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider) {
    return new ForumPostDataRepository_Factory(forumPostDataStoreFactoryProvider);
  }
}
