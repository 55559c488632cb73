/*
 * Logs the Boolean outcome of a card cache update, writing true results at debug level and errors
 * at error level.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {
        // A null result throws here rather than being treated as false.
        if (aBoolean == null) throw NullPointerException()

        if (aBoolean) if (EdDataConstant.enableLog) Timber.d("Got True from the updateCard ")
    }

    override fun onError(throwable: Throwable) {
        if (EdDataConstant.enableLog) Timber.e("executed onError of the updateCard " + throwable.message)
    }
}
