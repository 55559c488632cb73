/*
 * Wraps ChannelRepository's follow call in an RxJava Single that runs on a scheduler made from the
 * injected ThreadExecutor and delivers on the PostExecutionThread scheduler. follow builds the
 * request through requestFollow, subscribes the caller's SingleSubscriber and records the
 * subscription in a composite, so one unsubscribe call stops every request still running.
 * updateFollowState writes through the repository directly on the calling thread.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that sends channelRepository.followChannel for a channel id and user id, and can
 * save a channel's state through the repository.
 */
public class FollowChannel extends UseCase {

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest subscription from follow; each call overwrites it, while
     * compositeSubscription keeps them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public FollowChannel(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void follow(SingleSubscriber singleSubscriber, int channelId, int userId) {

        // The request gets a scheduler built from threadExecutor through subscribeOn, then
        // postExecutionThread's scheduler through observeOn, before singleSubscriber is attached.
        subscription = requestFollow(channelId, userId).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        // Adding to the composite lets unsubscribe cancel this request even after a later call has
        // replaced the subscription field.
        compositeSubscription.add(subscription);

    }

    /**
     * Returns the repository's Single with no schedulers applied, so a caller subscribing to it
     * directly decides which threads it runs on.
     */
    public Single<ResponseResult> requestFollow(int channelId, int userId) {
        return this.channelRepository.followChannel(channelId, userId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every tracked request but leaves the composite usable, so follow can
        // still be called afterwards; calling unsubscribe on the composite would instead reject
        // later additions.
        if (compositeSubscription != null) compositeSubscription.clear();
    }

    /**
     * Runs synchronously on the caller's thread, with no scheduler and no subscription to track.
     */
    public void updateFollowState(Channel channelInfo, int uid) {
        channelRepository.saveChannel(channelInfo, uid);
    }

}
