/*
 * Exposes ApplicationModule.providePDFViewerServiceImpl as the PDFViewerService binding with no
 * further dependencies, so only the module reference is kept.
 */
package com.galvatro.di.modules;

import com.galvatro.service.PDFViewerService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePDFViewerServiceImplFactory implements Factory<PDFViewerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePDFViewerServiceImplFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PDFViewerService get() {
    // The module method runs on each get(). Whether the same service object comes back each time
    // is decided there, not by this factory.
    PDFViewerService service = module.providePDFViewerServiceImpl();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<PDFViewerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePDFViewerServiceImplFactory(module);
  }
}
