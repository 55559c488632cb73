package com.galvatro.feature.detailedCourse.view;

import com.galvatro.domain.model.CourseStructure;
import com.galvatro.view.LoadDataView;

/**
 * Interface representing a View that will use to load data.
 */
public interface CoursewareView extends LoadDataView {

  /**
   * Render a Course in the UI.
   *
   * @param structure The {@link CourseStructure} that will be shown.
   */
  void showCourseStructure(CourseStructure structure);
}
