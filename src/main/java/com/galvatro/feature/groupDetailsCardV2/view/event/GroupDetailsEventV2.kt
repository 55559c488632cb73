/*
 * Plain mutable holder for one team item, one carousel tab and a tab list, each null until
 * assigned.
 */
package com.galvatro.feature.groupDetailsCardV2.view.event

import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.TeamListItem

class GroupDetailsEventV2 {
    var teamListItem: TeamListItem? = null
    var carouselsTab: GroupCarouselsTab? = null
    /**
     * The list is kept as given and is never checked against the single tab above.
     */
    var carousels: List<GroupCarouselsTab>? = null
}
