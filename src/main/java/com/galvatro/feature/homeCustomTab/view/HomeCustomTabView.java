/*
 * View contract for the custom tab; showCourseItems receives null when loading fails.
 */
package com.galvatro.feature.homeCustomTab.view;

import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface HomeCustomTabView extends LoadDataView {
    void showCourseItems(List<ExternalLMSCourseItem> items);
}
