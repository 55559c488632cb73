package com.galvatro.domain.model;

import java.util.List;

/**
 * Extends ExternalCourse because the LMS mapper stores a mapped Course in
 * ExternalLMSCourseItem.course; id, name and startDate come from there.
 */
public class Course extends ExternalCourse {
    public int savannahCourseId;
    public String savannahCourseDescription;
    public String courseTitle;
    public String courseDescription;
    public String courseOrganization;
    public String courseWebsiteUrl;
    public String courseImage;
    public List<Instructor> instructors;
    public CourseStructure courseStructure;
    public List<Lecture> lectures;
}
