/*
 * Dagger Factory that builds a new RestApiServiceDataStoreFactory on every get(). It takes a
 * Context and a RestApiServiceWorker from their providers and passes them to the constructor. It
 * then runs the members injector on the finished instance, so field and method injection happen
 * after construction. Nothing is cached here, and each get() asks both providers again.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;

import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiServiceDataStoreFactory_Factory implements Factory<RestApiServiceDataStoreFactory> {
  private final MembersInjector<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RestApiServiceWorker> workerProvider;

  public RestApiServiceDataStoreFactory_Factory(
      MembersInjector<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider, Provider<RestApiServiceWorker> workerProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null shows up as a NullPointerException on the first get().
    assert restApiServiceDataStoreFactoryMembersInjector != null;
    this.restApiServiceDataStoreFactoryMembersInjector = restApiServiceDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public RestApiServiceDataStoreFactory get() {
    return create();
  }

  /**
   * Construction must come before injectMembers, because the members injector needs the built
   * instance to fill in.
   */
  private RestApiServiceDataStoreFactory create() {
    RestApiServiceDataStoreFactory instance = new RestApiServiceDataStoreFactory(
        contextProvider.get(),
        workerProvider.get()
        );
    restApiServiceDataStoreFactoryMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand that just calls the constructor with the same three arguments.
   */
  public static Factory<RestApiServiceDataStoreFactory> create(MembersInjector<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<RestApiServiceWorker> workerProvider) {
    return new RestApiServiceDataStoreFactory_Factory(restApiServiceDataStoreFactoryMembersInjector, contextProvider, workerProvider);
  }
}
