/*
 * Loads followers from the channel repository, either one page for a single channel id or a stream
 * over a list of channel ids. Each load method takes the repository's Single or Observable from
 * its build method, subscribes on a scheduler made from the thread executor, delivers results on
 * the post-execution scheduler, and adds the subscription to one shared composite. unsubscribe
 * runs the base class's teardown first and then clears that composite, which cancels every load
 * still tracked.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Followers
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetChannelFollowersUseCase(private val mThreadExecutor: ThreadExecutor,
                                 private val mPostExecutionThread: PostExecutionThread,
                                 private val mChannelRepository: ChannelRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Holds only the subscription from the latest single-channel load; each call overwrites it,
     * while the composite keeps them all.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    fun loadFollowers(subscriber: SingleSubscriber<Followers>, channelId: Int, offset: Int, limit: Int) {
        subscription = buildFollowersSingle(channelId, offset, limit)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    /**
     * channelIds may be null and is passed to the repository unchanged; the result is an
     * Observable, so the subscriber can get several Followers values.
     */
    fun loadFollowersObservable(subscriber: Subscriber<Followers>, channelIds: List<Int>?, offset: Int, limit: Int) {
        val subscribe = buildFollowersObservable(channelIds, offset, limit)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)

        subscriptions.add(subscribe)
    }

    /**
     * Only returns the repository's Single without scheduling or subscribing, so no request runs
     * until something subscribes.
     */
    fun buildFollowersSingle(channelId: Int, offset: Int, limit: Int): Single<Followers>? {
        return mChannelRepository.getFollowers(channelId, offset, limit)
    }

    fun buildFollowersObservable(channelIds: List<Int>?, offset: Int, limit: Int): Observable<Followers>? {
        return mChannelRepository.getFollowers(channelIds, offset, limit)
    }

    public override fun buildUseCaseObservable(): Observable<*> {
        TODO("not implemented")
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // The composite is emptied but stays usable, so later loads on this instance still run.
        subscriptions.clear()
    }
}
