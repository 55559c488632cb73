/*
 * Display contract for a channel detail screen. It shows the channel, its paged cards and
 * followers, and card details, plus each card's update, status and like states, follow outcomes
 * and messages.
 */
package com.galvatro.feature.channelDetailV2

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

interface ChannelDetailViewV2 {

    fun showChannel(channel: Channel?)

    /**
     * nextPageId comes with each batch of cards and may be null.
     */
    fun showCards(cards: List<Card>?, nextPageId: String?)

    fun showMessage(message: String?)

    fun showErrorMessage(error: String?)

    fun showCardDetail(cardId: String?, card: CardInnerModel?)

    fun showCardUpdateState(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState)

    fun showCardStatus(card: Card?, success: Boolean)

    fun showFollowers(followers: Followers?)

    fun showCardLikeState(card: Card?, isLiked: Boolean)

    fun onFollowResult(isToFollow: Boolean, hasFollowed: Boolean, responseResult: ResponseResult?)

}
