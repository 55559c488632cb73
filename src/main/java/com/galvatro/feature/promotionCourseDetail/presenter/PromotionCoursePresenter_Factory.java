/*
 * Turns a provider of the enroll use case into presenters, pulling a use case from that provider
 * on each get() call.
 */
package com.galvatro.feature.promotionCourseDetail.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new PromotionCoursePresenter on every get().
 */
public final class PromotionCoursePresenter_Factory implements Factory<PromotionCoursePresenter> {
  /**
   * Expected non-null; the constructor's assert checks this only when assertions are enabled.
   */
  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  public PromotionCoursePresenter_Factory(Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    assert enrollPromotionalCourseProvider != null;
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
  }

  @Override
  public PromotionCoursePresenter get() {
    return new PromotionCoursePresenter(enrollPromotionalCourseProvider.get());
  }

  /**
   * Static entry used by the component, equivalent to calling the constructor.
   */
  public static Factory<PromotionCoursePresenter> create(Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    return new PromotionCoursePresenter_Factory(enrollPromotionalCourseProvider);
  }
}
