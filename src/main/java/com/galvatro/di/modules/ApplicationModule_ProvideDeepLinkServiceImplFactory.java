/*
 * Returns the DeepLinkService from ApplicationModule.provideDeepLinkServiceImpl(), which takes no
 * arguments, so this factory needs only the module. Each get() calls that method again.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.DeepLinkService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideDeepLinkServiceImplFactory implements Factory<DeepLinkService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeepLinkServiceImplFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DeepLinkService get() {  
    DeepLinkService provided = module.provideDeepLinkServiceImpl();
    // A null service is rejected here with a NullPointerException rather than passed on to its
    // users.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeepLinkService> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideDeepLinkServiceImplFactory(module);
  }
}
