/*
 * Receives a list of PremiumContent from an RxJava Single, but both handlers ignore the result and
 * any error.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.domain.model.PremiumContent
import rx.SingleSubscriber

class SourceSmartCardSubscriber : SingleSubscriber<List<PremiumContent>>() {

    override fun onError(error: Throwable) {
    }

    override fun onSuccess(premiumContentList: List<PremiumContent>) {
    }
}
