/*
 * Reports a badge share through the user repository as a Single of ResponseResult. The call runs
 * on the thread executor and is observed on the post-execution scheduler. Every call's
 * subscription joins a composite, and unsubscribe() clears it after the base class's own cleanup.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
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

class AnalyticsShareBadgeUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mUserRepository: UserRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = null
    private val subscriptions = CompositeSubscription()

    init {
        subscription = Subscriptions.empty()
    }

    /**
     * badgeId may be null; it is handed to the repository unchanged.
     */
    fun shareBadge(subscriber: SingleSubscriber<ResponseResult>, badgeId: String?) {
        subscription = getShareBadgeSingle(badgeId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Several shares can be pending at once, and the composite holds them all while the field
        // keeps only the latest.
        subscriptions.add(subscription)
    }

    fun getShareBadgeSingle(badgeId: String?): Single<ResponseResult>? {
        return mUserRepository.shareBadge(badgeId)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
