/*
 * Hands out a SessionManagerService by calling ApplicationModule.provideSessionManagerServiceImpl,
 * which takes no arguments, so the module is the factory's only dependency. Each get reaches the
 * module again, and a null return is rejected with a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSessionManagerServiceImplFactory implements Factory<SessionManagerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionManagerServiceImplFactory(ApplicationModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionManagerService get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SessionManagerService provide() {
    // With no providers involved, whether callers share one service depends solely on what this
    // module method returns.
    SessionManagerService service = module.provideSessionManagerServiceImpl();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<SessionManagerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionManagerServiceImplFactory(module);
  }
}
