/*
 * Requests a page of suggested channels on a background scheduler. fetchChannelList passes its
 * eight query values to buildChannelListRequest, which hands them to getSuggestedChannels; the
 * resulting Single is subscribed on a scheduler made from the ThreadExecutor, observed on the
 * post-execution scheduler, and its subscription is added to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetChannelList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ChannelRepository channelRepository;
    /**
     * Holds only the most recent request; the composite below tracks every request for
     * cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetChannelList(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    /**
     * Example: userId 7, limit 20, offset 40 reaches the repository as 7, 20, 40; the three
     * booleans, orderBy and sort follow unchanged, and null strings are passed through as null.
     */
    public void fetchChannelList(SingleSubscriber singleSubscriber, int userId, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort) {

        // Scheduler from threadExecutor is applied through subscribeOn, then postExecutionThread's through
        // observeOn, then singleSubscriber subscribes.
        subscription = buildChannelListRequest(userId, limit, offset, refresh, following,allChannels,orderBy,sort).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);

    }

    /**
     * All eight values, sort included, are forwarded to getSuggestedChannels unchanged and in the
     * same order.
     */
    public Single buildChannelListRequest(int userId, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort) {
        return this.channelRepository.getSuggestedChannels(userId, limit, offset,refresh,following,allChannels,orderBy,sort);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // clear cancels every tracked request yet keeps the composite open for later fetches.
        if (compositeSubscription != null) compositeSubscription.clear();
    }


}
