/*
 * Passes an id and an action string to the repository's registration call and returns the
 * resulting RegisterUserForVILT on the post-execution thread. The repository call is wrapped by
 * createSingle, scheduled onto the injected executor in execute, and its subscription is kept in a
 * composite so that unsubscribe can cancel any request that has not yet answered.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RegisterUserForVILT
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardRegistrationUseCase @Inject constructor(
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
    fun execute(subscriber: SingleSubscriber<RegisterUserForVILT>, id: Int, action: String) {
        // Repository work runs on a scheduler built from threadExecutor, and results come back on
        // the post-execution scheduler because observeOn is applied before subscribe.
        subscription = createSingle(id, action)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    /**
     * action is forwarded unchanged; an empty or unknown string is not rejected here.
     */
    fun createSingle(id: Int, action: String): Single<RegisterUserForVILT>? {
        return cardRepository.registerUserForVilt(id, action)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    /**
     * super.unsubscribe runs before the composite is cleared; clear leaves the composite open for
     * reuse.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }
}
