/*
 * Requests feed cards from FeedRepository.getFeedCards, forwarding the two user ids, limit,
 * offset, a refresh flag, tab and sub-tab names, and a filterByLanguage flag. execute builds the
 * Single through fetchFeed and runs it on a Scheduler made from ThreadExecutor. It delivers
 * onSuccess or onError on PostExecutionThread's scheduler and records the Subscription in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFeedList extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;
    /**
     * Only the latest execute's handle survives here; the composite holds all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeedList(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Unlike GetFeaturedCardList, this takes filterByLanguage last and has no isOfficial flag.
     * Arguments are forwarded in order, and each subscription is passed to the
     * composite.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int userId, int uid, int limit,
                        int offset, boolean refresh, String tabName, String subTabName,
                        boolean filterByLanguage) {
        this.subscription = this.fetchFeed(userId, uid, limit, offset, refresh,
                tabName, subTabName, filterByLanguage).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Calling this directly returns the repository's Single without the subscribeOn and observeOn
     * that execute adds, so the caller picks the threads.
     */
    public Single fetchFeed(int userId, int uid, int limit, int offset,
                            boolean refresh, String tabName, String subTabName,
                            boolean filterByLanguage) {
        return feedRepository.getFeedCards(userId, uid, limit, offset, refresh,
                tabName, subTabName, filterByLanguage);
    }

    /**
     * Clearing unsubscribes every outstanding feed request. For example, after requesting offsets
     * 0 and 20 without waiting, both are dropped and neither subscriber is called.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


}
