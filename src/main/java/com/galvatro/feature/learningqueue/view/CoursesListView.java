/*
 * Contract for a screen that receives CourseTypes to show, on top of LoadDataView.
 */
package com.galvatro.feature.learningqueue.view;

import com.galvatro.domain.model.CourseTypes;
import com.galvatro.view.LoadDataView;

public interface CoursesListView extends LoadDataView {
    void showCourseTypes(CourseTypes courseTypes);
}
