package com.galvatro.feature.channelCourse.event;

import com.galvatro.domain.model.PromotionalCourse;

/**
 * Posted on the EventBus after an enrolment request for a promotional course finished; course
 * carries its resulting enroll flag.
 */
public class UpdateCourseEnrollEvent {

    public PromotionalCourse course;

    public UpdateCourseEnrollEvent() {
    }
}
