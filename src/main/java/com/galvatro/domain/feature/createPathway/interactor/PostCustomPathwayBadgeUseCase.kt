/*
 * Sends updated user badges to the pathway repository and returns the badges it gets back.
 * postBadge takes the Single from buildPostBadgeSingle, subscribes on a scheduler made from the
 * thread executor, and delivers the result on the post-execution scheduler. Each subscription is
 * added to a composite, which unsubscribe clears after the base class's teardown, cancelling posts
 * that have not finished.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostCustomPathwayBadgeUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mCreatePathwayRepository: CreatePathwayRepository) :
        UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Replaced by each postBadge call, so it refers only to the most recent post.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * The subscriber gets one UserBadges value or one error; calling again with the same badges
     * starts a second post.
     */
    fun postBadge(subscriber: SingleSubscriber<UserBadges>, userBadges: UserBadges) {
        subscription = buildPostBadgeSingle(userBadges)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

    /**
     * Builds the update without subscribing, so the repository call does not run until the
     * returned Single is subscribed to.
     */
    fun buildPostBadgeSingle(userBadges: UserBadges): Single<UserBadges>? {
        return mCreatePathwayRepository.updateUserBadges(userBadges)

    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels every pending post. Posts started after this are tracked and run as usual.
        subscriptions.clear()
    }
}
