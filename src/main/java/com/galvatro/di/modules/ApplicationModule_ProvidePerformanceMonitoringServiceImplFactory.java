/*
 * Exposes ApplicationModule.providePerformanceMonitoringServiceImpl as a
 * Factory<PerformanceMonitoringService>. It holds only the module, because the provider method
 * needs no inputs.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMonitoringService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory implements Factory<PerformanceMonitoringService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(
      ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PerformanceMonitoringService get() {
    // Called again on every get(). The factory keeps no reference to the returned service, so any
    // sharing is up to the module method.
    PerformanceMonitoringService service = module.providePerformanceMonitoringServiceImpl();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<PerformanceMonitoringService> create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(module);
  }
}
