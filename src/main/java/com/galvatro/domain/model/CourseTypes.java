/*
 * Groups CourseMetaData into enrolled, completed and teaching lists, tagged with a type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseTypes implements Serializable {
    public String type;
    public List<CourseMetaData> enrolledCoursesList;
    public List<CourseMetaData> completedCoursesList;
    public List<CourseMetaData> teachingCoursesList;
}
