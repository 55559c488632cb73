/*
 * Pairs a Course with a PromotionalCourse that is held under the field savannahCourse.
 */
package com.galvatro.model;

public class UserEnrolledCourse {
    public Course course;
    public PromotionalCourse savannahCourse;
}
