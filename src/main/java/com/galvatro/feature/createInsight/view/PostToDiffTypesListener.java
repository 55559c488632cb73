/*
 * Callback contract reporting check-state changes for a team, a user or a channel; the channel
 * callback also passes the item's list position.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

public interface PostToDiffTypesListener {
    void onTeamSelected(TeamListItem group, boolean isChecked);

    void onUserSelected(User user, boolean isChecked);

    void onChannelSelected(Channel channel, boolean isChecked, int position);
}
