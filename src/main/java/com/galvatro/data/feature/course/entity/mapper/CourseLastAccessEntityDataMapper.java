package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;

public class CourseLastAccessEntityDataMapper {

    @Inject
    public CourseLastAccessEntityDataMapper() {

    }

    /**
     * Null in gives null out. The last module id is the section (or content item) last visited.
     */
    public static LastAccessedCourseItem toLastAccessedItem(com.galvatro.model.LastAccessedCourseItem lastAccessedCourseItem) {
        LastAccessedCourseItem courseItem = null;
        if (lastAccessedCourseItem != null) {
            courseItem = new LastAccessedCourseItem();
            courseItem.lastVisitedModuleId = lastAccessedCourseItem.last_module_id;
        }
        return courseItem;
    }
}
