/*
 * Screen-side contract for the group list, adding to LoadDataView's loading and error calls: show
 * the groups (which may be null), show one group's member details, report a member load failure
 * and update a group's status.
 */
package com.galvatro.feature.groupList.view;

import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.view.LoadDataView;

public interface GroupListView extends LoadDataView {

    void showGroupList(TeamsAndIndividuals teamsAndIndividuals);

    void showGroupMember(GroupMemberDetail groupMemberDetail);

    void showMembersError();

    void updateGroupStatus(boolean isPrivate, int status);
}
