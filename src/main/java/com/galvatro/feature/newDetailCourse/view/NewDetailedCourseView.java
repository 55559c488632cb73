package com.galvatro.feature.newDetailCourse.view;

import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.view.LoadDataView;

/**
 * The new course detail screen as the course presenter drives it.
 */
public interface NewDetailedCourseView extends LoadDataView {

    /**
     * Render the chapters of a course.
     *
     * @param structure The {@link CourseStructure} that will be shown.
     */
    void showCourseStructure(CourseStructure structure);

    /**
     * Shows the course item the user opened last, so the screen can return to it.
     */
    void showLastAccessedItem(LastAccessedCourseItem lastAccessedItem);

    /**
     * Marks the content the server reports as completed.
     */
    void showCourseCompleted(CourseCompleted courseCompleted);

    /**
     * Shown when the course structure could not be loaded.
     */
    void showEmptyState();
}
