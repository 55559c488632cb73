/*
 * Pairs a group action with the team it applies to; both start null until assigned.
 */
package com.galvatro.feature.createGroup.view.event

import com.galvatro.domain.model.TeamListItem

class GroupModelEvent {

    var action: GroupAction? = null
    var team: TeamListItem? = null

    // Message Action for group
    enum class GroupAction {
        CREATE, EDIT, DELETE, LEAVE
    }
}
