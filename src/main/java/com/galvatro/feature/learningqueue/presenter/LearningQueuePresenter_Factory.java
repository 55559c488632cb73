/*
 * Builds a new LearningQueuePresenter on every get call, fetching GetCourseList and
 * GetEnrolledCourseList from the providers given at construction.
 */
package com.galvatro.feature.learningqueue.presenter;

import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueuePresenter_Factory implements Factory<LearningQueuePresenter> {
  private final Provider<GetCourseList> courseListProvider;

  private final Provider<GetEnrolledCourseList> enrolledCourseListProvider;

  public LearningQueuePresenter_Factory(
      Provider<GetCourseList> courseListProvider,
      Provider<GetEnrolledCourseList> enrolledCourseListProvider) {
    assert courseListProvider != null;
    this.courseListProvider = courseListProvider;
    assert enrolledCourseListProvider != null;
    this.enrolledCourseListProvider = enrolledCourseListProvider;
  }

  /**
   * Nothing is cached here: two get calls yield two presenters, each built from whatever the
   * providers return at that moment.
   */
  @Override
  public LearningQueuePresenter get() {
    return new LearningQueuePresenter(courseListProvider.get(), enrolledCourseListProvider.get());
  }

  public static Factory<LearningQueuePresenter> create(
      Provider<GetCourseList> courseListProvider,
      Provider<GetEnrolledCourseList> enrolledCourseListProvider) {
    return new LearningQueuePresenter_Factory(courseListProvider, enrolledCourseListProvider);
  }
}
