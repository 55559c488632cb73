/*
 * Dagger Factory that builds a new PublishVideoStreamDataStoreFactory on every get(). It takes a
 * Context and a Cloud from their providers and passes them to the constructor. It then runs the
 * members injector on the finished instance, so field and method injection happen after
 * construction. Nothing is cached here, and each get() asks both providers again.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamDataStoreFactory_Factory implements Factory<PublishVideoStreamDataStoreFactory> {
  private final MembersInjector<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public PublishVideoStreamDataStoreFactory_Factory(
      MembersInjector<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null shows up as a NullPointerException on the first get().
    assert publishVideoStreamDataStoreFactoryMembersInjector != null;
    this.publishVideoStreamDataStoreFactoryMembersInjector = publishVideoStreamDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PublishVideoStreamDataStoreFactory get() {
    return create();
  }

  /**
   * Construction must come before injectMembers, because the members injector needs the built
   * instance to fill in.
   */
  private PublishVideoStreamDataStoreFactory create() {
    PublishVideoStreamDataStoreFactory instance = new PublishVideoStreamDataStoreFactory(
        contextProvider.get(),
        cloudProvider.get()
        );
    publishVideoStreamDataStoreFactoryMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand that just calls the constructor with the same three arguments.
   */
  public static Factory<PublishVideoStreamDataStoreFactory> create(MembersInjector<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    return new PublishVideoStreamDataStoreFactory_Factory(publishVideoStreamDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
