/*
 * Returns the CourseNavigator from ApplicationModule.provideDetailedCourseNavigator(), which takes
 * no arguments. The factory is bound to CourseNavigator rather than a more specific type, and
 * calls the module on every get().
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CourseNavigator;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideDetailedCourseNavigatorFactory implements Factory<CourseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDetailedCourseNavigatorFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseNavigator get() {  
    CourseNavigator provided = module.provideDetailedCourseNavigator();
    // A null navigator raises NullPointerException here instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CourseNavigator> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideDetailedCourseNavigatorFactory(module);
  }
}
