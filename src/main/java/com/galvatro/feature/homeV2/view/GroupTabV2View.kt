package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.view.LoadDataView

/**
 * What GroupTabV2Presenter reports back to the group tab, besides the loading state of
 * LoadDataView.
 */
interface GroupTabV2View : LoadDataView {

    /**
     * The invited groups (a request made with the team flag set).
     */
    fun showTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    /**
     * The joined groups, and every search result.
     */
    fun showIndividuals(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showGroupListError()

    fun onGroupDeleted(successful: Boolean, groupId: Int)

    fun onGroupLeft(successful: Boolean, groupId: Int)

    fun showGroupMember(groupMemberDetail: GroupMemberDetail?)
}
