/*
 * PathwayCardInfoSubscription calls this with the loaded card, which may be null, or with the
 * failure.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

interface PathwayCardInfoViewCallback {

  fun onCardInfoLoaded(card: Card?)

  fun onCardInfoFailed(throwable: Throwable)
}
