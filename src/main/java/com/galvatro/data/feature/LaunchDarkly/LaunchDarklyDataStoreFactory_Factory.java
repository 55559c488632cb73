/*
 * Dagger factory for LaunchDarklyDataStoreFactory. get() builds a new instance from the provided
 * Context and Cloud client, then hands it to the MembersInjector for field injection. Only after
 * both steps is the instance returned.
 */
package com.galvatro.data.feature.LaunchDarkly;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchDarklyDataStoreFactory_Factory implements Factory<LaunchDarklyDataStoreFactory> {
  private final MembersInjector<LaunchDarklyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LaunchDarklyDataStoreFactory_Factory(MembersInjector<LaunchDarklyDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LaunchDarklyDataStoreFactory get() {
    LaunchDarklyDataStoreFactory instance = new LaunchDarklyDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Injection runs after construction so injected fields land on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LaunchDarklyDataStoreFactory> create(MembersInjector<LaunchDarklyDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {  
    return new LaunchDarklyDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
