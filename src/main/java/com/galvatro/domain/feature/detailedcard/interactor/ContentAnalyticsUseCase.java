/*
 * Submits a card response for a channel item and a card through
 * DetailedCardRepository.submitCardResponse and hands the result to a caller's subscriber. The
 * Single runs on the ThreadExecutor and its result arrives on the post-execution scheduler. Each
 * subscription goes into a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ContentAnalyticsUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private DetailedCardRepository detailedCardRepository;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public ContentAnalyticsUseCase(DetailedCardRepository detailedCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.detailedCardRepository = detailedCardRepository;
    }

    /**
     * Returns a raw Single, so the subscriber receives an untyped value. Because the method is
     * protected, a subclass can override it, and subscribeContentAnalytics will then use the
     * override.
     */
    protected Single getContentAnalytics(String channelItemId, String cardId) {
        return detailedCardRepository.submitCardResponse(channelItemId, cardId);
    }

    /**
     * The arguments go in the order channelItemId then cardId, the same order submitCardResponse
     * expects. Swapping the two Strings still compiles but sends the wrong ids.
     */
    public void subscribeContentAnalytics(SingleSubscriber singleSubscriber, String channelItemId, String cardId) {
        subscription =
                getContentAnalytics(channelItemId, cardId)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear cancels every recorded submission's delivery and leaves the composite usable for
        // later calls.
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
