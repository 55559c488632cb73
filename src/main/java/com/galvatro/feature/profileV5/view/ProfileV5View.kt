/*
 * Defines the callbacks through which a profile screen is told what to display: loading state,
 * messages and errors, user details and later updates to them, and several kinds of learning
 * records and cards.
 */
package com.galvatro.feature.profileV5.view

import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges

/**
 * Implementations must handle null for most payloads; only showUserBadges, updateCard and
 * showError take non-null arguments throughout.
 */
interface ProfileV5View {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun showUser(user: User?)

    fun showInsight(insight: Insight?, insightMessage: String)

    fun showLearningCredits(learningCredits: ContinuousLearningCredits?)

    fun showSkillsPassport(skillsPassport: List<SkillsPassportItem>?)

    fun showUserBadges(userBadges: UserBadges)

    fun showBadge(badge: Badge?)

    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)

    fun updateCard(card: Card, isPromoted: Boolean)

    fun updateUser(user: User?)

    fun showEmptyState()

    fun showError(error: String)

    /**
     * The card list may be null, but baseImageUrl is always required.
     */
    fun showCards(bookmarkedCards: List<Card>?, baseImageUrl: String)

}
