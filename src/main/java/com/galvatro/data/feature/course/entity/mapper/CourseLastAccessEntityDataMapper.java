package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;

public class CourseLastAccessEntityDataMapper {

    @Inject
    public CourseLastAccessEntityDataMapper() {

    }

    /**
     * Null in gives null out. The server model holds no fields yet, so the item carries only its
     * presence.
     */
    public static LastAccessedCourseItem toLastAccessedItem(com.galvatro.model.LastAccessedCourseItem lastAccessedCourseItem) {
        LastAccessedCourseItem courseItem = null;
        if (lastAccessedCourseItem != null) {
            courseItem = new LastAccessedCourseItem();
        }
        return courseItem;
    }
}
