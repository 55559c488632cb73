/*
 * Hands out the Context returned by ApplicationModule.provideApplicationContext(), asking the
 * module again on each get() call, with no caching here.
 */
package com.galvatro.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null module surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    Context result = module.provideApplicationContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Context> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
