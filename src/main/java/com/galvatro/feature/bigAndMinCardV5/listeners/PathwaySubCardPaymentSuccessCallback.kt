/*
 * A single-method listener that receives the clicked card, which may be null.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

interface PathwaySubCardPaymentSuccessCallback {

  fun onCardItemClicked(card: Card?)
}
