/*
 * View contract, extending LoadDataView, for channels, groups, users, a posted card and a share
 * result. PostToDifferentTypePresenter passes null to showChannels, showGroups, showUsers and
 * showCard on failure, so implementations must handle null.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface PostTypesInterface extends LoadDataView {
    void showChannels(List<Channel> channelList);

    void showGroups(TeamsAndIndividuals teamsAndIndividuals);

    void showCard(Card card);

    void showShareResult(boolean success);

    void showUsers(List<User> users);
}
