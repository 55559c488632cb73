/*
 * Builds UserDataStoreFactory objects for Dagger. Each get() takes a new value from each of the
 * five providers and passes them to the constructor. It then runs the members injector on the new
 * object. No instance is kept here, so every get() call constructs a fresh factory. The static
 * create method only wraps its six arguments.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> mUserWorkerProvider;

  public UserDataStoreFactory_Factory(
      MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Cache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> mUserWorkerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the first createInstance call throws a NullPointerException when it calls get()
    // on it.
    assert userDataStoreFactoryMembersInjector != null;
    this.userDataStoreFactoryMembersInjector = userDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert mUserWorkerProvider != null;
    this.mUserWorkerProvider = mUserWorkerProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    return createInstance();
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in constructor order:
   * context, cloud, cache, database, worker. Each provider is asked once per call.
   */
  public UserDataStoreFactory createInstance() {
    UserDataStoreFactory instance =
        new UserDataStoreFactory(contextProvider.get(), cloudProvider.get(), cacheProvider.get(), databaseProvider.get(), mUserWorkerProvider.get());
    // Member injection comes after construction, so any injected fields are still unset while the
    // constructor runs.
    userDataStoreFactoryMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Cache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> mUserWorkerProvider) {
    return new UserDataStoreFactory_Factory(
        userDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        cacheProvider,
        databaseProvider,
            mUserWorkerProvider);
  }
}
