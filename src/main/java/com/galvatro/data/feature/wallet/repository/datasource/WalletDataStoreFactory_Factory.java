/*
 * Builds WalletDataStoreFactory objects for Dagger. get() pulls a Context and a Cloud from their
 * providers, calls the constructor, and then lets the members injector fill injected fields. Each
 * call therefore yields a new, fully injected factory.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDataStoreFactory_Factory implements Factory<WalletDataStoreFactory> {
  private final MembersInjector<WalletDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WalletDataStoreFactory_Factory(
      MembersInjector<WalletDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // These assert checks run only when assertions are enabled in the runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WalletDataStoreFactory get() {
    WalletDataStoreFactory instance =
        new WalletDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Runs after construction because field injection needs an existing object, so the constructor
    // cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WalletDataStoreFactory> create(
      MembersInjector<WalletDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new WalletDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
