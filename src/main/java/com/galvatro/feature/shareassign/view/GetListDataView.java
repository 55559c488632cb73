/*
 * Declares the callbacks a screen implements to receive whole lists of users, teams, channels,
 * assignable users and pending members, one list per call.
 */
package com.galvatro.feature.shareassign.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

import java.util.List;

public interface GetListDataView {

    void showUsers(List<User> usersModels);

    void showTeams(List<TeamListItem> teamModels);

    void showChannels(List<Channel> channelModels);

    void showAssignableUsers(List<User> assignableUsers);

    void showPendingMembers(List<User> pendingMembers);
}
