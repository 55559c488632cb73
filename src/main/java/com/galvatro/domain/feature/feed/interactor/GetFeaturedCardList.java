/*
 * Requests feed cards from FeedRepository.getFeedCardsFiltered, passing through unchanged the two
 * user ids, limit, offset, a refresh flag, an isOfficial flag and tab names. execute builds the
 * Single through getFeaturedCards and subscribes it on a Scheduler made from ThreadExecutor. It
 * observes the result on PostExecutionThread's scheduler and keeps the Subscription in a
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

public class GetFeaturedCardList extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;
    /**
     * Only the latest execute's Subscription is held here; the composite holds them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeaturedCardList(FeedRepository feedRepository, ThreadExecutor threadExecutor,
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
     * The eight arguments go to getFeaturedCards in the same order. userId, uid, limit and offset
     * are four adjacent ints, so a transposed pair still compiles.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int userId, int uid, int limit,
                        int offset, boolean refresh, boolean isOfficial, String tabName,
                        String subTabName) {
        this.subscription = this.getFeaturedCards(userId, uid, limit, offset, refresh,
                isOfficial, tabName, subTabName).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * tabName and subTabName are passed unchanged, null included; the stored cards are keyed by
     * them.
     */
    public Single getFeaturedCards(int userId, int uid, int limit, int offset,
                                   boolean refresh, boolean isOfficial, String tabName, String subTabName) {
        return feedRepository.getFeedCardsFiltered(userId, uid, limit, offset, refresh,
                isOfficial, tabName, subTabName);
    }

    /**
     * Clearing unsubscribes every featured-card request still in flight, and the composite remains
     * usable for later execute calls.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
