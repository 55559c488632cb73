/*
 * Wraps ApplicationModule.provideOnboardingNavigator as a Factory<OnBoardingNavigator>. The module
 * method takes no arguments, so the module is the only state held.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.OnBoardingNavigator;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideOnboardingNavigatorFactory implements Factory<OnBoardingNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOnboardingNavigatorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnBoardingNavigator get() {
    // Invoked on each get(). The factory itself never stores the navigator, and a null return is
    // rejected below.
    OnBoardingNavigator navigator = module.provideOnboardingNavigator();
    if (navigator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return navigator;
  }

  public static Factory<OnBoardingNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOnboardingNavigatorFactory(module);
  }
}
