/*
 * Updates an existing team by passing a group id and a PostTeam to GroupRepository.updateTeam and
 * emitting the resulting TeamListItem as an RxJava Single. execute subscribes the caller's
 * SingleSubscriber with threading from the injected executor and post-execution thread. It also
 * records the Subscription in a shared CompositeSubscription that unsubscribe clears.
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

class EditGroupUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupRepository: GroupRepository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val mSubscriptions = CompositeSubscription()

    fun execute(subscriber: SingleSubscriber<TeamListItem>, groupId: Int, postTeam: PostTeam) {
        // subscribeOn decides where the repository Single runs, and observeOn moves the success or
        // error callback onto the post-execution scheduler before the subscriber sees it.
        mSubscription = buildEditSingle(groupId, postTeam)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        mSubscriptions.add(mSubscription)
    }

    fun buildEditSingle(groupId: Int, postTeam: PostTeam): Single<TeamListItem>? {
        // Both arguments go unchanged to the repository, and callers that use this directly get
        // the Single without any scheduler applied.
        return mGroupRepository.updateTeam(groupId, postTeam)
    }

    override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    override fun unsubscribe() {
        super.unsubscribe()
        mSubscriptions.clear()
    }
}
