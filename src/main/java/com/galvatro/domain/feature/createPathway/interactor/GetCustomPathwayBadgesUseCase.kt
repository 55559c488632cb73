/*
 * Fetches the user badges for a bucket from the pathway repository. loadBadges takes the Single
 * from buildBadgesSingle, runs it on a scheduler made from the thread executor, and hands the
 * badge list to the subscriber on the post-execution scheduler. Every subscription is also added
 * to a composite, and unsubscribe runs the base class's teardown before clearing that composite to
 * cancel pending loads.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.BucketInfoModel
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetCustomPathwayBadgesUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mCreatePathwayRepository: CreatePathwayRepository) :
        UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Keeps only the latest load's subscription and is replaced on every call; cancelling goes
     * through the composite below.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Calls for different buckets can run at the same time, each with its own subscriber.
     */
    fun loadBadges(subscriber: SingleSubscriber<List<UserBadges>>, bucketInfoModel: BucketInfoModel) {
        subscription = buildBadgesSingle(bucketInfoModel)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

    /**
     * Returns the repository's Single without any scheduler, so a caller using it directly decides
     * which threads it runs on.
     */
    fun buildBadgesSingle(bucketInfoModel: BucketInfoModel): Single<List<UserBadges>>? {
        return mCreatePathwayRepository.fetchUserBadgesForBucket(bucketInfoModel)

    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels every pending badge load. The composite stays usable, so later loads still run.
        subscriptions.clear()
    }
}
