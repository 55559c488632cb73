/*
 * Fetches a page of suggested channels as an RxJava Single from the channel repository and hands
 * the list or the error to a caller-supplied SingleSubscriber. execute builds the request through
 * getSuggestedChannels, applies the two schedulers and records the resulting Subscription in a
 * composite. unsubscribe clears that composite, which cancels every request execute started since
 * the last clear.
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

/**
 * Task for get Suggested list
 */

public class GetSuggestedChannelList extends UseCase {

    private final ChannelRepository channelRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    /**
     * Holds only the Subscription from the most recent execute call; earlier ones stay reachable
     * only through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every Subscription that execute makes, so that unsubscribe can cancel them
     * together.
     */
    private CompositeSubscription compositeSubscription =new CompositeSubscription();


    @Inject
    public GetSuggestedChannelList(ChannelRepository channelRepository,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

    }

    /**
     * Each call starts a new request without cancelling earlier ones, so several pages can be in
     * flight at once. All eight arguments go to the repository unchanged and in the same order.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        int uid,
                        int limit,
                        int offset,
                        boolean refresh,
                        boolean following,
                        boolean allChannels,
                        String orderBy,
                        String sort) {

        // The scheduler built from threadExecutor goes to subscribeOn and the post-execution scheduler goes
        // to observeOn. The repository call itself comes from getSuggestedChannels.
        subscription=getSuggestedChannels(uid,limit,offset,refresh,following,allChannels,orderBy,sort)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);

        // Adding the subscription here is what lets unsubscribe cancel this request. After an
        // earlier unsubscribe the composite has only been cleared, not closed, so this add still
        // registers normally.
        compositeSubscription.add(subscription);
    }

    /**
     * Gets an {@link Single} which will return the suggested channel list.
     */
    protected Single getSuggestedChannels(int uid,
                                          int limit,
                                          int offset,
                                          boolean refresh,
                                          boolean following,
                                          boolean allChannels,
                                          String orderBy,
                                          String sort) {

        // This method is protected, so a subclass can return a different Single. execute reaches
        // it through this method, so an override changes what execute subscribes to.
        return channelRepository.getSuggestedChannels(uid,limit,offset,refresh,following,allChannels,orderBy,sort);
    }


    @Override
    public void unsubscribe() {
        if(compositeSubscription != null){
            // clear() unsubscribes and removes every held subscription. Unlike unsubscribe() on
            // the composite, it keeps the composite usable, so execute can still be called on this
            // instance afterwards.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
