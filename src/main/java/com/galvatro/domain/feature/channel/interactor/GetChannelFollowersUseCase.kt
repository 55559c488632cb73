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

/**
 * Every request is added to subscriptions, so unsubscribe() cancels all requests still in flight,
 * not just the latest one.
 */
class GetChannelFollowersUseCase(private val mThreadExecutor: ThreadExecutor,
                                 private val mPostExecutionThread: PostExecutionThread,
                                 private val mChannelRepository: ChannelRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Holds only the most recent single request; earlier ones can be reached only through
     * subscriptions.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    fun loadFollowers(subscriber: SingleSubscriber<Followers>, channelId: Int, page: Int, pageSize: Int) {
        // The work runs on the thread executor, and the subscriber receives results and errors on
        // the post-execution scheduler.
        subscription = buildFollowersSingle(channelId, page, pageSize)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    fun loadFollowersObservable(subscriber: Subscriber<Followers>, channelId: List<Int>?, page: Int, pageSize: Int) {
        val subscribe = buildFollowersObservable(channelId, page, pageSize)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)

        subscriptions.add(subscribe)
    }

    fun buildFollowersSingle(channelId: Int, page: Int, pageSize: Int): Single<Followers>? {
        return mChannelRepository.getFollowers(channelId, page, pageSize)
    }

    fun buildFollowersObservable(channelId: List<Int>?, page: Int, pageSize: Int): Observable<Followers>? {
        return mChannelRepository.getFollowers(channelId, page, pageSize)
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
