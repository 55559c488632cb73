package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.Card

/**
 * What HorizontalCarouselViewAllPresenter reports back to the "view all" screen of a home
 * carousel. Each list result carries the carousel type it was requested for; a failed load arrives
 * as a null list.
 */
interface HorizontalCarouselViewAllView {

    fun onTodayLearningLoaded(cards: List<Card>?, type: String)

    fun onFeedsLoaded(cards: List<Card>?, type: String)

    fun onSearchCardsLoaded(cards: List<Card>?, type: String)

    fun onCardDismissed(cardId: String?, success: Boolean)

    fun onCardDeleted(success: Boolean, cardId: String?)

    fun onContentRatingPosted(card: Card, success: Boolean)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun showToastMessageCallback(message: String?)
}
