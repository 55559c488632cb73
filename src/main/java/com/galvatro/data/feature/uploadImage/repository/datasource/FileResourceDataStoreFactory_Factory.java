/*
 * Dagger factory for FileResourceDataStoreFactory. Each get or newFileResourceDataStoreFactory
 * call builds one from a Context and a Cloud taken from their providers, then runs the members
 * injector on it before returning it. get and newFileResourceDataStoreFactory have identical
 * bodies.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileResourceDataStoreFactory_Factory implements Factory<FileResourceDataStoreFactory> {
  private final MembersInjector<FileResourceDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public FileResourceDataStoreFactory_Factory(MembersInjector<FileResourceDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    // These asserts only fire when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public FileResourceDataStoreFactory get() {
    FileResourceDataStoreFactory instance = new FileResourceDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection happens only after construction, so the constructor cannot see the injected
    // members; the instance is handed out only once this step is done.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FileResourceDataStoreFactory> create(MembersInjector<FileResourceDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    return new FileResourceDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }

  public FileResourceDataStoreFactory newFileResourceDataStoreFactory() {
    FileResourceDataStoreFactory result = new FileResourceDataStoreFactory(contextProvider.get(), cloudProvider.get());
    membersInjector.injectMembers(result);
    return result;
  }
}
