package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.WalletBalance

/**
 * What HomeTabV2Presenter reports back to the home feed tab. Each carousel result carries the
 * carousel row it was requested for; a failed load arrives as a null list.
 */
interface HomeFeedTabV2View {

    fun dismissCardCallback(cardId: String?, success: Boolean)

    fun setUserAssignments(assignmentCollection: AssignmentCollection?)

    fun deleteCardCallback(success: Boolean, message: String?)

    fun todayLearningCallback(cards: List<Card>?, type: HorizontalCarouselItem?)

    fun feedsCallback(cards: List<Card>?, type: HorizontalCarouselItem?)

    fun searchCallback(cards: List<Card>?, type: HorizontalCarouselItem?)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun showToastMessageCallback(msg: String)

    fun walletBalanceCallback(walletBalance: WalletBalance?)
}
