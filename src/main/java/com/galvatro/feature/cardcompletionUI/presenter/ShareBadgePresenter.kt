/*
 * Reports a badge share to analytics through the injected use case, using an inner subscriber that
 * only logs the outcome. The start and stop methods are empty. unsubscribe cancels the use case.
 */
package com.galvatro.feature.cardcompletionUI.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class ShareBadgePresenter @Inject
constructor(private val analyticsShareBadgeUseCase: AnalyticsShareBadgeUseCase?) {

    fun start() {

    }


    fun stop() {

    }


    fun shareBadge(badgeName: String?) {
        // Analytics only: the result never reaches a view and is just logged when
        // EdDataConstant.enableLog is set.
        analyticsShareBadgeUseCase?.shareBadge(AnalyticsShareBadgeSubscriber(), badgeName)
    }

    // Cancels the pending analytics call. Its result is only logged anyway.
    fun unsubscribe() {
        analyticsShareBadgeUseCase?.unsubscribe()
    }

    private inner class AnalyticsShareBadgeSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * value?.status keeps a null response from throwing and logs "null" instead.
         */
        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.enableLog)
                Timber.d("AnalyticsShareBadgeSubscriber onSuccess ===>>> " + value?.status)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught AnalyticsShareBadgeSubscriber ==>> " + error?.message)
        }
    }
}
