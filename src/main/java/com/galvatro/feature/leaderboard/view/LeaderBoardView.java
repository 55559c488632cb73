/*
 * Screen callbacks that LeaderBoardPresenter drives: leaderboard, group list, group details and
 * empty state, plus the loading, error and context methods inherited from LoadDataView.
 */
package com.galvatro.feature.leaderboard.view;

import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.view.LoadDataView;

public interface LeaderBoardView extends LoadDataView {
    void showLeaderBoard(LeaderBoard leaderBoard);
    void showGroupList(TeamsAndIndividuals teamsAndIndividuals);
    void showGroupDetails(TeamListItem group);
    void showEmptyState();
}
