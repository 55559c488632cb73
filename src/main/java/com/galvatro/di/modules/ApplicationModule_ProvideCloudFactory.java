/*
 * Each get() obtains a GalvaTroCloudImpl from the provider and passes it to
 * ApplicationModule.provideCloud, returning its result or throwing NullPointerException on null.
 * Nothing is cached here, so repeated calls repeat both steps.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Exposes the concrete GalvaTroCloudImpl as the Cloud interface by way of the module.
 */
public final class ApplicationModule_ProvideCloudFactory implements Factory<Cloud> {
  private final ApplicationModule module;
  private final Provider<GalvaTroCloudImpl> galvaTroCloudProvider;

  public ApplicationModule_ProvideCloudFactory(
      ApplicationModule module, Provider<GalvaTroCloudImpl> galvaTroCloudProvider) {  
    assert module != null;
    this.module = module;
    assert galvaTroCloudProvider != null;
    this.galvaTroCloudProvider = galvaTroCloudProvider;
  }

  @Override
  public Cloud get() {  
    // The provider's get() runs first, so any exception from building GalvaTroCloudImpl propagates
    // out of this method before the module is ever called.
    Cloud provided = module.provideCloud(galvaTroCloudProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cloud> create(
      ApplicationModule module, Provider<GalvaTroCloudImpl> galvaTroCloudProvider) {  
    return new ApplicationModule_ProvideCloudFactory(module, galvaTroCloudProvider);
  }
}
