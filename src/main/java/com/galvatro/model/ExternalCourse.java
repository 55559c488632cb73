package com.galvatro.model;

/**
 * Extends Course because the LMS mapper passes it to toCourseFromModel; id and startDate come
 * from there.
 */
public class ExternalCourse extends Course {
    public String name;
    public String description;
    public String images;
    public String url;
    public String endDate;
}
