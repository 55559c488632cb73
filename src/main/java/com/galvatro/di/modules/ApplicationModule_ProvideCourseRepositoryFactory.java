/*
 * Supplies CourseRepository by passing a CourseDataRepository, fetched from its provider on each
 * call, into ApplicationModule.provideCourseRepository. get() returns the module's result
 * unchanged unless it is null, in which case a NullPointerException is thrown.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  private final ApplicationModule module;
  /**
   * Read on every get(); the factory never stores the CourseDataRepository it receives.
   */
  private final Provider<CourseDataRepository> courseDataRepositoryProvider;

  public ApplicationModule_ProvideCourseRepositoryFactory(
      ApplicationModule module, Provider<CourseDataRepository> courseDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert courseDataRepositoryProvider != null;
    this.courseDataRepositoryProvider = courseDataRepositoryProvider;
  }

  @Override
  public CourseRepository get() {  
    CourseRepository provided = module.provideCourseRepository(courseDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor; it returns the factory typed as
   * Factory<CourseRepository>, so callers see only get().
   */
  public static Factory<CourseRepository> create(
      ApplicationModule module, Provider<CourseDataRepository> courseDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCourseRepositoryFactory(module, courseDataRepositoryProvider);
  }
}
