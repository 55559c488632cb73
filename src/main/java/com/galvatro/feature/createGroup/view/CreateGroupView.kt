package com.galvatro.feature.createGroup.view

import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.TeamListItem
import com.galvatro.view.LoadDataView

/**
 * Represents a View that will be used to display Create group
 */

interface CreateGroupView : LoadDataView {

    /**
     * Shows a Message
     */
    fun showMessage(message: String?)

    /**
     * handle UI state of Progress Bar
     */
    fun setLoading(isLoading: Boolean)

    /** Enable disable the Save button*/
    fun setSaveEnabled(enable: Boolean)

    /**
     * Adds a member
     */
    fun addMember(memberDetail: GroupMemberDetail?)

    /**
     * Adds Team in Flow layout
     */
    fun addTeam(team: TeamListItem?)

    /**
     * Removes Team in Flow Layout
     */
    fun removeTeam(team: TeamListItem?)

    /**
     * Delete Selection
     */
    fun clearSelection()
}
