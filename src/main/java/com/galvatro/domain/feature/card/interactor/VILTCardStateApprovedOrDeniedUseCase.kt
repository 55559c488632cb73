/*
 * Passes an item id, a registration id and a state string to the repository and delivers the
 * returned RegistrationData on the post-execution thread. execute obtains the Single from
 * createSingle, subscribes on the executor's scheduler, observes on the post-execution scheduler
 * and records the subscription; unsubscribe clears every recorded subscription after the base
 * class cleanup.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RegistrationData
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardStateApprovedOrDeniedUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val cardRepository: CardRepository)
    : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Collects each subscription made by execute; clearing it in unsubscribe cancels pending calls
     * without closing it, so the use case stays usable.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    /**
     * Executes the current use case.
     *
     * @param subscriber  The subscriber that listens to the single built
     * by [createSingle].
     */
    fun execute(subscriber: SingleSubscriber<RegistrationData>, id: Int, registrationId: Int, state: String) {
        // The subscriber receives exactly one onSuccess or onError, since a Single emits once.
        subscription = createSingle(id, registrationId, state)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    /**
     * id, registrationId and state reach the repository unchanged; none is validated here.
     */
    fun createSingle(id: Int, registrationId: Int, state: String): Single<RegistrationData>? {
        return cardRepository.getRegistrationData(id, registrationId, state)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }
}
