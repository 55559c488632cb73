/*
 * Passes the result of a like or bookmark request to ApiRequestCallback, along with the direction
 * flag the subscription was built with.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import rx.SingleSubscriber

class LikeAndBookmarkSubscription(private val positiveAction: Boolean, private val apiRequestCallback: ApiRequestCallback?) : SingleSubscriber<ResponseResult>() {

  override fun onSuccess(value: ResponseResult?) {
    // The response value is dropped; a null callback ignores both outcomes.
    apiRequestCallback?.onSuccess(positiveAction)
  }

  override fun onError(e: Throwable) {
    apiRequestCallback?.onError(positiveAction, e)
  }
}
