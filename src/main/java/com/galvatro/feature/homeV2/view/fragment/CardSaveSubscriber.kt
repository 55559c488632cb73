package com.galvatro.feature.homeV2.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class CardSaveSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        if (EdDataConstant.DEBUG) Timber.d("Card saved in DB")
    }

    /**
     * Failures are only logged, and only when EdDataConstant.DEBUG is set; nothing is rethrown.
     */
    override fun onError(e: Throwable?) {
        if (EdDataConstant.DEBUG) Timber.e("Card saved in DB: ${e?.message}")
    }

}
