/*
 * Exposes ApplicationModule.providePerformanceMeasurementServiceImpl as a
 * Factory<PerformanceMeasurementService>. The module method takes no arguments, so get() is a
 * single call plus a null check.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMeasurementService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory implements Factory<PerformanceMeasurementService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(
      ApplicationModule module) {
    // Only checked when assertions are enabled; otherwise a null module fails with a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PerformanceMeasurementService get() {
    PerformanceMeasurementService service = module.providePerformanceMeasurementServiceImpl();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<PerformanceMeasurementService> create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(module);
  }
}
