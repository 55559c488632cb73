/*
 * Turns a single RxJava result into ApiRequestCallback calls tagged with the follow flag; the
 * ResponseResult itself is discarded, and a null callback drops both outcomes.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import rx.SingleSubscriber

class ChannelFollowUnFollowSubscription(

        private val follow: Boolean,
        private val apiRequestCallback: ApiRequestCallback?

) : SingleSubscriber<ResponseResult>() {

    override fun onSuccess(value: ResponseResult?) {
        apiRequestCallback?.onSuccess(follow)
    }
    
    override fun onError(e: Throwable) {
        apiRequestCallback?.onError(follow, e)
    }
}
