/*
 * Display contract the assignment presenter drives. Besides the loading and error calls it
 * inherits, it shows a retry control, an assignment collection or one card.
 */
package com.galvatro.feature.userAssignmentList.view;

import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

/**
 * UserAssignmentListView displays loading, the user assignments and cards
 */

public interface UserAssignmentListView extends LoadDataView {
    void showRetry();

    void showAssignments(AssignmentCollection assignmentCollection);

    void showCard(Card card);
}
