/*
 * Summary of one course with enrollment and completion flags and its instructors; CourseTypes
 * groups these into enrolled, completed and teaching lists.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseMetaData implements Serializable {
    public int id;
    public int savannahCourseId;
    public String name;
    public String image;
    public String logoUrl;
    public String description;
    public String savannahCourseDescription;
    public String courseUrl;
    public String status;
    public String duration;
    public String startDate;
    public String endDate;
    public boolean isUserEnrolled;
    public boolean isUserCourseCompleted;
    public List<Instructor> instructors;

    // Counted from the downloaded files of the course.
    public int lecturesCount;
    /**
     * Stays 0 until it is set, as lecturesCount does.
     */
    public int lecturesSize;
}
