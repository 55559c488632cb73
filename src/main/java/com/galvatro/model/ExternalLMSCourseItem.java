/*
 * External course listing entry with snake_case fields for id, status, deep link, dates and source
 * name.
 */
package com.galvatro.model;

public class ExternalLMSCourseItem {
    public ExternalCourse course;
    public String name;
    public String course_id;
    public String status;
    public String deeplink_url;
    public String end_date;
    public String start_date;
    public String source_type_name;
}
