/*
 * Builds WebRiskDataStoreFactory objects for Dagger. get() takes a Context and a Cloud from their
 * providers, calls the constructor, and then runs the members injector on the result, returning a
 * new factory each time.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebRiskDataStoreFactory_Factory implements Factory<WebRiskDataStoreFactory> {
  private final MembersInjector<WebRiskDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WebRiskDataStoreFactory_Factory(
      MembersInjector<WebRiskDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // These assert checks apply only when assertions are enabled; without them, a null provider is
    // stored as it is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WebRiskDataStoreFactory get() {
    WebRiskDataStoreFactory instance =
        new WebRiskDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Must follow construction, because injected fields, including any inherited from
    // BaseDataStoreFactory, are set on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WebRiskDataStoreFactory> create(
      MembersInjector<WebRiskDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // A static entry point that wraps the three arguments in a new factory.
    return new WebRiskDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
