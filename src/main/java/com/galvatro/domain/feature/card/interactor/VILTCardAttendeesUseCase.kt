/*
 * Fetches one page of attendees for the given id and delivers the AttendeesData on the
 * post-execution thread. execute builds the Single through createSingle, schedules the repository
 * work on the injected executor, and adds the subscription to a composite. unsubscribe first runs
 * the base class cleanup and then clears that composite, cancelling every page request still in
 * flight.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AttendeesData
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardAttendeesUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val cardRepository: CardRepository)
    : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    /**
     * Executes the current use case.
     *
     * @param subscriber  The subscriber that listens to the single built
     * by [createSingle].
     */
    fun execute(subscriber: SingleSubscriber<AttendeesData>, id: Int, limit: Int, offset: Int) {
        // Each call makes a new subscription, so requesting several offsets can leave several
        // requests tracked at once; the field keeps only the latest.
        subscription = createSingle(id, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    /**
     * limit and offset go to the repository unchanged; zero or negative values are not checked here.
     */
    fun createSingle(id: Int, limit: Int, offset: Int): Single<AttendeesData>? {
        return cardRepository.getAttendees(id, limit, offset)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    /**
     * clear rather than unsubscribe keeps the composite usable for later execute calls.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }
}
