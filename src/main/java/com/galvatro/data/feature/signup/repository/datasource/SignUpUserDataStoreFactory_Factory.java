/*
 * Supplies SignUpUserDataStoreFactory instances for Dagger from a Context provider and a Cloud
 * provider, plus a members injector. Each get call builds a new factory with fresh values from
 * both providers and runs member injection on it before returning it.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUserDataStoreFactory_Factory implements Factory<SignUpUserDataStoreFactory> {
  private final MembersInjector<SignUpUserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public SignUpUserDataStoreFactory_Factory(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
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
  public SignUpUserDataStoreFactory get() {
    SignUpUserDataStoreFactory instance =
    new SignUpUserDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection runs after the constructor, so any injected fields on the instance or its
    // base class are set only by the time get returns, not during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignUpUserDataStoreFactory> create(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new SignUpUserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
