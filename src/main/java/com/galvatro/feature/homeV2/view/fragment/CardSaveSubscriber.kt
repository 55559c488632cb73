package com.galvatro.feature.homeV2.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class CardSaveSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        if (EdDataConstant.enableLog) Timber.d("Card saved in DB")
    }

    /**
     * Failures are only logged, and only when EdDataConstant.enableLog is set; nothing is rethrown.
     */
    override fun onError(e: Throwable?) {
        if (EdDataConstant.enableLog) Timber.e("Card saved in DB: ${e?.message}")
    }

}
