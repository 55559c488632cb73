/*
 * Splits a user's courses into two CourseMetaData lists, one external and one internal.
 */
package com.galvatro.model;

import java.util.List;

public class UserCourseModel {
    public List<CourseMetaData> externalCourses;
    public List<CourseMetaData> internalCourses;
}
