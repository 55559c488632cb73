/*
 * Dagger factory that builds a new CourseDataRepository on each get(), taking the
 * CourseDataStoreFactory from the provider at that moment.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDataRepository_Factory implements Factory<CourseDataRepository> {
  private final Provider<CourseDataStoreFactory> storeFactoryProvider;

  @Override
  public CourseDataRepository get() {
    return newInstance();
  }

  public CourseDataRepository_Factory(Provider<CourseDataStoreFactory> storeFactoryProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider surfaces
    // at the first get().
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  public CourseDataRepository newInstance() {
    return new CourseDataRepository(storeFactoryProvider.get());
  }

  public static Factory<CourseDataRepository> create(Provider<CourseDataStoreFactory> storeFactoryProvider) {
    return new CourseDataRepository_Factory(storeFactoryProvider);
  }
}
