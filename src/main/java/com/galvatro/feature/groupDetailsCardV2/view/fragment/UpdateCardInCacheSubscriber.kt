/*
 * Logs the result of saving a card to the session cache when EdDataConstant.enableLog is on; it
 * changes no state.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    /**
     * A null result throws at the !!, and false is not logged.
     */
    override fun onSuccess(success: Boolean?) {
        if (success!!) {
            if (EdDataConstant.enableLog) {
                Timber.d("Got True from the updateCard ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableLog) {
            Timber.e("executed " + "onError of " + "the updateCard " + error.message)
        }
    }
}
