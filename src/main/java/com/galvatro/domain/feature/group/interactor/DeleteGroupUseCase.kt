/*
 * Deletes a team through GroupRepository as an RxJava Single of ResponseResult. execute subscribes
 * the caller's SingleSubscriber with work on the ThreadExecutor-backed scheduler and results on
 * the post-execution scheduler. Every resulting Subscription is collected in one
 * CompositeSubscription so unsubscribe can drop them all.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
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

class DeleteGroupUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupRepository: GroupRepository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val mSubscriptions = CompositeSubscription()

    fun execute(subscriber: SingleSubscriber<ResponseResult>, groupId: Int) {
        mSubscription = buildDeleteSingle(groupId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        mSubscriptions.add(mSubscription)
    }

    fun buildDeleteSingle(groupId: Int): Single<ResponseResult>? {
        return mGroupRepository.deleteTeam(groupId)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    /**
     * The base cleanup runs first, then clear() unsubscribes each pending delete; unlike
     * unsubscribing the composite itself, clear leaves it usable for later execute calls.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        mSubscriptions.clear()
    }
}
