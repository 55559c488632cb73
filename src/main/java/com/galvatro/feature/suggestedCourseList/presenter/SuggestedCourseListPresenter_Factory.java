/*
 * Creates a SuggestedCourseListPresenter on each get() from two providers: the promotional course
 * list use case first and the enrolment use case second, matching the presenter constructor.
 * DaggerSuggestedCourseComponent wraps it in a caching provider, so one presenter exists per
 * component.
 */
package com.galvatro.feature.suggestedCourseList.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedCourseListPresenter_Factory implements Factory<SuggestedCourseListPresenter> {
  private final Provider<GetPromotionalCourseList> promotionalCourseListUseCaseProvider;

  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseUseCaseProvider;

  public SuggestedCourseListPresenter_Factory(Provider<GetPromotionalCourseList> promotionalCourseListUseCaseProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseUseCaseProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get().
    assert promotionalCourseListUseCaseProvider != null;
    this.promotionalCourseListUseCaseProvider = promotionalCourseListUseCaseProvider;
    assert enrollPromotionalCourseUseCaseProvider != null;
    this.enrollPromotionalCourseUseCaseProvider = enrollPromotionalCourseUseCaseProvider;
  }

  @Override
  public SuggestedCourseListPresenter get() {
    return new SuggestedCourseListPresenter(promotionalCourseListUseCaseProvider.get(),
        enrollPromotionalCourseUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<SuggestedCourseListPresenter> create(Provider<GetPromotionalCourseList> promotionalCourseListUseCaseProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseUseCaseProvider) {
    return new SuggestedCourseListPresenter_Factory(promotionalCourseListUseCaseProvider,
        enrollPromotionalCourseUseCaseProvider);
  }
}
