package com.galvatro.feature.quiz.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Errors are logged only when EdDataConstant.enableLog is set. The success result is ignored.
 */
class MultiQuestionQuizDetailFragmentUpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isUpdateInCache: Boolean?) {
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.enableLog) Timber.e("onError() inside updateCardInCache() ==> Error ${error?.message}")
    }
}
