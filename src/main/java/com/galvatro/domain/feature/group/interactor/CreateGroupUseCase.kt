/*
 * Runs a create-team request as an RxJava Single taken from GroupRepository, doing the work on a
 * scheduler built from the injected ThreadExecutor and delivering the TeamListItem on the
 * post-execution scheduler. execute builds the Single, subscribes the caller's SingleSubscriber
 * and stores the Subscription in a CompositeSubscription. unsubscribe can then cancel every
 * request started since the last clear.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.TeamListItem

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class CreateGroupUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupRepository: GroupRepository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val mSubscriptions = CompositeSubscription()

    fun execute(subscriber: SingleSubscriber<TeamListItem>, postTeam: PostTeam) {
        mSubscription = buildCreateSingle(postTeam)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        // Each call adds to the composite, so several creates started back to back are all
        // cancelled together, while mSubscription keeps only the latest.
        mSubscriptions.add(mSubscription)
    }

    fun buildCreateSingle(postTeam: PostTeam): Single<TeamListItem>? {
        return mGroupRepository.createTeam(postTeam)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    override fun unsubscribe() {
        super.unsubscribe()
        mSubscriptions.clear()
    }
}
