/*
 * Requests removal of the assignment for a card and user by running the repository's Single on the
 * injected executor and delivering the ResponseResult on the post-execution thread. Each execute
 * call builds a fresh Single through createSingle and adds its subscription to a shared composite,
 * so unsubscribe cancels every call still pending.
 */
package com.galvatro.domain.feature.assignment.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DismissAssignmentUseCase @Inject constructor(
        private val assignmentRepository: AssignmentRepository,
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread)
    : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Holds only the most recent subscription; earlier ones stay reachable through subscriptions,
     * which is what unsubscribe cancels.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    /**
     * dismiss assignment
     */
    fun execute(subscriber: SingleSubscriber<ResponseResult>, cardId: Int, userId: Int) {
        subscription = createSingle(cardId, userId)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    fun createSingle(cardId: Int, userId: Int): Single<ResponseResult>? {
        return assignmentRepository.removeAssignment(cardId, userId)
    }

    /**
     * clear unsubscribes every tracked call yet leaves the composite open, so execute can still be
     * used after this.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
