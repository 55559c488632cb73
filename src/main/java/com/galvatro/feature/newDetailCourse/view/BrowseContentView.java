package com.galvatro.feature.newDetailCourse.view;

import com.galvatro.domain.model.CourseCompleted;

/**
 * One content page of the new course screen, as the course presenter reports to it.
 */
public interface BrowseContentView {

    /**
     * Shows the message the server returns for a block status update.
     */
    void showMessage(String message);

    /**
     * Receives the course progress after a block of the course has been completed.
     */
    void showCourseCompleted(CourseCompleted courseCompleted);
}
