/*
 * Fire-and-forget subscriber for a cache update; it only logs success or failure, and only when
 * EdDataConstant.enableLog is set, ignoring the Boolean result.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

internal class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {
        if (EdDataConstant.enableLog)
            Timber.d("On Success UpdateCardInCache ")
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableLog)
            // A null error message is concatenated as the text null.
            Timber.e("inside Error of UpdateCardInCache " + error.message)
    }
}
