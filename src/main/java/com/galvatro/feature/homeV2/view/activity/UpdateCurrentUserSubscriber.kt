/*
 * When logging is enabled, logs the current-user update result, including null, and any error's
 * message, both at error level.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCurrentUserSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {
        if (EdDataConstant.enableLog) {
            Timber.e("inside Success updateCurrentUser $aBoolean")
        }
    }

    override fun onError(throwable: Throwable?) {
        if (EdDataConstant.enableLog) {
            Timber.e("inside onError ==> ${throwable?.message}")
        }
    }
}
