/*
 * Pairs a UserCourseModel with an EnrolledCourses that is held under the field
 * savannahEnrolledCourses.
 */
package com.galvatro.model;

public class UserEnrolledCourses {
    public UserCourseModel userCourse;
    public EnrolledCourses savannahEnrolledCourses;
}
