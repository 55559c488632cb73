/*
 * Screen contract the presenter drives: a list, which is null after a failed load, and a single
 * fetched card.
 */
package com.galvatro.feature.teamActvityList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface TeamActivityView extends LoadDataView {
    void showTeamActivities(List<TeamActivityItem> teamActivityItems);

    void showCard(Card card);
}
