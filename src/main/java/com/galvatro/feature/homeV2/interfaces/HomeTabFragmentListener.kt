/*
 * Host-side contract that a home tab fragment calls: a refresh trigger, a team-selection callback,
 * and getters for the user, organization, score, credits, session service and title. Every getter
 * returns a nullable type, so callers must handle null.
 */
package com.galvatro.feature.homeV2.interfaces

import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface HomeTabFragmentListener {

    fun onRefresh()

    fun getSmartBiteScore(): SmartBiteScore?

    fun onTeamSelected(team: TeamListItem?)

    fun getSessionManagerService(): SessionManagerService?

    fun getUser(): User?

    fun getOrganization(): Organization?

    fun getContinuousLearningCredits():ContinuousLearningCredits?

    fun getTitle(): CharSequence?
}
