/*
 * Loads cards for a custom tab by handing a URL, an offset, a page size and a featured-card flag
 * to FeedRepository.search. execute subscribes the Single from getFeedCustomTabCards on a
 * Scheduler made from ThreadExecutor and observes it on PostExecutionThread's scheduler. It adds
 * the Subscription to a CompositeSubscription that unsubscribe clears.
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

public class GetFeedCustomTabCardList extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Every execute adds to this same composite, so overlapping page loads are all tracked and
     * cleared together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeedCustomTabCardList(FeedRepository feedRepository, ThreadExecutor threadExecutor,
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
     * Offset comes before pageSize here, the reverse of the limit-then-offset order in GetFeedList
     * and GetFeaturedCardList. So passing 20 then 10 gives search offset 20 and page size 10.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String customApiUrl, int offset, int pageSize,
                        boolean isFeaturedCard) {
        this.subscription = this.getFeedCustomTabCards(customApiUrl, offset, pageSize, isFeaturedCard)
                .subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * This delegates to search with the same argument order; only customApiUrl, the path the
     * cards are fetched from, is sent. The raw Single leaves the emitted type unchecked.
     */
    public Single getFeedCustomTabCards(String customApiUrl, int offset, int pageSize,
                                        boolean isFeaturedCard) {
        return feedRepository.search(customApiUrl, offset, pageSize, isFeaturedCard);

    }

    /**
     * clear keeps the composite usable, so new loads can follow after old ones are cancelled.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

}
