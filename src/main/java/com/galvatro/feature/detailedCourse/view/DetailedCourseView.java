package com.galvatro.feature.detailedCourse.view;

import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.view.LoadDataView;

/**
 * Interface representing a View that will use to load data.
 */
public interface DetailedCourseView extends LoadDataView {

  /**
   * Render a Course in the UI.
   *
   * @param structure The {@link CourseStructure} that will be shown.
   */
  void showCourseStructureWithSync(CourseStructure structure, boolean moveToFirstLesson);

  /**
   * Shows the course item the user opened last, so the screen can return to it.
   */
  void showLastAccessedItem(LastAccessedCourseItem lastAccessedItem);

  void showCourseContent();
}
