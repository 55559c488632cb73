package com.galvatro.feature.promotionCourseDetail.presenter;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

/**
 * Enrolls the user in a promotional course for the promotional course detail screen. The result
 * goes straight to the caller's subscriber.
 */
@PerActivity
public class PromotionCoursePresenter {

    private final EnrollPromotionalCourse enrollPromotionalCourse;

    @Inject
    public PromotionCoursePresenter(@Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourse) {
        this.enrollPromotionalCourse = enrollPromotionalCourse;
    }

    /**
     * Sends the enrollment of the user described by the parameters to the course service at
     * apiEndpoint.
     */
    public void enrollInPromotionalCourse(SingleSubscriber<String> subscriber, String apiEndpoint, int courseId,
                                          EnrollPromotionalCourseParameters enrollPromotionalCourseParameters) {
        enrollPromotionalCourse.execute(subscriber, apiEndpoint, courseId, enrollPromotionalCourseParameters);
    }

    /**
     * Drops a pending enrollment so its result no longer reaches the screen.
     */
    public void release() {
        if (enrollPromotionalCourse != null) {
            enrollPromotionalCourse.unsubscribe();
        }
    }
}
