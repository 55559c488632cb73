/*
 * Dagger factory for ChannelV2DataStoreFactory. Each get() asks both providers again, passes the
 * Context and Cloud to the constructor and then runs the members injector on the new instance;
 * create() just wraps the three dependencies. The asserts check for null only when assertions are
 * enabled.
 */
package com.galvatro.data.feature.channelV2.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelV2DataStoreFactory_Factory implements Factory<ChannelV2DataStoreFactory> {
  private final MembersInjector<ChannelV2DataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ChannelV2DataStoreFactory_Factory(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ChannelV2DataStoreFactory get() {
    // Constructor arguments come before injected members, so the constructor cannot see any field
    // the injector sets.
    ChannelV2DataStoreFactory instance =
        new ChannelV2DataStoreFactory(contextProvider.get(), cloudProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChannelV2DataStoreFactory> create(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ChannelV2DataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
