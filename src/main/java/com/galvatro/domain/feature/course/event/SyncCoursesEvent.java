package com.galvatro.domain.feature.course.event;

/**
 * count is the number of enrolled courses the sync saved.
 */
public class SyncCoursesEvent {
    public int count;
}
