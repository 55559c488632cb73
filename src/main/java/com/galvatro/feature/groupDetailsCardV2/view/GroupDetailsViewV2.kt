/*
 * Callbacks for a loaded team, refresh requests, progress updates, and the outcomes of join,
 * delete and accept or decline actions, each given as flags.
 */
package com.galvatro.feature.groupDetailsCardV2.view

import com.galvatro.domain.model.TeamListItem

interface GroupDetailsViewV2 {

    fun onTeamLoaded(teamListItem: TeamListItem?)

    fun onRefreshRequested(refresh: Boolean)

    fun onProgressUpdate(refresh: Boolean, percentage: Int)

    fun onJoinResult(joining: Boolean, joinResult: Boolean)

    fun onDeleteResult(deleteResult: Boolean)

    fun onAcceptDeclineResult(accepting: Boolean, success: Boolean)
}
