/*
 * Submits quiz answers for a card and hands the resulting Card back on the post-execution thread.
 * execute asks createSingle for the repository's Single, runs its work on a scheduler made from
 * the injected executor, and records the subscription in a composite that unsubscribe clears,
 * cancelling any submission still running.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Card
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SubmitQuizUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val cardRepository: CardRepository)
    : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Executes the current use case.
     *
     * @param subscriber  The subscriber that listens to the single built
     * by [createSingle].
     */
    fun execute(subscriber: SingleSubscriber<Card>, cardId: String, submittedAnswers: Map<Int, List<Int>>) {
        // observeOn sits before subscribe so onSuccess and onError run on the post-execution
        // thread, while subscribeOn moves the repository call onto the executor.
        subscription = createSingle(cardId, submittedAnswers)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    /**
     * submittedAnswers is passed through as is; an empty map or empty lists are not rejected here.
     */
    fun createSingle(cardId: String, submittedAnswers: Map<Int, List<Int>>): Single<Card>? {
        return cardRepository.setCardOptions(cardId, submittedAnswers)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
