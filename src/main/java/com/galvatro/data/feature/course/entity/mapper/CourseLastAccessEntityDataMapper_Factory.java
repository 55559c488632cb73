/*
 * Injection factory held in one enum constant: create returns that constant, and each get call
 * builds a new CourseLastAccessEntityDataMapper with its no-argument constructor.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

public enum CourseLastAccessEntityDataMapper_Factory
    implements Factory<CourseLastAccessEntityDataMapper> {
  INSTANCE;

  @Override
  public CourseLastAccessEntityDataMapper get() {
    return new CourseLastAccessEntityDataMapper();
  }

  public static Factory<CourseLastAccessEntityDataMapper> create() {
    return INSTANCE;
  }
}
