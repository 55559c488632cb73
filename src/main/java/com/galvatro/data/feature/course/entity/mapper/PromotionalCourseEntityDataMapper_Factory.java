/*
 * Dagger factory for PromotionalCourseEntityDataMapper: a single enum constant whose get() builds
 * a new mapper on every call.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

public enum PromotionalCourseEntityDataMapper_Factory implements Factory<PromotionalCourseEntityDataMapper> {
  INSTANCE;

  @Override
  public PromotionalCourseEntityDataMapper get() {
    return new PromotionalCourseEntityDataMapper();
  }

  public static Factory<PromotionalCourseEntityDataMapper> create() {
    return INSTANCE;
  }
}
