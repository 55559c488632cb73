/*
 * Fetches the cards of one carousel from the trending-content repository's filtered list and hands
 * them to a subscriber. executeCarouselsCardList builds the Single through getCarouselsCardList,
 * runs it on the thread executor and delivers the List of Card on the post-execution scheduler. It
 * keeps the subscription in a composite, and unsubscribe clears that composite, cancelling every
 * load still pending.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCarouselsCardList extends UseCase {
    private final GetTrendingContentCardRepository trendingContentCardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCarouselsCardList(final GetTrendingContentCardRepository trendingContentCardRepository, final ThreadExecutor threadExecutor,
                                final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.trendingContentCardRepository = trendingContentCardRepository;
    }

    /**
     * The user ids, the carousel's uuid and the limit and offset are passed along; this class
     * checks none of their ranges.
     */
    public void executeCarouselsCardList(SingleSubscriber<List<Card>> singleSubscriber, int userId, int uid, String uuid, int limit
            , int offset, boolean bypassCache, String tabName, String subTabName) {
        // Each call adds a new subscription without cancelling older ones, so paging twice quickly
        // leaves both loads live until unsubscribe, each delivering to its own subscriber.
        this.subscription = getCarouselsCardList(userId, uid, uuid, limit, offset, bypassCache, tabName, subTabName)
                .subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<List<Card>> getCarouselsCardList(int userId, int uid, String uuid, int limit
            , int offset, boolean bypassCache, String tabName, String subTabName) {
        // All eight arguments pass through unchanged, including bypassCache, so any caching choice
        // is made by the repository.
        return trendingContentCardRepository.getFilteredTrendingContentCards(userId, uid, uuid, limit, offset,
                bypassCache, tabName, subTabName);
    }

    @Override
    public void unsubscribe() {
        // clear rather than unsubscribe keeps the composite open, so loads can start again after
        // this.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
