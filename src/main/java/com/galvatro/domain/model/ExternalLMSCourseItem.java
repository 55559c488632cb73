/*
 * Holds one course entry from an external learning system as public fields: name, id, status, a
 * type such as TYPE_CARD or TYPE_PROGRESS, source name, date strings, a deep link and the linked
 * ExternalCourse.
 */
package com.galvatro.domain.model;

/**
 * DTO Model class for external LMS course item
 */
public class ExternalLMSCourseItem {
    public static final String TYPE_CARD = "card";
    public static final String TYPE_PROGRESS = "progress";

    public String name;
    public String course_id;
    public String status;
    public String type;
    public String source_type_name;
    public String start_date;
    public String end_date;
    public String deeplink_url;
    public ExternalCourse course;
}
