/*
 * Asks the channel repository to clear all of its cache and reports the outcome of the returned
 * Single to a caller-supplied SingleSubscriber. execute runs the call on the thread-executor
 * scheduler and delivers it on the post-execution scheduler. It keeps the Subscription in a
 * composite, which unsubscribe clears to cancel subscriptions that are still pending.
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
 * clear cache
 */

public class RemoveAllCache extends UseCase {

    private final ChannelRepository channelRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public RemoveAllCache(ChannelRepository cardRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        // The constructor parameter named cardRepository is the ChannelRepository that clearCache
        // calls.
        this.channelRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

    }

    /**
     * Each call starts a separate clear request, and earlier ones are not cancelled.
     */
    public void execute(SingleSubscriber singleSubscriber) {

        subscription = clearCache()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);

        compositeSubscription.add(subscription);
    }

    /**
     * This method is public and returns the repository Single without the schedulers that execute
     * adds, so a direct caller decides which threads it runs on.
     */
    public Single clearCache() {

        return channelRepository.clearAllCache();
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // The composite is cleared rather than unsubscribed, so the use case stays usable for
            // later execute calls.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
