/*
 * Exposes ApplicationModule.provideLoginNavigator as a Factory<BaseNavigator>. It needs no other
 * dependency, so only the module is held.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.BaseNavigator;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideLoginNavigatorFactory implements Factory<BaseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoginNavigatorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseNavigator get() {
    // Called afresh on every get(), so any reuse of one navigator instance is decided by the
    // module method, not here.
    BaseNavigator navigator = module.provideLoginNavigator();
    if (navigator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return navigator;
  }

  public static Factory<BaseNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoginNavigatorFactory(module);
  }
}
