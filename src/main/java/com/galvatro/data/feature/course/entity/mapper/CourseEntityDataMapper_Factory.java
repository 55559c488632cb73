/*
 * Supplies CourseEntityDataMapper for injection through a single enum constant: get builds a new
 * mapper on every call, and create returns that constant.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

public enum CourseEntityDataMapper_Factory implements Factory<CourseEntityDataMapper> {
  INSTANCE;

  @Override
  public CourseEntityDataMapper get() {
    return new CourseEntityDataMapper();
  }

  public static Factory<CourseEntityDataMapper> create() {
    return INSTANCE;
  }
}
