/*
 * Logs the outcome of a Single that updates a card in the cache, writing debug or error messages
 * only when EdDataConstant.enableLog is set.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber: SingleSubscriber<Boolean?>() {
    override fun onSuccess(value: Boolean?) {
        if (value!!) {
            if (EdDataConstant.enableLog)
                Timber.d("Got True from the updateCard ")
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableLog)
            Timber.e("executed onError of the updateCard " + error.message)
    }
}
