package com.galvatro.feature.contentAnalytics.view;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Defines the methods which are going to be used by the
 * Analytics View Controllers
 */

public interface ContentAnalyticView extends LoadDataView {

    /**
     * Receives the analytic totals to display for the card.
     */
    void showAnalyticCount(ContentAnalyticCount contentAnalyticCount);

    void showUsers(List<User> users);
}
