/*
 * Forwards a loaded Card, which may be null, or the load error to a PathwayCardInfoViewCallback;
 * when there is no callback, both results are dropped.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.Card
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback

import rx.SingleSubscriber

class PathwayCardInfoSubscription(private val viewCallback: PathwayCardInfoViewCallback?) : SingleSubscriber<Card>() {

  override fun onSuccess(value: Card?) {
    viewCallback?.onCardInfoLoaded(value)
  }

  override fun onError(e: Throwable) {
    viewCallback?.onCardInfoFailed(e)
  }
}
