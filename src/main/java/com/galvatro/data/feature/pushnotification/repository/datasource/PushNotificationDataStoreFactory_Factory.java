/*
 * Dagger Factory that builds a new PushNotificationDataStoreFactory on every get(). It takes a
 * Context and a Cloud from their providers and passes them to the constructor. It then runs the
 * members injector on the finished instance, so field and method injection happen after
 * construction. Nothing is cached here, so any reuse of the instance has to come from the caller.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDataStoreFactory_Factory implements Factory<PushNotificationDataStoreFactory> {
  private final MembersInjector<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public PushNotificationDataStoreFactory_Factory(
      MembersInjector<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null shows up as a NullPointerException on the first get().
    assert pushNotificationDataStoreFactoryMembersInjector != null;
    this.pushNotificationDataStoreFactoryMembersInjector = pushNotificationDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PushNotificationDataStoreFactory get() {
    return create();
  }

  /**
   * Construction must come before injectMembers, because the members injector needs the built
   * instance to fill in.
   */
  private PushNotificationDataStoreFactory create() {
    PushNotificationDataStoreFactory instance = new PushNotificationDataStoreFactory(
        contextProvider.get(),
        cloudProvider.get()
        );
    pushNotificationDataStoreFactoryMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand that just calls the constructor with the same three arguments.
   */
  public static Factory<PushNotificationDataStoreFactory> create(MembersInjector<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    return new PushNotificationDataStoreFactory_Factory(pushNotificationDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
