/*
 * Creates DownloadFileDataStoreFactory objects in two steps: constructor injection with a Context
 * and a Cloud taken from their providers, then member injection through the MembersInjector. The
 * static create bundles the three dependencies. In get, construction must come first, because the
 * injector fills fields on an object that already exists.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileDataStoreFactory_Factory implements Factory<DownloadFileDataStoreFactory> {
  private final MembersInjector<DownloadFileDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;

  public DownloadFileDataStoreFactory_Factory(
      MembersInjector<DownloadFileDataStoreFactory> membersInjector,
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
  public DownloadFileDataStoreFactory get() {
    // Both providers are queried on every get, so each new factory receives whatever Context and
    // Cloud they return at that time.
    DownloadFileDataStoreFactory factory =
        new DownloadFileDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Runs after construction so injected members are set before the factory is returned. Skipping
    // it would leave any member-injected fields at their defaults.
    membersInjector.injectMembers(factory);
    return factory;
  }

  public static Factory<DownloadFileDataStoreFactory> create(
      MembersInjector<DownloadFileDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new DownloadFileDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
