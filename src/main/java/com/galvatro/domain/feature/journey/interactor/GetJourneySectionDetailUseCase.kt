/*
 * Loads one journey section, paged by offset and limit, as a Single of CardInnerModel from the
 * journey repository. The request runs on the thread executor, and the result is observed on the
 * post-execution scheduler. Each subscription is kept in a composite that unsubscribe() clears,
 * after which getSectionDetail can be called again.
 */
package com.galvatro.domain.feature.journey.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.journey.JourneyRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.CardInnerModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetJourneySectionDetailUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository?,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = null
    private val subscriptions = CompositeSubscription()

    init {
        subscription = Subscriptions.empty()
    }

    fun getSectionDetail(
        subscriber: SingleSubscriber<CardInnerModel>, journeyId: String,
        journeySectionId: String, offset: Int, limit: Int, isStandalonePage: Boolean
    ) {
        // offset, limit and isStandalonePage go to the repository unchanged.
        subscription = getSectionDetailSingle(journeyId, journeySectionId, offset, limit, isStandalonePage)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // With no repository the chain yields null, so nothing is tracked and the subscriber
        // receives neither success nor error.
        subscription?.let { subscriptions.add(it) }
    }

    private fun getSectionDetailSingle(
        journeyId: String, journeySectionId: String, offset: Int,
        limit: Int, isStandalonePage: Boolean
    ): Single<CardInnerModel>? {
        // Yields null instead of throwing when no repository was injected.
        return journeyRepository?.getJourneyCardDetail(journeyId, journeySectionId, offset, limit, isStandalonePage)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels every pending section load, not just the latest one held in the field.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        // Supplies no observable; this use case's work goes through getSectionDetail instead.
        return null
    }
}
