/*
 * Contract a host implements so the profile fragment can read session, user, organization and
 * analytics data, and report card clicks, actions, shares, tab openings and messages back to it.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface ProfileV5Listener {
    /**
     * Every getter except getProfileUserId may return null, so callers must handle an absent
     * session, user, organization or parameter set.
     */
    fun getSessionManagerService(): SessionManagerService?
    fun getUser(): User?
    fun getOrganization(): Organization?
    fun getProfileUserId(): Int
    fun getAmplitudeEventParameters(): AmplitudeEventParameters?

    fun onCardClick(card: Card)
    fun onCardAction(card: Card, from: String)
    fun onTabOpened(tabName: String, subTabName: String, profileUserId: Int, fromPublicProfile: Boolean)
    fun onCardShared(card: Card, type: String)
    fun showMessage(message: String)
    fun openContentAnalytics(cardId: String)
}
