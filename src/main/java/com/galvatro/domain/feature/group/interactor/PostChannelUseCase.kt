/*
 * Adds a channel to a group by sending a group id and an AddChannelInGroupModel to
 * GroupRepository.addChannelToGroup and emitting its ResponseResult as an RxJava Single. execute
 * wraps that Single with the executor-based subscribe scheduler and the post-execution observe
 * scheduler, then subscribes the caller's SingleSubscriber. Each Subscription goes into one
 * CompositeSubscription, so unsubscribe cancels all outstanding add requests at once.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostChannelUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupRepository: GroupRepository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val mSubscriptions = CompositeSubscription()

    fun execute(
        subscriber: SingleSubscriber<ResponseResult>,
        groupId: Int,
        addInGroupModelParameter: AddChannelInGroupModel
    ) {
        mSubscription = buildPostSingle(groupId, addInGroupModelParameter)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        mSubscriptions.add(mSubscription)
    }

    /**
     * Public so the unscheduled Single can be composed elsewhere; only execute applies threading
     * and tracks the subscription.
     */
    fun buildPostSingle(
        groupId: Int,
        addInGroupModelParameter: AddChannelInGroupModel
    ): Single<ResponseResult>? {
        return mGroupRepository.addChannelToGroup(groupId, addInGroupModelParameter)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    /**
     * clear() unsubscribes the tracked requests but keeps the composite open, so this instance can
     * run execute again afterwards.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        mSubscriptions.clear()
    }
}
