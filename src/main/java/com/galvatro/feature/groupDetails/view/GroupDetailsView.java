package com.galvatro.feature.groupDetails.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.view.LoadDataView;

public interface GroupDetailsView extends LoadDataView {
    void showTeam(TeamListItem team);
    void showGroupTitle(String title);
    void onGroupInviteAccepted(boolean success);
    void updateCardPromotion(Card card, boolean isPromoted);
    /**
     * The assignment result and the position the assignment was made for arrive together in one
     * call.
     */
    void showAssignResult(boolean success, int position);
}
