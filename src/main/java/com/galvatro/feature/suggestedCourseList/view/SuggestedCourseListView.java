package com.galvatro.feature.suggestedCourseList.view;

import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Screen contract for the paged list of suggested (promotional) courses.
 */
public interface SuggestedCourseListView extends LoadDataView {
    /**
     * Shows one loaded page. An empty or null page means there are no more courses.
     */
    void showCourses(List<PromotionalCourse> courses);

    /**
     * Removes the load-more progress row after a page failed to load.
     */
    void hideLoadMoreProgress();

    /**
     * A page could not be loaded because the device is offline.
     */
    void onLoadFailed();
}
