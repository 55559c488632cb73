/*
 * Builds a CurateChannelDataStoreFactory for the dependency graph. get() constructs it from a
 * Context and a Cloud taken from their providers, applies member injection, then returns it,
 * producing a new factory on each call.
 */
package com.galvatro.data.feature.curate;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelDataStoreFactory_Factory implements Factory<CurateChannelDataStoreFactory> {
  private final MembersInjector<CurateChannelDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;

  public CurateChannelDataStoreFactory_Factory(
      MembersInjector<CurateChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // With JVM assertions disabled these checks do nothing, and a null provider shows up only as a
    // NullPointerException when get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CurateChannelDataStoreFactory get() {
    CurateChannelDataStoreFactory factory =
        new CurateChannelDataStoreFactory(
            contextProvider.get(), cloudProvider.get());
    // This must run after construction and before the return, so the caller never receives a
    // factory whose injected members are unset.
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Static shorthand for the constructor, taking the same three dependencies.
   */
  public static Factory<CurateChannelDataStoreFactory> create(
      MembersInjector<CurateChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CurateChannelDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider);
  }
}
