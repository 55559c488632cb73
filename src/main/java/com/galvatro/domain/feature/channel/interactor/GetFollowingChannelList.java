/*
 * Fetches a channel list through getSuggestedChannels, the same repository call GetChannelList
 * uses, but returns a typed Single<List<Channel>>. fetchFollowingChannelList builds that Single,
 * subscribes on a ThreadExecutor-based scheduler, observes on the post-execution scheduler and
 * stores the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFollowingChannelList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ChannelRepository channelRepository;
    /**
     * Overwritten per fetch; cancellation of older requests goes through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetFollowingChannelList(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    public void fetchFollowingChannelList(SingleSubscriber singleSubscriber, int uid, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort) {

        // Scheduler from threadExecutor is applied through subscribeOn, then postExecutionThread's through
        // observeOn, then singleSubscriber subscribes.
        subscription = buildFollowingChannelListRequest(uid, limit, offset, refresh, following,allChannels,orderBy,sort).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * All eight values, uid first, are forwarded to getSuggestedChannels unchanged and in order;
     * for example uid 3, limit 10, offset 0 goes out as 3, 10, 0. No schedulers are applied here.
     */
    public Single<List<Channel>> buildFollowingChannelListRequest(int uid, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort) {
        return this.channelRepository.getSuggestedChannels(uid, limit, offset,refresh,following,allChannels,orderBy,sort);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // clear rather than unsubscribe keeps the composite usable for later fetches.
        if (compositeSubscription != null) compositeSubscription.clear();
    }


}
