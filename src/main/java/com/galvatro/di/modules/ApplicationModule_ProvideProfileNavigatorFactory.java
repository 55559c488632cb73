/*
 * Exposes ApplicationModule.provideProfileNavigator as a Factory<VideoNavigator>. The method name
 * and the bound type differ, and the binding is for VideoNavigator.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.VideoNavigator;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideProfileNavigatorFactory implements Factory<VideoNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideProfileNavigatorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoNavigator get() {
    // No arguments are needed, so get() is one module call per request, followed by the null
    // check.
    VideoNavigator navigator = module.provideProfileNavigator();
    if (navigator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return navigator;
  }

  public static Factory<VideoNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideProfileNavigatorFactory(module);
  }
}
