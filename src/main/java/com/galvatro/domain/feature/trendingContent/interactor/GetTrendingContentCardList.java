/*
 * Fetches a page of trending cards for a user, tab and sub-tab through the repository and delivers
 * the list to a SingleSubscriber. executeCardList builds the chain from getTrendingCards. It runs
 * the repository subscription on the injected executor and moves delivery to the post-execution
 * scheduler. It then records the resulting subscription in a composite that unsubscribe later
 * clears.
 */
package com.galvatro.domain.feature.trendingContent.interactor;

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

public class GetTrendingContentCardList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent subscription; each executeCardList call overwrites it, so earlier
     * requests are reachable only through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private final GetTrendingContentCardRepository getTrendingContentCardRepository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetTrendingContentCardList(GetTrendingContentCardRepository getTrendingContentCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.getTrendingContentCardRepository = getTrendingContentCardRepository;
    }

    /**
     * Calling this twice starts two independent requests, and both stay in the composite until
     * unsubscribe runs.
     */
    public void executeCardList(SingleSubscriber SingleSubscriber, int userId, int uid, int limit, int offset, boolean bypassCache, String tabName, String subTabName) {
        this.subscription = getTrendingCards(userId, uid, limit, offset, bypassCache, tabName, subTabName)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<List<Card>> getTrendingCards(int userId, int uid, int limit, int offset, boolean bypassCache, String tabName, String subTabName) {
        return this.getTrendingContentCardRepository.getTrendingContentCards(userId, uid, limit, offset, bypassCache, tabName, subTabName);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes every held subscription and empties the composite but leaves it
            // open, so a later executeCardList still subscribes normally.
            compositeSubscription.clear();
        }
    }
}
