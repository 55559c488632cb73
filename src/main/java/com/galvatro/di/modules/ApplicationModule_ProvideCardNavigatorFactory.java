/*
 * Returns the CardNavigator built by ApplicationModule.provideCardNavigator(), which takes no
 * arguments, so this factory depends on the module alone. Every get() repeats the module call.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CardNavigator;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCardNavigatorFactory implements Factory<CardNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCardNavigatorFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CardNavigator get() {  
    CardNavigator provided = module.provideCardNavigator();
    // Null is refused with a NullPointerException so nothing downstream receives a missing
    // navigator.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CardNavigator> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideCardNavigatorFactory(module);
  }
}
