/*
 * Builds a CreatePathwayDataStoreFactory for the dependency graph. get() first constructs the
 * factory with a Context and a Cloud from their providers, then runs member injection on it, and
 * only then returns it. A new factory is created on every get().
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayDataStoreFactory_Factory implements Factory<CreatePathwayDataStoreFactory> {
  private final MembersInjector<CreatePathwayDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;

  public CreatePathwayDataStoreFactory_Factory(
      MembersInjector<CreatePathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    // These asserts are checked only when JVM assertions are enabled; with them off, a null
    // argument is stored and later fails with a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CreatePathwayDataStoreFactory get() {
    CreatePathwayDataStoreFactory factory =
        new CreatePathwayDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection has to follow construction because it fills in an existing instance;
    // returning before this line would hand out a factory with its injected members unset.
    membersInjector.injectMembers(factory);
    return factory;
  }

  /**
   * Static shorthand for the constructor, taking the same three dependencies.
   */
  public static Factory<CreatePathwayDataStoreFactory> create(
      MembersInjector<CreatePathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CreatePathwayDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
