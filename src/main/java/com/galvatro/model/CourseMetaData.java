/*
 * Summary of one course: its own id and a course id, descriptive strings, dates kept as strings,
 * an enrollment flag and its instructors.
 */
package com.galvatro.model;

import java.util.List;

public class CourseMetaData {
    public int id;
    /**
     * The Savannah course id.
     */
    public int courseId;
    public String name;
    public String image;
    public String logoUrl;
    public String description;
    public String courseUrl;
    public String status;
    public String duration;
    public String startDate;
    public String endDate;
    public boolean isUserEnrolled;
    public List<Instructor> instructors;
}
