package com.galvatro.domain.feature.course.event;

import com.galvatro.domain.model.CourseMetaData;

/**
 * Posted when a course changed (e.g. enrolled); course may be null when only a reload is meant.
 */
public class UpdateCourseEvent {
    public CourseMetaData course;
}
